package com.renvitec.ui.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 提供背景线程和UI线程的相关帮助
 */
public class BackgroundTaskHelper {

    /**
     * 静态的实例
     */
    private static BackgroundTaskHelper sInstance;

    /**
     * 私有构造函数
     */
    private BackgroundTaskHelper() {
        // The handler is bound to the main looper, so every task posted through it runs on the UI
        // thread, whichever thread created the instance.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * @return BackgroundTaskHelper 的实例
     */
    public static BackgroundTaskHelper getInstance() {
        // Double-checked lazy creation: the outer check skips locking once the instance exists,
        // and the inner check stops two racing threads from each building one.
        if (sInstance == null) {
            synchronized (BackgroundTaskHelper.class) {
                if (sInstance == null) {
                    sInstance = new BackgroundTaskHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化实例
     */
    public static void init() {
        // Calling this early just creates the singleton ahead of first use.
        getInstance();
    }

    /**
     * Handler 用于在UI线程运行任务
     */
    private Handler mHandler;

    /**
     * 得到UI线程的handler
     *
     * @return UI线程的handler
     */
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * See {@link Handler#postDelayed(Runnable, long)} 在UI线程执行一个任务
     *
     * @param runnable    要执行的runnable任务
     * @param delayMillis 等待时长，单位毫秒
     * @return 是否成功加入消息队列
     */
    public boolean postDelayed(final Runnable runnable, final long delayMillis) {
        // Returns false when the runnable could not be queued; a delay of 0 still defers it to a
        // later pass of the main loop.
        return mHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * 将runnable添加到UI线程的消息队列
     *
     * @param runnable the runnable
     */
    public void runOnUiThread(final Runnable runnable) {
        // Always posts, even from the UI thread, so the runnable never runs synchronously inside
        // this call.
        mHandler.post(runnable);
    }
}
