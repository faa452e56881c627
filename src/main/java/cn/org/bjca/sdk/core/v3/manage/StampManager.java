/*
 * Keeps the user's stamp image as a Base64 string in a process-wide singleton, mirrored in
 * ParamLogger under the key stampPic. The cached value starts null and is filled only by loadStamp
 * or save; init prepares ParamLogger without reading it, so isStampExists stays false until
 * loadStamp runs.
 */
package cn.org.bjca.sdk.core.v3.manage;

import android.content.Context;
import android.text.TextUtils;

/**
 * 用户签章图片（base64），随证书保存在本地参数中。
 */
public final class StampManager {
    private static final StampManager instance = new StampManager();
    private String stampPic;

    public static StampManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        ParamLogger.init(context);
    }

    public void loadStamp(Context context) {
        ParamLogger.init(context);
        stampPic = ParamLogger.get("stampPic");
    }

    public String getStampPic() {
        return stampPic;
    }

    public boolean isStampExists() {
        return !TextUtils.isEmpty(stampPic);
    }

    public void save(String pic) {
        stampPic = pic;
        ParamLogger.put("stampPic", pic);
    }

    public void saveStamp(String pic) {
        save(pic);
    }

    public void clear() {
        stampPic = null;
        ParamLogger.remove("stampPic");
    }
}
