package com.ixsavan.wemay.lib.wmim_kit.audio;

/**
 * 录音器接口
 */
public interface Recorder {
    /**
     * @return 文件绝对路径
     */
    String getFilePath();

    /**
     * 准备，初始化创建文件
     */
    void prepare();

    /**
     * 删除文件
     */
    void deleteFile();

    /**
     * @return 这个值表示 当前录音的 音量值
     */
    double getAmplitude();

    /**
     * 开始录音
     */
    void start();

    /**
     * 停止录音
     */
    void stop();
}
