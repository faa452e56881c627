/*
 * Hides the layoutPlugin child of the stored tool view; the view passed to invoke is ignored.
 */
package com.renvitec.doctor.third.wmim

import android.view.View
import com.renvitec.doctor.R

class WmImSDKInitBindLayoutClosure9x5(private val toolView: View) : Function1<View, Unit> {
    override fun invoke(it: View) {
        toolView.findViewById<View>(R.id.layoutPlugin)?.visibility = View.GONE
    }
}
