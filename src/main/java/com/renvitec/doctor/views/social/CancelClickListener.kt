/*
 * Implements the custom dialog OnClickListener with an empty onClick, for a dialog button that
 * needs a listener but no action.
 */
package com.renvitec.doctor.views.social

import android.content.DialogInterface
import android.view.View

import com.renvitec.ui.customdialog.base.OnClickListener

class CancelClickListener : OnClickListener {
    override fun onClick(dialog: DialogInterface, view: View) {
        // 不做任何操作
    }

}
