/*
 * A quantity stepper: a RelativeLayout that inflates a number field between a decrement and an
 * increment button, reads sizes, editability, bounds, default and step from XML attributes, and
 * keeps the shown number within minValue..maxValue. Each button click reads the current text
 * through getCountValue, moves it by addStep, clamps it with parseValue2LimitArea, writes it back
 * and refreshes the buttons through setBtnState. The child views are looked up lazily, so they can
 * be used only after initView has inflated the layout.
 */
package com.renvitec.ui.shopview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renvitec.ui.R
import com.renvitec.tools.devices.Dp2pxUtils

class ShopCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Resolved on first use; before View.inflate in initView runs, this lookup would find no
     * child.
     */
    private val mEtnNumber by lazy {
        findViewById<EditText>(R.id.etNumber)
    }
    private val mBtnDel by lazy {
        findViewById<TextView>(R.id.ivDel)
    }
    private val mBtnAdd by lazy {
        findViewById<TextView>(R.id.ivAdd)
    }
    var minValue: Int = 1
    var maxValue: Int = 10
    var defaultValue: Int = 3
    var addStep: Int = 1

    init {
        initView(context, attrs)
    }

    @SuppressLint("SetTextI18n")
    private fun initView(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.layout_shopping_count_view, this)
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.ShopCountView
        )
        val btnSize = attributes.getDimensionPixelOffset(
            R.styleable.ShopCountView_btnSize,
            Dp2pxUtils.toPx(getContext(), 28f)
        )
        val inputViewWidth = attributes.getDimensionPixelOffset(
            R.styleable.ShopCountView_inputViewWidth,
            Dp2pxUtils.toPx(getContext(), 72f)
        )
        val inputViewHeight = attributes.getDimensionPixelOffset(
            R.styleable.ShopCountView_inputViewHeight,
            Dp2pxUtils.toPx(getContext(), 32f)
        )
        val inputEditable = attributes.getBoolean(
            R.styleable.ShopCountView_inputEditable,
            false
        )
        // Attributes left out of the XML fall back to the same numbers as the property
        // initializers above.
        minValue = attributes.getInteger(R.styleable.ShopCountView_minValue, 1)
        maxValue = attributes.getInteger(R.styleable.ShopCountView_maxValue, 10)
        defaultValue = attributes.getInteger(R.styleable.ShopCountView_defaultValue, 3)
        addStep = attributes.getInteger(R.styleable.ShopCountView_addStep, 1)

        mEtnNumber.apply {
            // Only positive sizes replace the inflated layout's own dimensions.
            if (inputViewWidth > 0) layoutParams.width = inputViewWidth
            if (inputViewHeight > 0) layoutParams.height = inputViewHeight
            // When false, the field is disabled, so only the buttons can change the value.
            isEnabled = inputEditable
            setText(parseValue2LimitArea(defaultValue).toString())
        }
        if (btnSize > 0) {
            mBtnDel.layoutParams.width = btnSize
            mBtnDel.layoutParams.height = btnSize
            mBtnAdd.layoutParams.width = btnSize
            mBtnAdd.layoutParams.height = btnSize
        }
        setBtnState(parseValue2LimitArea(defaultValue))

        mBtnDel.setOnClickListener(this)
        mBtnAdd.setOnClickListener(this)
        // Equal bounds are rejected too, so min 5 with max 5 throws during construction.
        if (maxValue <= minValue) {
            throw Exception("value illeage Exception ,maxValue must bigger then minValue")
        }
    }

    /**
     * Both branches move by exactly addStep before clamping: with text "4", step 2 and bounds
     * 1..10, delete gives 2 and add gives (4+1)+2-1 = 6.
     */
    private fun onValueBtnClicked(isDel: Boolean): Int {
        var beforeValue = getCountValue()
        return if (isDel)
            parseValue2LimitArea(beforeValue - addStep)
        else
            parseValue2LimitArea(++beforeValue + addStep - 1)
    }

    // Clamps the value into [minValue, maxValue]
    private fun parseValue2LimitArea(inputValue: Int): Int {
        val bePraseValue: Int
        // Comparisons are inclusive, so bound values map to themselves: with bounds 1..10, 0
        // becomes 1, 12 becomes 10 and 7 stays 7.
        if (inputValue <= minValue) {
            bePraseValue = minValue
        } else if (inputValue >= maxValue) {
            bePraseValue = maxValue
        } else {
            bePraseValue = inputValue
        }
        return bePraseValue
    }

    private fun setBtnState(newValue: Int) {
        // A button is selected only while a step in its direction can still change the value, so
        // at minValue the delete button is deselected.
        val atMinState = newValue == minValue
        val atMaxState = newValue == maxValue
        mBtnDel.isSelected = !atMinState
        mBtnAdd.isSelected = !atMaxState
    }

    fun getCountValue(): Int {
        val value = mEtnNumber.text.toString()
        // Empty or unparsable text, such as "-" or a number beyond the Int range, yields
        // defaultValue without clamping; parsed numbers are clamped.
        return if (value.isEmpty()) defaultValue else try {
            parseValue2LimitArea(value.toInt())
        } catch (e: NumberFormatException) {
            defaultValue
        }
    }

    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        if (v == null) return
        when (v.id) {
            R.id.ivDel -> {
                val value = onValueBtnClicked(true)
                mEtnNumber.setText(value.toString())
                setBtnState(value)
            }

            R.id.ivAdd -> {
                val value = onValueBtnClicked(false)
                mEtnNumber.setText(value.toString())
                setBtnState(value)
            }
        }
    }

    fun reset() {
        // Shows defaultValue clamped into the current bounds.
        mEtnNumber.setText(parseValue2LimitArea(defaultValue).toString())
        setBtnState(defaultValue)
    }

    fun setMinMaxDef(min: Int, max: Int, defaultValue: Int, step: Int) {
        // Arguments are accepted in either order: min 10 with max 2 gives bounds 2..10.
        // defaultValue is raised to at least the new minimum, and a step below 1 becomes 1.
        this.minValue = Math.min(min, max)
        this.maxValue = Math.max(min, max)
        this.defaultValue = Math.max(this.minValue, defaultValue)
        this.addStep = if (step < 1) 1 else step
        // This reads the parameter, not the stored field, but clamping shows the same value:
        // default -5 with bounds 2..10 shows 2 either way.
        mEtnNumber.setText(parseValue2LimitArea(defaultValue).toString())
    }
}
