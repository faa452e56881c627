/*
 * Adds one method to IUIKitCallBack that receives a picture URL string.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface IUPicLibRetCallback  extends IUIKitCallBack{
    void onPicRet(String url);
}
