package com.renvitec.frame.dialog.loading

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.renvitec.frame.dialog.DialogController
import com.renvitec.frame.dialog.LoadingDialog
import com.renvitec.net.base.DialogOptions

class LoadingDialogManager : DialogController {
    private var dialog: LoadingDialog? = null

    override fun isShowing() = dialog != null

    override fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    override fun show(
        manager: FragmentManager?,
        activity: Activity?,
        dialogOptions: DialogOptions?,
        dialogCancelCallBack: () -> Unit
    ) {
        // Without an activity there is no window to attach to, so the request is dropped and the
        // cancel callback never runs.
        if (activity == null) return
        // Only one loading dialog is kept; a second show while one is up does nothing, including
        // its new cancel callback.
        if (dialog != null) return
        val loadingDialog = LoadingDialog(activity)
        loadingDialog.setCanceledOnTouchOutside(false)
        // With no options the dialog can be cancelled by the back key or a tap beside its content;
        // touching outside its window never cancels it.
        loadingDialog.setCancelable(dialogOptions?.canCancel ?: true)
        dialog = loadingDialog
        loadingDialog.let {
            it.setOnCancelListener {
                dialogCancelCallBack()
                // Clearing the field lets the next show create a new dialog after a user cancel.
                dialog = null
            }
            it.show()
        }
    }
}
