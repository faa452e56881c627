/*
 * Watches the MediaStore image tables for new rows and tells registered listeners when a row looks
 * like a fresh screenshot. The constructor starts a background HandlerThread, and its Handler
 * receives onChange calls from two MediaContentObserver instances: one for the internal images URI
 * and one for the external images URI. start registers these observers and stop removes them. On
 * each change the newest row by DATE_ADDED is read, checkScreenShot tests its path and DATE_TAKEN,
 * and checkCallback drops paths already reported. The path then goes to every non-null listener,
 * in the order they were added with addObsever. start and stop must run on the main thread, and
 * they share the start time and the reported-path list with the handler thread.
 */
package com.renvitec.tools.screenshot

import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log

import com.renvitec.tools.devices.Dp2pxUtils

import java.util.ArrayList
import java.util.LinkedList

/**
 * <p>
 * Description: 截屏观察者 <br>
 */
class ScreenShotObservable private constructor(context: Context?) {
    private val TAG = "ScreenShotListener"
    val MEDIA_PROJECTIONS = arrayOf(
        MediaStore.Images.ImageColumns.DATA,
        MediaStore.Images.ImageColumns.DATE_TAKEN
    )
    /**
     * Matched as substrings of the lowercased path, so "/DCIM/Screenshots/Screenshot_1.png"
     * matches "screenshot"; all entries are lowercase, so the path's case does not matter.
     */
    val KEYWORDS = arrayOf(
        "screenshot", "screen_shot", "screen-shot", "screen shot",
        "screencapture", "screen_capture", "screen-capture", "screen capture",
        "screencap", "screen_cap", "screen-cap", "screen cap"
    )

    /**
     * 已回调过的路径,达到20条时移除最早的5条
     */
    private val sHasCallbackPaths = LinkedList<String>()

    /**
     * 截屏开始监听的起始时间
     */
    private var mStartListenTime: Long = 0

    /**
     * 设备内部存储 ContentObserver
     */
    private var mInternalObserver: MediaContentObserver? = null

    /**
     * 外部存储 ContentObserver
     */
    private var mExternalObserver: MediaContentObserver? = null
    private val mListeners = ArrayList<OnScreenShotListener?>()
    private var mContext: Context?
    var mHandlerThread: HandlerThread? = null
    var mHandler: Handler? = null
    var isAndroidQ = false

    /**
     * 判断是否是主线程
     */
    private fun assertUiThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    /**
     *  判断是否已回调过
     */
    private fun checkCallback(imagePath: String): Boolean {
        // Returns true for a path already reported since the last start or stop, so repeated
        // onChange calls for the same image are delivered only once.
        if (sHasCallbackPaths.contains(imagePath)) {
            return true
        }
        // 大概缓存15~20条记录便可
        if (sHasCallbackPaths.size >= 20) {
            for (i in 0..4) {
                sHasCallbackPaths.removeAt(0)
            }
        }
        sHasCallbackPaths.add(imagePath)
        return false
    }

