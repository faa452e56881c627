/*
 * Hides the layoutPlugin child. If the toolbar's previewUrl is non-empty, it loads that URL with
 * Glide as a bitmap into an ImageLoadTarget, which saves and queues it.
 */
package com.renvitec.doctor.third.wmim

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.renvitec.doctor.R

class WmImSDKInitBindLayoutClosure9x3(private val toolView: View, private val pluginToolbar: WmImSDKInitClosure9) : Function1<View, Unit> {
    override fun invoke(it: View) {
        toolView.findViewById<View>(R.id.layoutPlugin)?.visibility = View.GONE
        if (TextUtils.isEmpty(pluginToolbar.previewUrl)) {
            return
        }
        Glide.with(toolView).asBitmap().load(pluginToolbar.previewUrl).into(ImageLoadTarget(pluginToolbar, toolView))
    }
}
