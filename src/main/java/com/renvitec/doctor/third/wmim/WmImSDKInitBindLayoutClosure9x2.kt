/*
 * Shows the layoutPlugin child of the stored tool view, if present; the passed view is ignored.
 */
package com.renvitec.doctor.third.wmim

import android.view.View
import com.renvitec.doctor.R

class WmImSDKInitBindLayoutClosure9x2(private val toolView: View) : Function1<View, Unit> {
    override fun invoke(it: View) {
        toolView.findViewById<View>(R.id.layoutPlugin)?.visibility = View.VISIBLE
    }
}
