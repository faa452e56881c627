/*
 * Keeps at most one pending MessageTabHelpInfo in a process-wide singleton. setHelpInfo overwrites
 * it, and takeHelpInfo returns it once and clears it.
 */
package com.renvitec.doctor.third.im;

import com.renvitec.doctor.models.entity.MessageTabHelpInfo;

/**
 * 存储推送消息数据{@link MessageTabHelpInfo},取出一次后即清空
 */
public class ImHelpInfoManager {
    static final String TAG = "IMPushMessageManager";

    private MessageTabHelpInfo helpInfo = null;

    public static ImHelpInfoManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public MessageTabHelpInfo takeHelpInfo() {
        // For example, after one set, the first take returns the info and a second take returns
        // null.
        MessageTabHelpInfo messageTabHelpInfo = helpInfo;
        helpInfo = null;
        return messageTabHelpInfo;
    }

    public void setHelpInfo(MessageTabHelpInfo pushMessage) {
        helpInfo = pushMessage;
    }

    private ImHelpInfoManager() {

    }

    // 静态内部类单例
    private static class SingletonHolder {
        private static final ImHelpInfoManager INSTANCE = new ImHelpInfoManager();
    }
}
