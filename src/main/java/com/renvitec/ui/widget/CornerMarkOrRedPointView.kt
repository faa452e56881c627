/*
 * A vertically centered LinearLayout that shows one of three indicators: an image loaded from a
 * URL, a numbered red badge, or a plain red dot. Each set method first calls removeAll, so at most
 * one indicator is present and the other two fields are null. The removeX methods only detach a
 * view, and its field still returns it afterwards.
 */
package com.renvitec.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.renvitec.ui.drawable.RectangleDrawable
import com.renvitec.ui.imageview.round.RoundImageView
import com.renvitec.ui.utils.dp


/**
 * 展示角标或者红点，[removeAll]后会置空
 */
class CornerMarkOrRedPointView : LinearLayout {
    /**
     * These fields can be read from outside but change only through the set methods and removeAll
     * in this class.
     */
    var cornerMarkView: RoundImageView? = null
        private set
    var numberRedView: RedPointView? = null
        private set
    var redPointView: View? = null
        private set

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        gravity = Gravity.CENTER_VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        gravity = Gravity.CENTER_VERTICAL
    }

    constructor(context: Context) : super(context) {
        gravity = Gravity.CENTER_VERTICAL
    }

    fun removeAll() {
        removeAllViews()
        numberRedView = null
        cornerMarkView = null
        redPointView = null
    }

    fun removeCornerMarkView() {
        // The check skips a null field or a view that is already detached, so calling this twice
        // is harmless.
        if (cornerMarkView != null && cornerMarkView!!.parent != null) removeView(cornerMarkView)
    }

    fun removeNumberRedView() {
        if (numberRedView != null && numberRedView!!.parent != null) removeView(numberRedView)
    }

    fun removeRedPointView() {
        if (redPointView != null && redPointView!!.parent != null) removeView(redPointView)
    }

    /**
     * width is used as raw pixels, where the default -2 is LayoutParams.WRAP_CONTENT, while height
     * is in dp and converted here, so the default gives a 14.dp() tall mark.
     */
    fun setCornerMarkUrl(url: String, width: Int = -2, height :Int= 14) {
        removeAll()
        val mark = RoundImageView(context)
        mark.setImageUrl(url)
        mark.layoutParams = ViewGroup.LayoutParams(
            width,
            height.dp()
        )
        cornerMarkView = mark
        addView(cornerMarkView)
    }

    /**
     * The number and the width and size values go unchanged to RedPointView; only the white text
     * color is fixed here.
     */
    fun setNumberRedView(text: Int, oneWidth :Int= 14, twoWidth:Int = 24, textSize:Int =11) {
        removeAll()
        val redNumber = RedPointView(context)
        redNumber.setOneWidth(oneWidth)
        redNumber.setTwoWidth(twoWidth)
        redNumber.setTextColor(Color.WHITE)
        redNumber.setTextSize(textSize)
        redNumber.setRedPointText(text)
        numberRedView = redNumber
        addView(numberRedView)
    }

    fun setRedPoint(width: Int = 8.dp(), containerHeight :Int= 14) {
        removeAll()
        layoutParams.height = containerHeight.dp()
        val redPoint = View(context)
        redPoint.background = RectangleDrawable(Color.parseColor("#F95046"), true)
        // The dot is a square of width by width pixels.
        redPoint.layoutParams = ViewGroup.LayoutParams(width, width)
        redPointView = redPoint
        addView(redPointView)
    }
}
