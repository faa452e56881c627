/*
 * Dialog click listener whose cancel, confirm and input callbacks each just show a short toast,
 * ignoring any entered text.
 */
package com.renvitec.doctor.views.me.setting

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.ui.dialogs.LikeIOSDialog

class DialogClickListener : LikeIOSDialog.OnDialogClickListener {


    override fun onCancelClick() {
        ToastHelper.showDefault("No")
    }

    override fun onConfirmClick() {
        ToastHelper.showDefault("YES")
    }

    override fun onContentInput(input: String?) {
        ToastHelper.showDefault("onContentInput")

    }
}
