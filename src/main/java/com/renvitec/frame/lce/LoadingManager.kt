/*
 * Shows and hides one LoadingDialog per manager on the main thread, creating it on the first show
 * and reusing it afterwards. As a lifecycle observer, it dismisses and drops the dialog on
 * ON_DESTROY, so a later show builds a new one. Calls made off the main thread or with a null
 * activity do nothing.
 */
package com.renvitec.frame.lce

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.renvitec.frame.dialog.LoadingDialog

class LoadingManager() : LifecycleObserver {

    private var loadingDialog: LoadingDialog? = null

    fun attachToGroup(group: ViewGroup?) {
    }

    fun clearLoadingState() {
    }

    /** 显示loading  */
    fun showLoadingDialog(activity: Activity?, canCancel: Boolean) {
        // 可能已销毁
        if (Looper.myLooper() !== Looper.getMainLooper()) return
        if (activity == null) {
            return
        }
        if (loadingDialog == null) {
            // The dialog is tied to the activity and canCancel of the call that creates it. Later
            // calls update setCancelable, but this click handler keeps the first canCancel.
            loadingDialog = object : LoadingDialog(activity) {
                override fun onClick(v: View) {
                    if (canCancel) {
                        super.onClick(v)
                    } //点击背景不取消dialog
                }
            }
        }
        if (!loadingDialog!!.isShowing) {
            // A finishing or destroyed activity skips the show, but the dialog is kept for reuse.
            if (!activity.isFinishing && !activity.isDestroyed) {
                loadingDialog!!.setCancelable(canCancel)
                loadingDialog!!.show()
            }
        }
    }

    /** 结束loading  */
    fun dismissLoadingDialog(activity: Activity?) {
        // 可能已销毁
        if (Looper.myLooper() !== Looper.getMainLooper()) return
        if (activity == null) {
            return
        }
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                loadingDialog!!.setCancelable(true)
                loadingDialog!!.dismiss()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
        loadingDialog = null
    }
}
