package com.renvitec.frame.launchstarter.callback;

import android.os.Process;

import java.util.List;

/**
 * One start-up step run by TaskDispatcher. By default it runs on a pool thread at background
 * priority in every process, with no dependencies, and start() does not wait for it.
 */
public abstract class LaunchTask implements Runnable, StarterCallback {

    /** 在主线程执行 */
    public boolean runOnMainThread() {
        return false;
    }

    /** 只在主进程执行 */
    public boolean onlyMainProcess() {
        return false;
    }

    /** TaskDispatcher.start() 返回前需等待此任务完成 */
    public boolean waitOnMainThread() {
        return false;
    }

    /** 线程优先级 (android.os.Process), pool tasks only */
    public int priority() {
        // Applied to the pool thread only; main-thread tasks keep the main thread's priority.
        return Process.THREAD_PRIORITY_BACKGROUND;
    }

    /** 依赖的任务, 这些任务完成后才执行 */
    public List<Class<? extends LaunchTask>> dependencies() {
        // null and an empty list both mean none. A class queued in neither this start nor an
        // earlier one is not waited for.
        return null;
    }

    /** 任务执行完后回调 */
    @Override
    public void call() {
    }
}