    /**
     * 判断指定的数据行是否是截屏动作保存的数据行
     */
    private fun checkScreenShot(data: String, dateTaken: Long): Boolean {
        // Rejects rows taken before start() or more than 10 seconds ago; with start at 1000 and
        // now at 15000, a DATE_TAKEN of 4000 is 11000 ms old and fails.
        if (dateTaken < mStartListenTime || System.currentTimeMillis() - dateTaken > 10000) {
            return false
        }

        // 判断图片路径是否含有指定的关键字之一, 如果有, 则认为当前截屏了
        if (!TextUtils.isEmpty(data)) {
            val paths = data.lowercase()
            for (keyWork in KEYWORDS) {
                // compareTo(-1) > 0 holds for any index of 0 or more, so a keyword anywhere in the
                // path counts, including at its start.
                if (paths.indexOf(keyWork).compareTo(-1) > 0) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 处理媒体数据库的改变
     */
    private fun handleContentChange(uri: Uri?) {
        var cursor: Cursor? = null
        try {
            // 数据改变时查询数据库中最后加入的一条数据
            cursor = if (uri == null) {
                null
            } else {
                // Sorted by DATE_ADDED descending, so only the first row, the most recently added
                // image, is examined.
                mContext?.contentResolver?.query(
                    uri,
                    MEDIA_PROJECTIONS,
                    null,
                    null,
                    MediaStore.Images.Media.DATE_ADDED + " desc"
                )
            }
            if (cursor != null) {
                // With an empty cursor the reads below throw, and the catch prints the exception
                // and reports nothing.
                cursor.moveToFirst()
                val dataIndex =
                    cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                val dateTakenIndex =
                    cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)
                val data = cursor.getString(dataIndex)
                val dateTaken = cursor.getLong(dateTakenIndex)
                handleMediaRowData(data, dateTaken)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }

    /**
     * 处理获取到的一行数据
     */
    private fun handleMediaRowData(data: String, dateTaken: Long) {
        if (checkScreenShot(data, dateTaken)) {
            //回调
            if (!checkCallback(data)) {
                // When mHandler is set, listeners run on the Screenshot_Observer thread rather
                // than the main thread, because onChange is dispatched through that Handler.
                if (mListeners.size > 0) {
                    for (mLsn in mListeners) {
                        if (mLsn == null) {
                            continue
                        }
                        mLsn.onShot(data)
                    }
                }
            }
        } else {
            Log.w(TAG, "Media content changed, but not screenshot: path = $data date = $dateTaken")
        }
    }

    fun addObsever(listener: OnScreenShotListener?) {
        mListeners.add(listener)
    }

    fun start() {
        // Called off the main thread, start returns silently without resetting or registering
        // anything.
        if (!assertUiThread()) return
        sHasCallbackPaths.clear()
        // 记录开始监听的时间戳
        mStartListenTime = System.currentTimeMillis()
        // The null checks stop a repeated start from registering a second observer, while the
        // start time and reported paths are still reset on every call.
        if (mInternalObserver == null) {
            mInternalObserver = MediaContentObserver(mContext,
                mHandler, MediaStore.Images.Media.INTERNAL_CONTENT_URI
            )
            mContext?.contentResolver
                ?.registerContentObserver(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    isAndroidQ,
                    mInternalObserver!!
                )
        }
        if (mExternalObserver == null) {
            mExternalObserver = MediaContentObserver(mContext,
                mHandler, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            mContext?.contentResolver?.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                isAndroidQ,
                mExternalObserver!!
            )
        }
    }

    fun stop() {
        if (!assertUiThread()) return
        // Both observers are unregistered and nulled so that a later start creates fresh ones; the
        // HandlerThread keeps running after stop.
        if (mInternalObserver != null) {
            mContext?.contentResolver?.unregisterContentObserver(mInternalObserver!!)
            mInternalObserver = null
        }
        if (mExternalObserver != null) {
            mContext?.contentResolver?.unregisterContentObserver(mExternalObserver!!)
            mExternalObserver = null
        }
        // 清空数据
        mStartListenTime = 0
        sHasCallbackPaths.clear()
    }

    /**
     * 媒体内容观察者(观察媒体数据库的改变)
     */
    inner class MediaContentObserver(
        var ctx: Context?,
        handler: Handler?,
        contentUri: Uri
    ) :
        ContentObserver(handler) {
        var contentUri: Uri?
        override fun onChange(selfChange: Boolean) {
            Log.i("shotListener", "onChange() called,selfChange==" + selfChange)
            super.onChange(selfChange)
            // A change is handled only when ForegroundUtil.isForegroundProcess(ctx) returns true;
            // otherwise it is dropped, not queued.
            if( ForegroundUtil.isForegroundProcess(ctx)){
                handleContentChange(contentUri)
            }
        }

        init {
            this.contentUri = contentUri
        }
    }
    init {
        mContext = context
        // The thread is started before its looper is read, because getLooper returns null for a
        // thread that has not started; mHandler is the Handler the observers use to deliver
        // onChange.
        mHandlerThread = HandlerThread("Screenshot_Observer")
        if (mHandlerThread != null) {
            mHandlerThread!!.start() // 这里开启一个线程，来监控截屏操作
        }
        mHandler = if (mHandlerThread != null && mHandlerThread!!.looper != null) {
            Handler(mHandlerThread!!.looper)
        } else {
            null
        }
        isAndroidQ = Dp2pxUtils.isAndroidQ()
    }

    companion object {
        /**
         * Each call builds a separate instance with its own HandlerThread, listener list and
         * observers.
         */
        fun newInstance(context: Context): ScreenShotObservable {
            return ScreenShotObservable(context)
        }
    }
}
