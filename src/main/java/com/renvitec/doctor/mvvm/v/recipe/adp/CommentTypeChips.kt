/*
 * Renders a list of CommentTypeData as fixed-height chips in a FlexboxLayout and lets a tap mark
 * one chip as selected. refresh clears the container, inflates one item per entry in list order,
 * tags each view with its entry and then attaches click handlers keyed by child index, so child
 * index and list index match. A tap clears every selected flag, sets the tapped one, and restyles
 * all children's background, check icon and text colours. About 150 ms later, on the main thread,
 * the view, its tagged data and its position go to the listener. Spacing from setBoxSpacing is
 * used at the next refresh, while colour and drawable resources are read again at each tap.
 */
package com.renvitec.doctor.mvvm.v.recipe.adp

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayout
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.model.recipe.CommentTypeData
import java.util.regex.Pattern
import kotlin.math.max

/**
 * The data list is kept by reference and selection writes its selected flags in place, so the
 * caller's list reflects each tap; context must be non-null before refresh inflates items.
 */
class CommentTypeChips(ctx: Context?, boxView: FlexboxLayout?, datas: MutableList<CommentTypeData>?) {
    var context: Context?
    var commentTypes: MutableList<CommentTypeData>?
    var container: FlexboxLayout?

    interface OnItemClickListener{
        fun onItemClick(view: ConstraintLayout?, `object`: CommentTypeData?, position:Int)
    }

    /**
     * With no listener set, a tap still updates the selection UI but nothing is reported.
     */
    var listener: OnItemClickListener? = null
    var change2SelectUi = true
    var labelTextSize = 14f
    var boxHorizontalMargin = 4
    var boxVerticalMargin = 4
    var boxHorizontalPadding = 16
    var boxVerticalPadding = 6
    var showMaxRows = -1
    var defaultSpanCount = 3f
    /**
     * If the main text is longer than textLengthLimit, or the weighted description length exceeds
     * unitLimit, createItemView switches from the base width to a per-character width.
     */
    var textLengthLimit = 4
    val unitLimit = 4
    var openBeauty = false
    /**
     * Base chip width in dp; charWidthDp is the dp allowed per counted character when text is
     * long.
     */
    val itemWidthDp = 84
    val charWidthDp = 18
    var parentUsedSpace = 0

    /** 未选的文字颜色 */
    @ColorRes
    var normalTextColor = R.color.color_wm_com_body

    /** 选中的文字颜色  */
    @ColorRes
    var selectTextColor = R.color.white

    /** 未选中的填充背景  */
    @DrawableRes
    var normalFillDrawable = R.drawable.bg_box_fill_f7f9fc_r_7x

    /** 选中的填充背景  */
    @DrawableRes
    var selectFillDrawable = R.drawable.bg_box_fill_theme_r_7x

    init {
        context = ctx
        commentTypes = datas
        container = boxView
    }

    fun setListenerAndSelectUi(listener: OnItemClickListener?, change2SelectUi: Boolean) {
        this.listener = listener
        this.change2SelectUi = change2SelectUi
    }

    fun setTextAndFillStyles(@ColorRes normalTxtColor: Int, @ColorRes selectTxtColor: Int, @DrawableRes normalFillDrawRes: Int, @DrawableRes selectFillDrawRes: Int) {
        this.normalTextColor = normalTxtColor
        this.selectTextColor = selectTxtColor
        this.normalFillDrawable = normalFillDrawRes
        this.selectFillDrawable = selectFillDrawRes
    }

    /**
     * Rebuilds every chip from the current data, so selected flags already set in the list decide
     * the initial styling.
     */
    fun refresh() {
        container?.removeAllViews()
        val datas = commentTypes
        if (datas == null || datas.isEmpty()) {
            return
        }
        for (i in datas.indices) {
            val item = createItemView(container, boxHorizontalMargin, boxHorizontalPadding, boxVerticalMargin, boxVerticalPadding, datas[i])
            // notifyItemClick reads this tag back as the CommentTypeData it reports.
            item.tag = datas[i]
        }
        bindChildClickListeners()
    }

    private fun bindChildClickListeners() {
        val count = container!!.childCount
        if (count == 0) {
            return
        }
        for (i in 0 until count) {
            // The lambda captures i, which is also the data index because refresh added one child
            // per entry in order.
            container?.getChildAt(i)?.setOnClickListener { view -> handleChildClick(i, view) }
        }
    }

    private fun handleChildClick(position: Int, view: View) {
        // 刷新ui：选中背景、图标、文字颜色
        selectPosition(position)
        // The restyle is applied synchronously and the callback is posted 150 ms later, so the new
        // highlight is set before the listener runs.
        Handler(Looper.getMainLooper()).postDelayed({ notifyItemClick(view, position) }, 150)
    }

    private fun selectPosition(position: Int) {
        // A negative position leaves both the data and the UI unchanged.
        if (position < 0) {
            return
        }
        // 重置数据选中情况
        val datas = commentTypes!!
        if (position > datas.size) {
            return
        }
        // Clearing every flag first means only the tapped entry stays selected, even if several
        // were set before.
        for (data in datas) {
            data.selected = false
        }
        datas[position].selected = true

        // 刷新ui：选中背景、图标、文字颜色
        val count = container?.childCount
        if (count == null || count == 0) {
            return
        }
        var tvmain: TextView
        var tvsub: TextView
        for (i in 0 until count) {
            // The cast relies on each child being the ConstraintLayout root that createItemView
            // returns.
            val opView = container?.getChildAt(i) as ConstraintLayout
            val selected = (position == i)
            val ivcheck = opView.findViewById<ImageView>(R.id.ivCheck)
            if (selected) {
                opView.setBackgroundResource(selectFillDrawable)
                ivcheck.setVisibility(View.VISIBLE)
            } else {
                opView.setBackgroundResource(normalFillDrawable)
                ivcheck.setVisibility(View.GONE)
            }
            tvmain = opView.findViewById<TextView>(R.id.tvName)
            tvsub = opView.findViewById<TextView>(R.id.tvPrice)
            applyTextColors(selected, arrayOf(tvmain, tvsub), normalTextColor, selectTextColor)
        }
    }

