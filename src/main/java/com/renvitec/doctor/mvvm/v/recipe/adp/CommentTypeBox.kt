/*
 * Builds a row of tappable comment-type tags inside a FlexboxLayout, one TextView per
 * CommentTypeData, and keeps one of them selected. Setters configure spacing, layout, colours and
 * the listener, then buildTags clears the box, adds the tags, stores each item on its view's tag
 * and attaches click handlers. A click either forwards straight to the listener or, in select
 * mode, marks only the clicked item selected, repaints every tag, and notifies the listener 150 ms
 * later. The data list and the box's children are shared state and are expected to line up index
 * by index.
 */
package com.renvitec.doctor.mvvm.v.recipe.adp

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.google.android.flexbox.FlexboxLayout
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.model.recipe.CommentTypeData
import com.renvitec.doctor.utils.biz.TagViewUtils
import com.renvitec.ui.utils.Dp2pxUtils
import java.util.ArrayList

/**
 * 患者评论类型
 */
class CommentTypeBox {
    /**
     * Values are in dp and are only read when buildTags adds tags, so call this before buildTags;
     * tags already built keep their old spacing.
     */
    fun setBoxPaddingAndMargins(boxHorizontalMarginDp: Int, boxVeritvalMarginDp: Int, boxHorizontalPaddingDp: Int, boxVeritcalPaddingDp: Float) {
        this.boxHorizontalMarginDp = boxHorizontalMarginDp
        this.boxVerticalMarginDp = boxVeritvalMarginDp
        this.boxHorizontalPaddingDp = boxHorizontalPaddingDp
        this.boxVerticalPaddingDp = boxVeritcalPaddingDp
    }

    /**
     * A null labelTxtSize falls back to 14f; limitRows is true for any showMaxRows of 0 or more,
     * so the default -1 gives false and 2 gives true.
     */
    fun setTagLayoutConfig(showMaxRows: Int, defaultSpanCount: Float, openBeauty: Boolean, parentUsedSpaceDp: Int, labelTxtSize: Float?) {
        this.showMaxRows = showMaxRows
        this.defaultSpanCount = defaultSpanCount
        this.openBeauty = openBeauty
        this.parentUsedSpaceDp = parentUsedSpaceDp
        this.labelTxtSize = labelTxtSize ?: 14f
        limitRows = showMaxRows > -1
    }

    /**
     * All four are resource ids, colour resources for text and drawable resources for fills;
     * updateSelectedState resolves the colours through ViewUtils.getColor.
     */
    fun setTagColors(normalTxtColor: Int, selectTxtColor: Int, normalFillDrawRes: Int, selectFillDrawRes: Int) {
        this.normalTxtColor = normalTxtColor
        this.selectTxtColor = selectTxtColor
        this.normalFillDrawRes = normalFillDrawRes
        this.selectFillDrawRes = selectFillDrawRes
    }

    /**
     * With change2SelectUi false a click only reaches the listener; selection flags and colours
     * stay as they are.
     */
    fun setListenerAndSelectUi(listener: TagClickListener?, change2SelectUi: Boolean) {
        this.listener = listener
        this.change2SelectUi = change2SelectUi
    }

    /**
     * Only keeps references; nothing is drawn until buildTags, and unset styling comes from the
     * field initialisers.
     */
    constructor(context: Context?, boxView: FlexboxLayout?, datas: List<CommentTypeData>?) {
        this.context = context
        this.boxView = boxView
        commentTypes = datas
    }

    /**
     * 构建并显示
     */
    fun buildTags() {
        // Clearing first lets buildTags be called again; with null or empty data the box is simply
        // left empty.
        boxView?.removeAllViews()
        if (commentTypes == null || commentTypes!!.isEmpty()) {
            return
        }
        if (screenWidth == 0) {
            screenWidth = Dp2pxUtils.getScreenWidth(context)
        }
        val textCount = commentTypes!!.size
        // One width is shared by every tag, derived from the parent's used space, the horizontal
        // margin and defaultSpanCount.
        val spanWidth = TagViewUtils.calcSpanWidth(context, parentUsedSpaceDp, boxHorizontalMarginDp, defaultSpanCount)
        var isShortTxt = false
        for (i in 0 until textCount) {
            val currText = commentTypes?.get(i)?.mainTxt
            if (currText != null) {
                // Text of at most maxMainTxtLength characters counts as short: with the default 3,
                // "很好" is short and "非常满意" is not.
                isShortTxt = currText.length <= maxMainTxtLength
            }
            val subDesc = commentTypes?.get(i)?.subDescTxt
            var showTxt = commentTypes?.get(i)?.mainTxt ?: ""
            // For example mainTxt "好评" and subDesc "12" show as "好评 12"; a blank subDesc leaves
            // the main text alone.
            if (subDesc != null && !subDesc.isBlank()) {
                showTxt = "$showTxt $subDesc"
            }
            // Every item must have a non-null selected flag or the !! throws; the selected look is
            // drawn only when change2SelectUi is on.
            val isSelect = commentTypes?.get(i)?.selected!!
            val tv = TagViewUtils.addTagView(boxView, showTxt,
                    normalTxtColor, selectTxtColor,
                    normalFillDrawRes, selectFillDrawRes,
                    spanWidth, boxVerticalPaddingDp, boxHorizontalPaddingDp, boxHorizontalMarginDp, boxVerticalMarginDp,
                    isShortTxt,
                    change2SelectUi && isSelect,
                    labelTxtSize)

            //赋值得到每个点击的tag对应的数据
            (tv as TextView).tag = commentTypes?.get(i)
            // The sub description is coloured with the theme colour when selected and the footer
            // colour otherwise, the same pair updateSelectedState uses.
            if (openBeauty && subDesc != null && !subDesc.isBlank()) {
                val childColorId = if (isSelect) R.color.color_wm_com_theme else R.color.color_wm_com_footer
                TagViewUtils.setCommentSpan(tv, commentTypes?.get(i)?.mainTxt ?: "", subDesc, childColorId)
            }
        }
        // Runs after all tags are added so every child gets a handler bound to its position.
        addClickListeners()
    }

///////////////////////////////////////  私有实现  ////////////////////////////////////
    private fun addClickListeners() {
        val childCount = boxView!!.childCount
        for (i in 0 until childCount) {
            val childView = boxView?.getChildAt(i)
            if (childView != null) {
                // The captured i is the child position, which onTagClick uses as an index into
                // commentTypes, relying on one child per item in list order.
                childView.setOnClickListener { view -> onTagClick(i, view) }
            }
        }
    }

