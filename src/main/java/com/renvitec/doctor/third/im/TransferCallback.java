package com.renvitec.doctor.third.im;

/**
 * 转换过程回调定义
 */
public interface TransferCallback {
    /**
     * 开始转换
     */
    void onStart(String path);

    /**
     * 完成转换
     */
    void onComplete(String path);

    /**
     * 停止转换
     */
    void onStop(String path);
}
