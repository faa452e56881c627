/*
 * A FrameLayout that inflates a layout holding a text view and an arrow image, then fills the text
 * from XML attributes. Each constructor inflates the binding before calling init, because init
 * writes text and size through mBinding. Afterwards setSelected switches both children together:
 * selected shows the theme text color with the blue up arrow, unselected shows the dark gray text
 * with the gray down arrow.
 */
package com.renvitec.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.renvitec.ui.R
import com.renvitec.ui.databinding.ArrowUpOrDownTextviewContainerBinding
import com.renvitec.ui.utils.getColor
import com.renvitec.ui.utils.setTextSizeByPx
import com.renvitec.ui.utils.sp

class ArrowUpOrDownTextViewContainer : FrameLayout {
    private val mBinding: ArrowUpOrDownTextviewContainerBinding


    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this with attachToRoot true adds the inflated layout as this container's child,
        // so the binding's views are on screen and ready before init runs.
        mBinding = ArrowUpOrDownTextviewContainerBinding.inflate(inflater, this, true)
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = ArrowUpOrDownTextviewContainerBinding.inflate(inflater, this, true)
        init(context, attrs)
    }

    constructor(context: Context) : super(context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = ArrowUpOrDownTextviewContainerBinding.inflate(inflater, this, true)
        // With no AttributeSet, init reads no XML values and uses its fallbacks: empty text, the
        // 14.sp() size and the layout's own maxEms.
        init(context, null)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ArrowUpOrDownTextViewContainer)
        val text = a.getString(R.styleable.ArrowUpOrDownTextViewContainer_android_text)
        // getDimension returns pixels, so the value goes to setTextSizeByPx rather than a
        // scaled-unit setter, which would convert it a second time.
        val textSize = a.getDimension(
            R.styleable.ArrowUpOrDownTextViewContainer_android_textSize,
            14.sp().toFloat()
        )
        val maxLen =
            a.getInt(R.styleable.ArrowUpOrDownTextViewContainer_android_maxEms, -1)
        // All three values are read into locals before the TypedArray is recycled, because it must
        // not be read afterwards.
        a.recycle()
        setText(text ?: "")
        mBinding.tvText.setTextSizeByPx(textSize)
        if (maxLen != -1) mBinding.tvText.maxEms = maxLen
    }

    /**
     * Direct access to the children; any color or image set through them is replaced on the next
     * setSelected call.
     */
    val arrowView: ImageView
        get() = mBinding.ivArrow
    val textView: TextView
        get() = mBinding.tvText

    override fun setSelected(selected: Boolean) {
        // The super call runs first so the View's own selected state stays in sync; only then are
        // the text color and arrow image swapped.
        super.setSelected(selected)
        if (selected) {
            mBinding.tvText.setTextColor(getColor(R.color.color_wm_com_theme))
            mBinding.ivArrow.setImageResource(R.mipmap.ic_blue_arrow_up)
        } else {
            mBinding.tvText.setTextColor(getColor(R.color.color_181E2E))
            mBinding.ivArrow.setImageResource(R.mipmap.ic_gray_arrow_down)
        }
    }

    fun setText(text: String) {
        mBinding.tvText.text = text
    }
}
