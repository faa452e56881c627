/*
 * Keeps one entry per file path that holds an upload-progress listener and a CountDownLatch, and
 * either one may be set first. setListener and setLatch create the entry on first use; after that,
 * each changes only its own field and leaves the other alone. notifyProgress sends one progress
 * value to every stored listener. The class does no locking of its own around its HashMap.
 */
package com.renvitec.doctor.third.oss

import io.rong.imlib.RongIMClient
import java.util.concurrent.CountDownLatch

/**
 * <p>
 *     这个类是存储一个文件的所有回调:
 *     1. 进度条回调
 *     2. 异步任务回调
 * </p>
 */
class UploadCallbackRegistry {
    private class UploadCallbackEntry {
        var listener: RongIMClient.UploadImageStatusListener? = null
        var latch: CountDownLatch? = null

        constructor(listen: RongIMClient.UploadImageStatusListener?) {
            listener = listen
        }

        constructor(l: CountDownLatch?) {
            latch = l
        }
    }

    /**
     * Keyed by file path. remove and clearAll drop the listener and the latch together.
     */
    private val callbacksByPath = HashMap<String, UploadCallbackEntry>()
    /**
     * 清空所有文件的回调
     */
    fun clearAll() {
        callbacksByPath.clear()
    }

    fun getLatch(filePath: String): CountDownLatch? {
        val entry = callbacksByPath[filePath]
        return entry?.latch
    }

    fun getListener(filePath: String): RongIMClient.UploadImageStatusListener? {
        val entry = callbacksByPath[filePath]
        return entry?.listener
    }

    /**
     * 是否没有任何文件的回调
     *
     * @return
     */
    fun isEmpty() = callbacksByPath.size <= 0


    /**
     * 删除filePath对应的回调
     *
     * @param filePath
     */
    fun remove(filePath: String) {
        callbacksByPath.remove(filePath)
    }
    /**
     * 给指定的filePath对应的Latch赋值
     *
     * @param filePath
     * @param countDownLatch
     */
    fun setLatch(filePath: String, countDownLatch: CountDownLatch?) {
        // Updating an existing entry keeps its listener. A new entry starts with a null listener.
        if (callbacksByPath[filePath] != null) {
            val entry = callbacksByPath[filePath]
            entry?.latch = countDownLatch
        } else {
            callbacksByPath[filePath] = UploadCallbackEntry(countDownLatch)
        }
    }
    /**
     * 给指定的filePath对应的Listener赋值
     *
     * @param filePath
     * @param uploadImageStatusListener
     */
    fun setListener(filePath: String, uploadImageStatusListener: RongIMClient.UploadImageStatusListener?) {
        // Updating an existing entry keeps its latch. A new entry starts with a null latch.
        if (callbacksByPath[filePath] != null) {
            val entry = callbacksByPath[filePath]
            entry?.listener = uploadImageStatusListener
        } else {
            callbacksByPath[filePath] = UploadCallbackEntry(uploadImageStatusListener)
        }
    }

    fun size(): Int {
        return callbacksByPath.size
    }

    /**
     * Every listener gets the same value, whatever file it belongs to. Entries that hold only a
     * latch are skipped.
     */
    fun notifyProgress(process: Int) {
        for (entry in callbacksByPath.values) {
            entry.listener?.update(process)
        }
    }
}
