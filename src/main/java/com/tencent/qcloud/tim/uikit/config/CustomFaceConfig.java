package com.tencent.qcloud.tim.uikit.config;

/**
 * TUIKit's face (sticker) settings: the size faces show at, in dp.
 */
public class CustomFaceConfig {
    /**
     * In dp, 32 by default. The setter stores any value as given.
     */
    private int faceSize = 32;

    public int getFaceSize() {
        return faceSize;
    }

    public void setFaceSize(int faceSize) {
        this.faceSize = faceSize;
    }
}
