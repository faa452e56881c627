/*
 * Single callback, onSucc, that hands over a message typed only as Object.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface WmSendMsgCallback {
    void onSucc(Object msgInfo);
}
