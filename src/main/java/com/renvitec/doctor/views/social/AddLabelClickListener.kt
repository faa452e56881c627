package com.renvitec.doctor.views.social

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.renvitec.ui.customdialog.base.OnClickListener

/**
 * Confirm button of the "add label" dialog: hands the trimmed, non-empty input to the activity.
 */
class AddLabelClickListener internal constructor(private val text: EditText, private val activity: ChooseDiseaseLabelActivity) : OnClickListener {

    override fun onClick(dialog: DialogInterface, view: View) {
        // Trimming first means input of only spaces counts as empty and adds no label.
        val newLabel = text.text.toString().trim()
        // The listener does not dismiss the dialog itself, so an empty entry just returns and the
        // dialog is left to the caller.
        if (TextUtils.isEmpty(newLabel)) {
            return
        }
        activity.addLabelIfAbsent(newLabel)
    }
}
