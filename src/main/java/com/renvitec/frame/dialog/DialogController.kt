/*
 * Interface for showing and dismissing a loading dialog. The factory always builds a
 * LoadingDialogManager, and show runs the callback as its completion hook.
 */
package com.renvitec.frame.dialog

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.renvitec.frame.dialog.loading.LoadingDialogManager
import com.renvitec.net.base.DialogOptions

/**
 * 统一管理Dialog的地方
 */
interface DialogController {
    fun isShowing(): Boolean
    fun dismiss()
    fun show(fragmentManager: FragmentManager?,
             activity: Activity?,
             options: DialogOptions?,
             callback: () -> Unit)

    class DialogFactory {
        fun createDialog(cancelable: Boolean? = true): DialogController {
            // Each call returns a fresh LoadingDialogManager, so instances share no dialog state.
            return LoadingDialogManager()
        }
    }
}
