/*
 * A LinearLayout that inflates a title and a subtitle TextView from a layout resource and lets
 * callers set their texts and alignment. Each of the three constructors runs initView, which
 * inflates the layout into this view and binds both TextViews. The lateinit fields are assigned
 * only there, so setTitleTexts and setTitleGravity depend on construction having finished.
 * setTitleTexts hides the subtitle when it is null or empty. setTitleGravity gives both views the
 * same gravity and matching side padding.
 */
package com.renvitec.frame.toolbar.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.renvitec.frame.R

/**
 * 带主副标题的TitleView
 */
class ToolBarDoubleTitleView : LinearLayout {
    // 主标题
    lateinit var titleView: TextView
        private set
    // 副标题
    lateinit var subTitleView: TextView
        private set

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    /**
     * Passing 0 as defStyleAttr means no default style attribute is applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val root = inflate(context, R.layout.frame_toolbar_double_title_view, this)
        // The !! makes a layout that lacks this id fail here at construction, not at the first
        // text update.
        titleView = root.findViewById<TextView>(R.id.textViewTitle)!!
        subTitleView = root.findViewById<TextView>(R.id.textViewSubTitle)!!
    }

    // 主标题，副标题 副标题为空的时候，不显示
    fun setTitleTexts(title: String?, subTitle: String? = null) {
        // A null title becomes an empty string, so the title view stays visible but blank.
        titleView.text = title ?: ""
        // 副标题赋值
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.visibility = VISIBLE
            subTitleView.text = subTitle
        } else {
            subTitleView.visibility = GONE
        }
    }

    // 设置的标题的位置
    fun setTitleGravity(gravity: Int) {
        // Values are matched exactly, so LEFT (3) is not START and a lone CENTER_VERTICAL is not
        // CENTER; such values fall to else and leave both views unchanged.
        when (gravity) {
            // 居中显示
            Gravity.CENTER -> {
                // Centered titles get side padding: 15 for the title, 20 for the subtitle, both
                // passed through SizeUtils.dp2px.
                val titlePadding = SizeUtils.dp2px(15f) // 设置标题的padding
                val subTitlePadding = SizeUtils.dp2px(20f) // 设置副标题的padding

                titleView.gravity = gravity
                subTitleView.gravity = gravity

                // 设置padding,留边距
                titleView.setPadding(titlePadding, 0, titlePadding, 0)
                subTitleView.setPadding(subTitlePadding, 0, subTitlePadding, 0)
            }
            // 居左或居右显示
            Gravity.START, Gravity.END -> {
                titleView.gravity = gravity
                subTitleView.gravity = gravity

                // Resetting to zero clears any side padding left by an earlier CENTER call.
                titleView.setPadding(0, 0, 0, 0)
                subTitleView.setPadding(0, 0, 0, 0)
            }
            else -> {
                // nothing
            }
        }
    }
}
