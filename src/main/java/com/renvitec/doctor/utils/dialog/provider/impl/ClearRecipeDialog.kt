/*
 * Wraps a confirm and cancel LikeIOSDialog whose message, button labels and click listener come
 * from the PropData passed in. The dialog is built on the first show and then reused, so later
 * changes to the data do not reach it. Calling dismiss before any show does nothing.
 */
package com.renvitec.doctor.utils.dialog.provider.impl

import android.app.Activity
import com.blankj.utilcode.util.SizeUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.utils.dialog.DialogView
import com.renvitec.doctor.utils.dialog.PropData
import com.renvitec.ui.dialogs.LikeIOSDialog

class ClearRecipeDialog(private var propData: PropData) : DialogView {

    private var activity: Activity? = propData.act

    private var dialog: LikeIOSDialog? = null


    private fun buildDialog()
    {
        // The null check keeps one dialog per instance, so repeated show calls reuse the same
        // window.
        if(dialog == null)
        {
            dialog = LikeIOSDialog.Builder(activity)
                .setStyle(1)
                .setContent(propData.message)
                .setContentMargins(SizeUtils.dp2px(20f), SizeUtils.dp2px(40f), SizeUtils.dp2px(20f), SizeUtils.dp2px(40f))
                .setContentTxtColorResource(R.color.color_wm_com_body)
                .setContentTxtSize(15)
                .setBackgroundColorResource(R.color.white)
                .setCancel(propData.noTxt)
                .setCancelTxtColorResource(R.color.color_wm_com_body)
                .setConfirm(propData.yesTxt)
                .setConfirmTxtColorResource(R.color.color_wm_com_theme)
                .setRadius(5f)
                .setOnDialogClickListener(propData.listener)
                .build()
        }
    }

    /**
     * This method has no effect in this view.
     */
    override fun setCancelable(isAutoShow: Boolean) {

    }

    /**
     * Hides the dialog if it has been built.
     */
    override fun dismiss()
    {
        dialog?.dismiss()
    }

    override fun show() {
        // Building here means the activity is only used once the dialog is shown.
        buildDialog()
        //有效性
        dialog?.show()
    }
}
