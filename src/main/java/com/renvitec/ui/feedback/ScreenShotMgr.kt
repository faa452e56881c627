/*
 * Keeps one shared manager that watches for screenshots while an ordinary screen is in front and
 * pops a feedback dialog over that screen. init must run first: it creates the observable,
 * registers a listener that reaches the dialog on the main thread, and stores the image loader,
 * URL monitor and target class that each dialog later reads through getInstance. onActivityResumed
 * records the top activity and starts watching unless it is a ShotQaActivity. onActivityPauseed
 * stops watching for the same kind of activities, then dismisses and forgets that activity's
 * dialog.
 */
package com.renvitec.ui.feedback

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.util.Log
import com.renvitec.tools.screenshot.OnScreenShotListener
import com.renvitec.tools.screenshot.ScreenShotObservable
import com.renvitec.ui.utils.BackgroundTaskHelper

class ScreenShotMgr private constructor() {
    /**
     * Holds one dialog per activity; a pause removes the entry, so a new dialog is built after the
     * next resume.
     */
    var mDialogMap: HashMap<Activity, ShotScreenDialog> = HashMap()

    companion object {
        var sInstance: ScreenShotMgr? = null

        // Double-checked creation under the class lock; once this returns the value is never null,
        // despite the nullable type.
        fun getInstance(): ScreenShotMgr? {
            if (sInstance == null) {
                synchronized(ScreenShotMgr::class.java) {
                    if (sInstance == null) {
                        sInstance = ScreenShotMgr()
                    }
                }
            }
            return sInstance
        }
    }

    private var mShotObservable: ScreenShotObservable? = null //截屏监听

    /**
     * Set only by init; building a dialog before init throws because this is lateinit.
     */
    private lateinit var mClass : Class<out ShotQaActivity> //跳转的activity

    private var mTop: Activity? = null

    lateinit var imageLoaderEngine: IImageLoaderEngine
        private set

    lateinit var topWebActivityMonitor : ITopWebActivityMonitor
        private set

    /**
     * 判断是不是需要监听截屏,反馈页就不需要做截屏监听了
     * @param activity 页面
     */
    private fun isNotObserveShot(activity: Activity?):Boolean{
        // A null activity counts as one to watch, so start and stop still run for it.
        return if (activity == null){
            false
        }else{
            activity is ShotQaActivity
        }
    }

    /**
     * 在当前页面显示截屏反馈弹窗
     */
    private fun showShotDialog(top:Activity?, path:String?){
        Log.i("honghu_log","mTop is 是否为null--> ${mTop==null};即将显示弹窗")

        if (top != null) {
            // Reuses the cached dialog and shows it only when hidden, so repeated screenshots on
            // one screen never stack dialogs.
            var shotScreenDialog = mDialogMap[top]
            if (shotScreenDialog == null) {
                shotScreenDialog = ShotScreenDialog(top, mClass)
                mDialogMap[top] = shotScreenDialog
            }
            if (!shotScreenDialog.isShowing) {
                shotScreenDialog.show(path)
            }
        }
    }

    /**
     * 初始化
     */
    fun init(application: Application, imageLoaderEngine: IImageLoaderEngine, topWebActivityMonitor :ITopWebActivityMonitor,clazz : Class<out ShotQaActivity>) {
        mShotObservable = ScreenShotObservable.newInstance(application)
        mShotObservable?.run {
            addObsever(object : OnScreenShotListener {
                override fun onShot(data: String?) {
                    //显示弹窗
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        showShotDialog(mTop,data)
                    } else {
                        //如果是子线程，把方法切回主线程切执行
                        BackgroundTaskHelper.getInstance().runOnUiThread {
                            showShotDialog(mTop,data)
                        }
                    }
                }
            })
        }
        this.imageLoaderEngine = imageLoaderEngine
        this.topWebActivityMonitor = topWebActivityMonitor
        mClass = clazz
    }

    fun onActivityPauseed(activity: Activity?) {
        // Pausing a ShotQaActivity leaves the observer running as it was.
        if (!isNotObserveShot(activity)) {
            mShotObservable?.stop()
        }

        val shotScreenDialog = mDialogMap[activity]
        if (shotScreenDialog != null) {
            if (shotScreenDialog.isShowing) {
                shotScreenDialog.dismiss()
            }
            mDialogMap.remove(activity)
        }

    }

    fun onActivityResumed(activity: Activity?) {
        // Set even for a ShotQaActivity or null, so the next dialog targets whatever resumed last.
        mTop = activity

        // 判断是需要注册监听
        if (isNotObserveShot(activity)) {
            Log.d("ScreenShotMgr", "当前页需要关闭截屏监听")
        } else{
            mShotObservable?.start()
        }

    }


}
