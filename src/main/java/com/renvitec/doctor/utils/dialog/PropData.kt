/*
 * Holds the activity, texts and click listener that a dialog view is built from.
 */
package com.renvitec.doctor.utils.dialog

import android.app.Activity
import com.renvitec.ui.dialogs.LikeIOSDialog

data class PropData(
    val act: Activity?,
    val title: String?,
    val message: String?,
    val yesTxt: String?,
    val noTxt: String?,
    val listener: LikeIOSDialog.OnDialogClickListener?
)
