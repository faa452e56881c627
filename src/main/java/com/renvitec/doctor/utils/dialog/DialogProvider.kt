package com.renvitec.doctor.utils.dialog

import android.app.Activity
import com.renvitec.ui.dialogs.LikeIOSDialog

/**
 * Builds one kind of dialog for ProviderRegistry: its texts and click listener, then the view.
 */
interface DialogProvider<T> {
    /**
     * Every argument is nullable, so a provider has to cope with a missing activity, texts or
     * listener.
     */
    fun createDialog(
        activity: Activity?,
        title: String?,
        msg: String?,
        yesTxt: String?,
        noTxt: String?,
        listener: LikeIOSDialog.OnDialogClickListener?
    ): PropData

    fun getDialogView(): DialogView
}
