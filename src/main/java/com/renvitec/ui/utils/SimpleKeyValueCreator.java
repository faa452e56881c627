/*
 * Builds a storage key for an uploaded local file as bizName/yyMM/android_ followed by the current
 * milliseconds, a random number below 10000 and the file's extension. It returns null for an empty
 * path or a missing file.
 */
package com.renvitec.ui.utils;

import android.text.TextUtils;

import com.renvitec.tools.upload.oss.KeyConfigValueCreator;

import java.io.File;

/**
 * OSS存储路径计算规则
 *
 */
public class SimpleKeyValueCreator implements KeyConfigValueCreator {

    public String bizName;

    public String yyMM;

    public SimpleKeyValueCreator(String bizName, String yyMM) {
        this.bizName = bizName;
        this.yyMM = yyMM;
    }

    @Override
    public String valueCreate(String localFileUrl) {
        if (TextUtils.isEmpty(localFileUrl)) {
            return null;
        }

        String postfix = "";
        File localFile = new File(localFileUrl);

        if (localFile.exists()) {
            String name = localFile.getName();

            int index = name.lastIndexOf('.');

            // The dot must not be the last character, so "photo." gives no extension while
            // "photo.jpg" gives ".jpg".
            if (index > -1 && index < name.length() - 1) {
                postfix = name.substring(index);
            }
        } else {
            return null;
        }

        return bizName + "/" + yyMM + "/" + "android_" + System.currentTimeMillis() + ((int) (Math.random() * 10000f)) + postfix;
    }
}
