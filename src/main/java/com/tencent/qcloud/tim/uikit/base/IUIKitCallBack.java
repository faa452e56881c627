package com.tencent.qcloud.tim.uikit.base;

/**
 * The outcome of a UIKit call (login, sending...): data on success, or the module and error.
 */
public interface IUIKitCallBack {
    /**
     * data may be null; TUIKit's login and logout always pass null.
     */
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
