/*
 * Wraps a password field and an eye toggle in a linear layout inflated from a view binding.
 * Construction reads the hint and text size from the XML attributes, wires the eye to switch the
 * field between masked and plain text, and turns off long-press and text selection on the field.
 * Callers read the trimmed input through text and can cap its length with setMaxEms.
 */
package com.renvitec.ui.widget

import android.content.Context
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.renvitec.ui.R
import com.renvitec.ui.databinding.PasswordEditContainerBinding
import com.renvitec.ui.utils.setTextSizeByPx
import com.renvitec.ui.utils.sp
import com.renvitec.ui_library.widget.ClearableEditText

/**
 * @Description 密码框容器
 */
class WMPasswordEditContainer(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Inflated during property initialisation, which runs before the init block, so init can
     * already use the bound views.
     */
    private val mBinding: PasswordEditContainerBinding = PasswordEditContainerBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
    val eyeImageView: ImageView
        get() = mBinding.eyeImageView

    val passwordEditView : ClearableEditText
        get() = mBinding.passwordEditText

    /**
     * Trimmed, so any leading or trailing spaces typed into the password are dropped from the
     * returned value.
     */
    val text
        get() = mBinding.passwordEditText.text.toString().trim()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WMPasswordEditContainer)
        val passwordInputHint = typedArray.getString(R.styleable.WMPasswordEditContainer_android_hint)
        // Without a textSize attribute, the size falls back to 18sp converted to pixels.
        // getDimension also returns pixels, which matches what setTextSizeByPx takes.
        val passwordInputTextSize = typedArray.getDimension(R.styleable.WMPasswordEditContainer_android_textSize, sp(18).toFloat())
        typedArray.recycle()
        eyeImageView.setOnClickListener {
            // Selected means the password is shown in plain text. Each tap flips that state, swaps
            // the transformation, and then puts the cursor back at the end of the text.
            eyeImageView.isSelected = !eyeImageView.isSelected
            if (eyeImageView.isSelected) {
                mBinding.passwordEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mBinding.passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            mBinding.passwordEditText.setSelection(mBinding.passwordEditText.length())
        }
        eyeImageView.isSelected = false
        mBinding.passwordEditText.hint = passwordInputHint
        mBinding.passwordEditText.setLongClickable(false)
        mBinding.passwordEditText.setTextSizeByPx(passwordInputTextSize)
        mBinding.passwordEditText.setTextIsSelectable(false)
    }

    fun setMaxEms(maxEms: Int) {
        // Replaces any existing input filters with a single length limit. The limit counts
        // characters, not ems.
        mBinding.passwordEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxEms))
    }
}
