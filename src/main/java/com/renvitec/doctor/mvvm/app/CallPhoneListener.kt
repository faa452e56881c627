/*
 * Dialog button handler that dials a stored phone number through IntentUtils.callPhone.
 */
package com.renvitec.doctor.mvvm.app

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.ixsavan.wemay.lib.wmim_kit.utils.IntentUtils
import com.renvitec.ui.customdialog.base.OnClickListener
import java.util.concurrent.atomic.AtomicReference

class CallPhoneListener internal constructor(private val context: Context, private val phone: AtomicReference<String?>) : OnClickListener {
    override fun onClick(dialog: DialogInterface, view: View) {
        // The reference is read at click time, so a number set after construction is the one
        // dialed, and it may be null.
        IntentUtils.callPhone(context, phone.get())
    }
}
