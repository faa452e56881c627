/*
 * Process-wide holder for one picture-selection hook: the host sets a CallBack, and a caller
 * fetches it and hands over an OnResultCallBack through which the chosen items, or a cancel, come
 * back.
 */
package com.tencent.qcloud.tim.uikit;

import java.util.List;

public class TPictureSelectUtil {

    public static class SelectPhotoResult {

        public static final String TYPE_VIDEO = "1";
        public static final String TYPE_IMAGE = "2";
        public String mimeType;
        public String url;
    }

    public interface OnResultCallBack {
        void callBack(List<SelectPhotoResult> list);

        void onCancel();
    }

    public interface CallBack {
        void onSelect(OnResultCallBack onResultCallBack);
    }

    private CallBack callBack;

    private TPictureSelectUtil() {
    }

    /**
     * Returns null until setCallBack has been called.
     */
    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public static TPictureSelectUtil getInstance() {
        return TPictureSelectUtil.Holder.instance;
    }

    /**
     * The holder class loads on the first getInstance call, so the single instance is created
     * lazily, and class initialization makes that thread-safe.
     */
    private static class Holder {
        private static final TPictureSelectUtil instance = new TPictureSelectUtil();
    }
}
