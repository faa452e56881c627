/*
 * Builds storage object keys for uploads from a business name, a date string and the extension of
 * the local file.
 */
package com.renvitec.doctor.third.oss;

import android.text.TextUtils;

import com.renvitec.tools.upload.oss.KeyConfigValueCreator;

import java.io.File;

/**
 * objectKey的生成规则
 */
public class ObjectKeyCreator implements KeyConfigValueCreator {
    public String bizName;
    public String date;

    public ObjectKeyCreator(String bizName,String date){
        this.bizName = bizName;
        this.date = date;
    }

    @Override
    public String valueCreate(String localFilePath) {
        if (!TextUtils.isEmpty(localFilePath)) {//本地文件路径为空，则无需创建
            File file = new File(localFilePath);
            if(file.exists()){
                //查看最后一个 . 位置,如果存在则截取其扩展名
                String fileName = file.getName();
                String suffix = ".jpeg";
                // The extension runs from the last dot, but only when that dot is not the final
                // character; otherwise .jpeg is used. So photo.png keeps .png, while photo. and
                // photo both get .jpeg.
                int dotLastIndex = fileName.lastIndexOf('.');
                if(dotLastIndex > -1 && dotLastIndex < fileName.length()-1){
                    suffix = fileName.substring(dotLastIndex);
                }
                // The key has the form bizName/date/android_<millis>_<0 to 999><suffix>. An empty
                // path or a file that does not exist yields null instead.
                return bizName + "/" + date + "/android_" + System.currentTimeMillis() + "_" + ((int) (Math.random() * 1000)) + suffix;
            }
        }
        return null;
    }

}
