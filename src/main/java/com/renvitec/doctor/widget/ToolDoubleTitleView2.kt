/*
 * Toolbar title view that inflates a layout holding a title, a subtitle and an image into itself.
 * Every constructor runs the same inflation, so both text views are set before any caller can use
 * them.
 */
package com.renvitec.doctor.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renvitec.doctor.R

class ToolDoubleTitleView2 : LinearLayout {

    lateinit var titleView: TextView
        private set
    lateinit var subTitleView: TextView
        private set

    /**
     * Nullable, because findViewById returns null if the inflated layout has no view with this id.
     */
    var ivSubGo: ImageView? = null

    constructor(context: Context) : super(context) {
        initViews(context, null)
    }

    /**
     * Passes a default style attribute of 0 instead of a theme attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        val view = inflate(context, R.layout.frame_toolbar_double_title_view2, this)
        titleView = view.findViewById<TextView>(R.id.textViewTitle)
        subTitleView = view.findViewById<TextView>(R.id.textViewSubTitle)
        ivSubGo = view.findViewById(R.id.ivSubGo)
    }

    /**
     * A null title is shown as empty text. A null or empty subtitle hides the subtitle with GONE,
     * so it takes no space. For example, setTitles("A") shows only "A".
     */
    fun setTitles(title: String?, subTitle: String? = null) {
        titleView.setText(title ?: "")
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.visibility = View.VISIBLE
            subTitleView.setText(subTitle)
        } else {
            subTitleView.visibility = View.GONE
        }
    }
}
