/*
 * Builds or reuses a TextView for each string tag that FlowLayout shows, setting its text and view
 * tag to that string.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.common.widget.flow.FlowLayout

internal class TagItemDelegate : FlowLayout.Delegate<String> {
    override fun initItem(context: Context?, t: String?, index: Int, view: View?): View {
        var view = view
        // Styling runs only for a new view. A reused view keeps its old style and must already be
        // a TextView, or the cast below throws.
        if (view == null) {
            val v = TextView(context)
            view = v
            val vertical = ViewUtils.dpToPx(2f)
            val horizontal = ViewUtils.dpToPx(4f)
            v.setPadding(horizontal, vertical, horizontal, vertical)
            v.setBackgroundResource(R.drawable.bg_rect_fill_f0f3f9_r_x)
            v.includeFontPadding = false
            // A null context throws here, but only when a new view has to be built.
            v.setTextColor(ContextCompat.getColorStateList(context!!, R.color.color_6e8cc1))
            v.textSize = 12f
        }
        view.setTag(t)
        (view as TextView).text = t
        return view
    }

    override fun onLayoutOver(lines: Int) {

    }


}