    private fun notifyItemClick(item: View, position: Int) {
        if (listener == null) {
            return
        }
        listener!!.onItemClick(item as ConstraintLayout, item.tag as CommentTypeData, position)
    }

    fun configure(showMaxRows: Int, defaultSpanCount: Float, openBeauty: Boolean, parentUsedSpaceDp: Int, labelTxtSize: Float?) {
        this.showMaxRows = showMaxRows
        this.defaultSpanCount = defaultSpanCount
        this.openBeauty = openBeauty
        this.parentUsedSpace = parentUsedSpaceDp
        // A null label size falls back to 14sp.
        this.labelTextSize = labelTxtSize ?: 14f
    }

    fun setBoxSpacing(boxHorizontalMarginDp: Int, boxVeritvalMarginDp: Int, boxHorizontalPaddingDp: Int, boxVeritcalPaddingDp: Int) {
        boxHorizontalMargin = boxHorizontalMarginDp
        this.boxVerticalMargin = boxVeritvalMarginDp
        boxHorizontalPadding = boxHorizontalPaddingDp
        boxVerticalPadding = boxVeritcalPaddingDp
    }

    private fun createItemView(
            parent: FlexboxLayout?,
            horMarginDp: Int,
            horPaddingDp: Int,
            verMarginDp: Int,
            verPaddingDp: Int,
            data: CommentTypeData?
    ): ConstraintLayout {
        val horMarginPx = ViewUtils.dpToPx(horMarginDp.toFloat())
        val verMarginPx = ViewUtils.dpToPx(verMarginDp.toFloat())
        val itemHeight = ViewUtils.dpToPx(50f)
        val mIvCheck: ImageView
        val tvmain: TextView
        val tvsub: TextView

        //更换药品 item 布局
        val inflater = LayoutInflater.from(context!!)
        // Inflating with a null parent drops the XML root's layout params; the FlexboxLayout
        // params built below set the real size, with a fixed 50 dp height.
        val item = inflater.inflate(R.layout.recycler_item_repalce_drug, null, false)
        tvmain = item.findViewById<TextView>(R.id.tvName)
        tvsub = item.findViewById<TextView>(R.id.tvPrice)
        val selected = data?.selected?:false
        applyTextColors(selected, arrayOf(tvmain, tvsub), normalTextColor, selectTextColor)
        tvmain.text = data?.mainTxt
        tvsub.text = data?.subDescTxt
        mIvCheck = item.findViewById<ImageView>(R.id.ivCheck)
        mIvCheck.setVisibility(if (selected) View.VISIBLE else View.GONE)
        item.setBackgroundResource(if (selected) selectFillDrawable else normalFillDrawable)
        // item width
        var itemWidth = ViewUtils.dpToPx(itemWidthDp.toFloat())
        val nameL = data?.mainTxt?.length
        var descL = 0.0
        val subDescTxt = data?.subDescTxt
        if (data != null && subDescTxt != null) {
            val zhDesc = countChineseChars(subDescTxt)
            val otherDesc = subDescTxt.length - zhDesc
            // 其他字符视为半个汉字
            descL = zhDesc + otherDesc / 2.0
        }
        if (nameL != null) {//昵称+备注 字数多一些时，需要计算最小长度
            // Adding 0.5 and truncating rounds descL half up (5.5 becomes 6). maxL is the larger
            // of that value and the main text length.
            val maxL = max(nameL.toDouble(), (0.5 + descL).toInt().toDouble()).toInt()
            if (nameL > textLengthLimit || descL > unitLimit) {
                // Example: a 6-character main text gives maxL 6, which is above the limit of 4, so
                // the width is max(84dp, dp(18 × 6 + 10 = 118)) = 118dp.
                itemWidth = max(itemWidth.toDouble(), ViewUtils.dpToPx(charWidthDp * maxL + 5 * 2f).toDouble()).toInt()
            }
        }
        val lp = FlexboxLayout.LayoutParams(itemWidth, itemHeight)
        // Every chip gets the same margin on each side, so the gap between neighbours is twice the
        // horizontal margin.
        lp.setMargins(horMarginPx, verMarginPx, horMarginPx, verMarginPx)
        item.setLayoutParams(lp)
        parent?.addView(item, lp)
        return item as ConstraintLayout
    }

    private fun countChineseChars(str: String): Int {
        if (TextUtils.isEmpty(str)) {
            return 0
        }
        var count = 0
        // Counts each match of the ideograph range one by one; an empty string returns 0.
        val pat = Pattern.compile("[\u4E00-\u9FA5]")
        val mat = pat.matcher(str)
        while (mat.find()) {
            count++
        }
        return count
    }

    private fun applyTextColors(selected: Boolean, views: Array<TextView>, @ColorRes normalColorResId: Int, @ColorRes selectColorResId: Int) {
        for (tv in views) {
            // Each colour resource is resolved through the TextView's own context, and the
            // selected flag chooses between the two IDs.
            tv.setTextColor(tv.context.resources.getColor(if (selected) selectColorResId else normalColorResId))
        }
    }
}
