package com.tencent.qcloud.tim.uikit.config;

/**
 * TUIKit's general settings: the longest voice recording and whether read receipts show.
 */
public class GeneralConfig {
    /**
     * In seconds, 60 by default. The setter stores any value, including zero or negative.
     */
    private int audioRecordMaxTime = 60;
    private boolean showRead = true;

    public int getAudioRecordMaxTime() {
        return audioRecordMaxTime;
    }

    public void setAudioRecordMaxTime(int seconds) {
        this.audioRecordMaxTime = seconds;
    }

    public boolean isShowRead() {
        return showRead;
    }

    public void setShowRead(boolean showRead) {
        this.showRead = showRead;
    }
}
