/*
 * Hides the layoutPlugin child. It then posts a ConversationTarget on the default EventBus, built
 * from the stored target ID, the conversation type and false.
 */
package com.renvitec.doctor.third.wmim

import android.view.View
import com.renvitec.doctor.R
import com.renvitec.doctor.widget.ConversationEvents.ConversationTarget
import io.rong.eventbus.EventBus

class WmImSDKInitBindLayoutClosure9x4(private val toolView: View, private val targetId: String, private val conversationType: Int) : Function1<View, Unit> {

    override fun invoke(it: View) {
        toolView.findViewById<View>(R.id.layoutPlugin)?.visibility = View.GONE
        val target = ConversationTarget.obtain(targetId, conversationType, false)
        EventBus.getDefault().post(target)
    }
}
