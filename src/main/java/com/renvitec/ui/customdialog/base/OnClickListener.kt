/*
 * Callback that receives the dialog and the view that was clicked.
 */
package com.renvitec.ui.customdialog.base

import android.content.DialogInterface
import android.view.View

interface OnClickListener {
    fun onClick(dialog: DialogInterface, view: View)
}