    /**
     * 一个tag被点击后的所有子tag色彩的更新
     */
    private fun onTagClick(clickedIndex: Int, v: View) {
        // In select mode the colours change at once and the listener runs 150 ms later on the
        // current thread's looper.
        if (change2SelectUi) {
            updateSelectedState(clickedIndex)

            //all current tags selected states work done, now notify the listener with,currentTv's selected state&click event
            Handler().postDelayed({ notifyListenerDelayed(v, clickedIndex) }, 150)
        } else {
            if (listener != null) {
                listener!!.onTagClick(v as TextView, v.tag as CommentTypeData, clickedIndex)
            }
        }
    }

    /**
     * The listener receives the item stored on the view's tag in buildTags, which by then carries
     * the updated selected flag.
     */
    private fun notifyListenerDelayed(v: View, clickedIndex: Int) {
        if (listener != null) {
            listener!!.onTagClick(v as TextView, v.tag as CommentTypeData, clickedIndex)
        }
    }

    private fun updateSelectedState(clickedIndex: Int) {
        if (clickedIndex < 0 || clickedIndex > commentTypes!!.size) {
            return
        }
        // Clearing every flag before setting the clicked one keeps a single selection; this
        // mutates the caller's CommentTypeData objects.
        commentTypes?.forEach {
            it.selected = false
        }

        //set current clicked state
        commentTypes?.get(clickedIndex)?.selected = true
        val childCount = boxView?.childCount ?: 0
        if (childCount <= 0) return
        var i = 0
        while (i < childCount) {
            val currCm = commentTypes?.get(i)
            val subDescTxt = currCm?.subDescTxt
            // Every child must be a TextView for this cast.
            val currTv = boxView?.getChildAt(i) as TextView
            //uses color sets&fillDrawables to update Tv state
            if (clickedIndex == i) {
                currTv.setBackgroundResource(selectFillDrawRes)
                currTv.setTextColor(ViewUtils.getColor(selectTxtColor))
                if (openBeauty && subDescTxt != null && !subDescTxt.isBlank()) {
                    TagViewUtils.setCommentSpan(currTv, currCm?.mainTxt, subDescTxt, R.color.color_wm_com_theme)
                }
            } else {
                currTv.setBackgroundResource(normalFillDrawRes)
                currTv.setTextColor(ViewUtils.getColor(normalTxtColor))
                if (openBeauty && subDescTxt != null && !subDescTxt.isBlank()) {
                    TagViewUtils.setCommentSpan(currTv, currCm?.mainTxt, subDescTxt, R.color.color_wm_com_footer)
                }
            }
            i++
        }
    }

    /**
     * Used for the screen width and the span width calculation.
     */
    internal var context: Context?
    internal var screenWidth = 0
    internal var boxView: FlexboxLayout?
    internal var parentUsedSpaceDp = 0
    internal var boxHorizontalMarginDp = 4
    internal var boxVerticalMarginDp = 12
    internal var boxHorizontalPaddingDp = 16
    internal var boxVerticalPaddingDp = 6f
    /**
     * Length limit for the short-text flag passed to each tag.
     */
    internal var maxMainTxtLength = 3
    internal var defaultSpanCount = 3f
    internal var openBeauty = false
    internal var labelTxtSize = 14f
    internal var limitRows = true
    internal var showMaxRows = -1
    @ColorRes
    internal var normalTxtColor = R.color.color_wm_com_body
    @ColorRes
    internal var selectTxtColor = R.color.white
    @DrawableRes
    internal var normalFillDrawRes = R.drawable.bg_box_fill_f7f9fc_r_7x
    @DrawableRes
    internal var selectFillDrawRes = R.drawable.bg_box_fill_theme_r_7x
    /**
     * Starts as an empty list; the constructor replaces it with its argument, which may be null.
     */
    internal var commentTypes: List<CommentTypeData>? = ArrayList()
    internal var listener: TagClickListener? = null
    internal var change2SelectUi = true

    /**
     * Gets the tapped view, its data item and its position.
     */
    interface TagClickListener {
        fun onTagClick(v: TextView?, clickedTxt: CommentTypeData?, clickedIndex: Int)
    }
}
