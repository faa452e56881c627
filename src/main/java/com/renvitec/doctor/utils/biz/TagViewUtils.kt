/*
 * Builds tag TextViews sized to equal columns of the screen width and adds them to a
 * FlexboxLayout, picking colours and background by selection state. It also colours a trailing
 * description after a main text.
 */
package com.renvitec.doctor.utils.biz

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.renvitec.base.util.ViewUtils
import com.renvitec.ui.utils.Dp2pxUtils

/**
 * 流式标签：按列数均分可用宽度的标签、选中/未选中的颜色与底色、主文字后副说明的着色。
 */
object TagViewUtils {

    /** 每个标签的宽度（px）：屏宽减去父布局已占的宽度，均分为 spanCount 份，再减去左右外边距。 */
    fun calcSpanWidth(context: Context?, parentUsedSpaceDp: Int, horizontalMarginDp: Int, spanCount: Float): Int {
        // With no context or a non-positive span count, the width falls back to WRAP_CONTENT.
        // addTagView then sets no minimum width, because its check requires spanWidth > 0.
        if (context == null || spanCount <= 0f) return ViewGroup.LayoutParams.WRAP_CONTENT
        val usable = Dp2pxUtils.getScreenWidth(context) - ViewUtils.dpToPx(parentUsedSpaceDp.toFloat())
        // Example: screen 1080 px, spanCount 4, and dpToPx giving 96 px for a 32 dp parent and 24
        // px for an 8 dp margin. Then (1080 − 96) / 4 = 246, and 246 − 2 × 24 = 198 px.
        return (usable / spanCount).toInt() - 2 * ViewUtils.dpToPx(horizontalMarginDp.toFloat())
    }

    /** 往 box 里加一个标签；短文字占一格宽，长文字按内容宽度（至少一格）。 */
    fun addTagView(
        box: FlexboxLayout?, text: String,
        normalTxtColor: Int, selectTxtColor: Int, normalFillDrawRes: Int, selectFillDrawRes: Int,
        spanWidth: Int, verticalPaddingDp: Float, horizontalPaddingDp: Int, horizontalMarginDp: Int, verticalMarginDp: Int,
        isShortTxt: Boolean, selected: Boolean, textSizeSp: Float
    ): View? {
        if (box == null) return null
        val tv = TextView(box.context)
        tv.text = text
        tv.gravity = Gravity.CENTER
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
        tv.setTextColor(ViewUtils.getColor(if (selected) selectTxtColor else normalTxtColor))
        tv.setBackgroundResource(if (selected) selectFillDrawRes else normalFillDrawRes)
        val vPad = ViewUtils.dpToPx(verticalPaddingDp)
        val hPad = ViewUtils.dpToPx(horizontalPaddingDp.toFloat())
        tv.setPadding(hPad, vPad, hPad, vPad)
        // Long text gets at least one span's width but can grow past it; a non-positive spanWidth
        // sets no minimum.
        if (!isShortTxt && spanWidth > 0) tv.minWidth = spanWidth
        // Short text takes exactly spanWidth, so short tags line up in columns.
        val params = FlexboxLayout.LayoutParams(
            if (isShortTxt) spanWidth else ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val hMargin = ViewUtils.dpToPx(horizontalMarginDp.toFloat())
        // The vertical margin is halved and applied to both top and bottom, so two stacked tags
        // end up one full margin apart.
        val vMargin = ViewUtils.dpToPx(verticalMarginDp.toFloat()) / 2
        params.setMargins(hMargin, vMargin, hMargin, vMargin)
        box.addView(tv, params)
        return tv
    }

    /** "主文字 副说明"：副说明用 colorRes 着色。 */
    fun setCommentSpan(tv: TextView, mainTxt: String?, subDesc: String, colorRes: Int) {
        val main = mainTxt ?: ""
        // With no main text, the whole string is the description with no leading space.
        val all = if (main.isEmpty()) subDesc else "$main $subDesc"
        val span = SpannableString(all)
        // The span always covers the last subDesc.length characters, which is exactly subDesc in
        // both cases; an empty subDesc gives an empty span.
        span.setSpan(ForegroundColorSpan(ViewUtils.getColor(colorRes)), all.length - subDesc.length, all.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = span
    }
}
