/*
 * Wraps a RecipeGuideDialog created from the PropData activity, where setCancelable does the
 * showing and show delegates to it. A null, destroyed or finishing activity shows nothing. The
 * dialog is created once and reused, and an already visible dialog is not shown again.
 */
package com.renvitec.doctor.utils.dialog.provider.impl

import android.app.Activity
import com.renvitec.doctor.utils.dialog.DialogView
import com.renvitec.doctor.utils.dialog.PropData
import com.renvitec.doctor.widget.dialog.RecipeGuideDialog

class LoadingDialogProvider(propData: PropData) : DialogView {

    private var activity: Activity? = propData.act

    var dialog: RecipeGuideDialog? = null


    private fun buildDialog() {
        if (dialog == null) {
            if (null!=dialog) {
                return
            }
            dialog = activity?.let {
                RecipeGuideDialog(it)
            }
        }
    }

    override fun setCancelable(isAutoShow: Boolean) {

        activity?.let {
            if (it.isDestroyed || it.isFinishing) return
            // With true, the dialog appears only when RecipeGuideDialog.shouldShowGuide() allows
            // it, while show passes false to skip that check.
            if(isAutoShow && !RecipeGuideDialog.shouldShowGuide()) return
            buildDialog()
            dialog?.apply {
                if (isShowing) {
                    return
                }
                show()
            }
        }
    }

    override fun dismiss() {
        dialog?.dismiss()
    }

    override fun show() {
        setCancelable(false)
    }
}
