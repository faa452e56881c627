/*
 * Runs a task over and over on its own low-priority daemon thread, sleeping intervalMillis between
 * runs. A volatile state moves from INITIALIZED to RUNNING on start, between RUNNING and WAITING
 * through pause and resume, and to DESTROYED on stop or when the loop ends. The control methods
 * lock on the engine itself, so resume's notify pairs with the loop's wait. The thread is created
 * in the constructor but started only once, so a stopped engine cannot run again.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.cache;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * <p> View 缓存引擎
 * {@hide}
 **/
public final class ViewCacheEngine implements Runnable, EngineControl {

    private static final String TAG = "ViewCacheEngine";
    private static final boolean DEBUG = false;

    public enum State {
        INITIALIZED, RUNNING, WAITING, DESTROYED
    }

    private volatile State state = State.INITIALIZED;
    private final Runnable task;
    private final Thread thread;
    /**
     * This is also a floor: setInterval accepts only values strictly above 120 ms, so a request
     * for 100 is ignored and the current value stays.
     */
    private static final long DEFAULT_INTERVAL = 120L;
    private volatile long intervalMillis = DEFAULT_INTERVAL;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The shared instance has an empty task and a 1000 ms interval, which passes the 120 ms floor.
     */
    private static final ViewCacheEngine INSTANCE = new ViewCacheEngine(()->{}, TimeUnit.SECONDS.toMillis(1L));

    public static ViewCacheEngine getInstance() {
        return INSTANCE;
    }

    /**
     * 启动共享引擎，5 秒后暂停，再过 5 秒恢复，再过 5 秒停止
     */
    public static void scheduleCycle() {
        final ViewCacheEngine engine = ViewCacheEngine.getInstance();
        engine.start();
        // The delays are posted to the main looper, so pause, resume and stop are called from the
        // UI thread while the loop runs on the engine thread.
        engine.getHandler().postDelayed(()->{
            engine.pause();
            engine.getHandler().postDelayed(()->{
                engine.resume();
                engine.getHandler().postDelayed(()->{
                    engine.stop();
                }, TimeUnit.SECONDS.toMillis(5L));
            }, TimeUnit.SECONDS.toMillis(5L));
        }, TimeUnit.SECONDS.toMillis(5L));
    }

    public ViewCacheEngine(Runnable task) {
        this(task, DEFAULT_INTERVAL);
    }

    public ViewCacheEngine(Runnable task, long intervalMillis) {
        this.task = task;
        // The thread is only built here; start() launches it. Daemon status means it will not keep
        // the process alive.
        this.thread = new Thread(this);
        this.thread.setPriority(Thread.MIN_PRIORITY);
        this.thread.setDaemon(true);
        setInterval(intervalMillis);
    }

    @Override
    public void setInterval(long intervalMillis) {
        synchronized (this){
            if (DEFAULT_INTERVAL < intervalMillis) {
                this.intervalMillis = intervalMillis;
            }
        }
    }

    public Handler getHandler() {
        return mainHandler;
    }

    @Override
    public void pause() {
        synchronized (this){
            // Pause works only from RUNNING. The loop notices at its next pass, so a run already
            // in progress and its sleep finish first.
            if (State.RUNNING == state) {
                state = State.WAITING;
            }
        }
    }

    @Override
    public void resume() {
        synchronized (this){
            if (State.WAITING == state) {
                state = State.RUNNING;
            }
            // The notify is sent even when the state was not WAITING. It wakes the engine thread
            // only if that thread is blocked in wait().
            this.notify();
        }
    }

    @Override
    public void run() {
        try {
            while (State.DESTROYED != state && !Thread.currentThread().isInterrupted()) {
                synchronized (this){
                    // After resume's notify, the loop continues straight into running the task.
                    if (State.WAITING == state) {
                        Thread.yield();
                        // If stop interrupts the thread here, wait throws, the outer catch ends
                        // the loop, and the state becomes DESTROYED.
                        this.wait();
                    }
                }

                try {
                    // Exceptions from the task are caught, so one failing run does not end the
                    // loop.
                    if (null != task) {
                        task.run();
                    }
                    Thread.yield();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Thread.yield();
                    // An interrupt from stop cuts this sleep short. The exception is caught here,
                    // so the loop exits because stop has set DESTROYED.
                    TimeUnit.MILLISECONDS.sleep(intervalMillis);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        state = State.DESTROYED;
        Thread.yield();
    }

    @Override
    public void start() {
        synchronized (this){
            // Only the first start has any effect. A pause before start is ignored, because the
            // state is not yet RUNNING.
            if (State.INITIALIZED == state) {
                thread.start();
                state = State.RUNNING;
            }
        }
    }

    @Override
    public void stop() {
        synchronized (this){
            // This works from any state, including INITIALIZED, after which start does nothing.
            thread.interrupt();
            state = State.DESTROYED;
        }
    }
}
