/*
 * Dialog click handler that passes a click on to the fragment's deleteLabel, using the position
 * and PatientClassify captured when the listener was built. The dialog and view that onClick
 * receives are ignored, so the fragment alone decides what deleting means.
 */
package com.renvitec.doctor.views.social

import android.content.DialogInterface
import android.view.View

import com.renvitec.doctor.models.entity.PatientClassify
import com.renvitec.ui.customdialog.base.OnClickListener

class DeleteLabelClickListener(
    private val fragment: PatientListGroupFragment,
    private val position: Int,
    private val item: PatientClassify
) : OnClickListener {

    override fun onClick(dialog: DialogInterface, view: View) {
        fragment.deleteLabel(position, item)
    }

}
