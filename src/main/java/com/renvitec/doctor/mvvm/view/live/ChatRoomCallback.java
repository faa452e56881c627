package com.renvitec.doctor.mvvm.view.live;

/**
 * 直播间回调接口
 */
public interface ChatRoomCallback {

    /**
     * 直播间准备好
     */
    void onRoomStarted();
}
