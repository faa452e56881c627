package com.ixsavan.wemay.lib.wmim_kit.base.protocol.input;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *   <b> desc: </b> for input .
 *   <b> e.g.: </b>
 *    WMIMInputMethodExecutor.INSTANCE.runWhenReady(provider, callback);
 *   ......
 * </pre>
 */
@SuppressWarnings("unused")
public enum WMIMInputMethodExecutor {

    // 单例
    INSTANCE;

    /**
     * Holds callbacks that arrived before an input method existed. Access is not synchronized, so
     * calls must stay on one thread.
     */
    private final List<InputMethodCallback> mOpTasks = new ArrayList<>();

    /**
     * 执行 暂存的待处理逻辑队列
     *
     * @param inputMethod 此方法对象存在 则 进行 待处理逻辑队列 的操作
     */
    public void runPendingTasks(InputMethod inputMethod) {
        // A callback that calls runWhenReady here with a null provider adds to this list while it
        // is being iterated, which throws ConcurrentModificationException.
        for (InputMethodCallback inputMethodCallback : mOpTasks) {
            inputMethodCallback.onReady(inputMethod);
        }
        // Clearing after the loop means each queued callback runs at most once. If onReady throws,
        // the list is left intact and the earlier callbacks run again on the next call.
        mOpTasks.clear();
    }

    /**
     * 操作功能 待 执行时 .
     *
     * @param onInputMethodProvider provider 实例可操作
     * @param runnable              {@link InputMethodCallback} action.
     */
    public void runWhenReady(InputMethodProvider onInputMethodProvider, InputMethodCallback runnable) {
        if (null != runnable) {
            // A null provider, or one that returns null, counts as not ready.
            InputMethod inputMethod = (null == onInputMethodProvider) ? null : onInputMethodProvider.getInputMethod();
            if (null != inputMethod) {
                runnable.onReady(inputMethod);
            } else {
                // Queued until runPendingTasks is called. If it is never called, the callback is
                // never run and stays referenced by the singleton.
                mOpTasks.add(runnable);
            }
        }
    }

    /**
     * Gets the ready input method, either at once or later from runPendingTasks.
     */
    public interface InputMethodCallback {
        /**
         * Input method is ready to operate.
         *
         * @param inputMethod An instance of {@link InputMethod}.
         */
        void onReady(InputMethod inputMethod);
    }
}
