/*
 * A RelativeLayout that inflates an editor plus a "count / total" label, styles them from XML
 * attributes and keeps the count in step with the text length through a TextWatcher registered in
 * initView. If the disable-over-max flag is set, an edit that passes the limit is undone by
 * restoring the text saved before the edit. Otherwise the count switches to the error colour.
 * actionTextOverListener fires in both over-limit cases, while actionTextChange fires only on
 * accepted edits. setCounter and setText replace the text and limit from outside, and
 * getCounterValue and isContentOK read the number back from the count label rather than from the
 * text.
 */
package com.renvitec.ui.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.renvitec.tools.log.XLog
import com.renvitec.ui.R
import com.renvitec.tools.devices.Dp2pxUtils
import com.renvitec.ui.utils.getColor
import com.renvitec.ui.utils.getDeepGreyColor
import com.renvitec.ui.utils.getLightBlackColor

class CounterEditText : RelativeLayout {
    var actionTextChange: ((String) -> Unit)? = null
    /**
     * Each lazy view is looked up on first use, so it must not be read before initView has
     * inflated the layout into this view.
     */
    private val mEditTextMain: EditText by lazy {
        findViewById<EditText>(R.id.editTextMain)
    }
    private val mTvCounter: TextView by lazy {
        findViewById<TextView>(R.id.tvCounter)
    }
    private val mTvDivider: TextView by lazy {
        findViewById<TextView>(R.id.tvSplit)
    }
    private val mTvTotal: TextView by lazy {
        findViewById<TextView>(R.id.tvTotal)
    }
    /**
     * The character limit compared against the text length in the watcher and shown in mTvTotal;
     * the attribute can override it, and setCounter can override both.
     */
    private var mCounterMaxLen = 100
    private var mDisableOverMaxLength: Boolean = false
    /**
     * The counter's current colour is compared against these two so that setTextColor is only
     * called when the state actually changes.
     */
    private var mCounterErrColor: Int = 0
    private var mCounterNormalColor: Int = 0
    var actionTextOverListener: (() -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):super(context, attrs, defStyleAttr){
        initView(context, attrs)
    }

    @SuppressLint("SetTextI18n")
    private fun initView(context: Context, attrs: AttributeSet?) {
        // Inflating must come before the first lazy view field is read, or findViewById finds
        // nothing for the non-null fields.
        View.inflate(context, R.layout.layout_counter_edit_text, this)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CounterEditText)

        // WRAP_CONTENT is the default here. Because only positive heights are applied below, the
        // layout's own height is kept unless an explicit size is given.
        val editTextHeight = typeArray.getDimensionPixelOffset(R.styleable.CounterEditText_counterEtHeight, ViewGroup.LayoutParams.WRAP_CONTENT)
        val tvHeight = typeArray.getDimensionPixelOffset(R.styleable.CounterEditText_counterHeight, ViewGroup.LayoutParams.WRAP_CONTENT)

        val editTextColor = typeArray.getColor(R.styleable.CounterEditText_counterEtTextColor, getDeepGreyColor())
        val editTextHintColor = typeArray.getColor(R.styleable.CounterEditText_counterEtHintTextColor, getLightBlackColor())
        // Defaults are converted from sp to pixels so they share a unit with the attribute value,
        // which is applied with COMPLEX_UNIT_PX. For example, 16sp at a scale of 3 becomes 48px.
        val editTextSize = typeArray.getDimensionPixelOffset(R.styleable.CounterEditText_counterEtTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics).toInt())
        val tvSize = typeArray.getDimensionPixelOffset(R.styleable.CounterEditText_counterTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics).toInt())
        val editTextLineSpacing = typeArray.getDimensionPixelOffset(R.styleable.CounterEditText_counterEtLineSpace, 0)

        val editTextHint = typeArray.getString(R.styleable.CounterEditText_counterEtHintTxt)
        mCounterMaxLen = typeArray.getInteger(R.styleable.CounterEditText_counterEtMaxLength, 100)
        mCounterNormalColor = typeArray.getColor(R.styleable.CounterEditText_counterNormalTextColor, getLightBlackColor())
        mCounterErrColor = typeArray.getColor(R.styleable.CounterEditText_counterErrTextColor, getColor(R.color.red))

        val etMinLines = typeArray.getInteger(R.styleable.CounterEditText_counterEtMinLines, 1)
        val etMaxLines = typeArray.getInteger(R.styleable.CounterEditText_counterEtMaxLines, 10000)
        val etPadding = typeArray.getDimensionPixelOffset(R.styleable.CounterEditText_counterEtPadding, Dp2pxUtils.toPx(context, 15f))
        val tvRight = typeArray.getDimensionPixelOffset(R.styleable.CounterEditText_counterRightMargin, Dp2pxUtils.toPx(context, 15f))
        val tvBottom = typeArray.getDimensionPixelOffset(R.styleable.CounterEditText_counterBottomMargin, Dp2pxUtils.toPx(context, 8f))
        val etPaddingTop = typeArray.getDimensionPixelOffset(R.styleable.CounterEditText_counterEtPaddingTop, Dp2pxUtils.toPx(context, 10f))
        val etPaddingBottom = typeArray.getDimensionPixelOffset(R.styleable.CounterEditText_counterEtPaddingBottom, Dp2pxUtils.toPx(context, 0f))

        // 是否禁止输入超过最大值(true:禁止，超出最大值无法输入)
        mDisableOverMaxLength = typeArray.getBoolean(R.styleable.CounterEditText_disableOverMaxLength, false)

        // 是否可滑动
        val editTextScrollable = typeArray.getBoolean(R.styleable.CounterEditText_counterEtScrollable, false)

        // Negative defaults such as WRAP_CONTENT are skipped. The counter heights further down are
        // assigned even when the attribute is unset.
        if (editTextHeight > 0) {
            mEditTextMain.layoutParams.height = editTextHeight
        }

        mEditTextMain.setHintTextColor(editTextHintColor)
        mEditTextMain.hint = editTextHint ?: "请输入内容"
        mEditTextMain.setTextColor(editTextColor)
        mEditTextMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize.toFloat())
        mEditTextMain.setPadding(etPadding, etPaddingTop, etPadding, etPaddingBottom)
        mEditTextMain.minLines = etMinLines
        mEditTextMain.maxLines = etMaxLines
        if (editTextLineSpacing > 0) {
            mEditTextMain.setLineSpacing(editTextLineSpacing.toFloat(), 1f)
        }
        // Only when scrolling is requested does the field get a scrolling movement method;
        // otherwise the default is kept.
        if (editTextScrollable) {
            mEditTextMain.movementMethod = ScrollingMovementMethod.getInstance()
        }

        mTvCounter.setTextColor(mCounterNormalColor)
        mTvDivider.setTextColor(mCounterNormalColor)
        mTvTotal.setTextColor(mCounterNormalColor)

        mTvCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSize.toFloat())
        mTvDivider.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSize.toFloat())
        mTvTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSize.toFloat())

        // The counter starts at zero and the total shows the limit. Any initial text arrives later
        // through setCounter or setText.
        mTvCounter.text = "0"
        mTvTotal.text = "$mCounterMaxLen"

        mTvTotal.layoutParams.height = tvHeight
        mTvCounter.layoutParams.height = tvHeight
        mTvDivider.layoutParams.height = tvHeight

        (mTvTotal.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = tvRight
        (mTvTotal.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = tvBottom

        mEditTextMain.addTextChangedListener(object : TextWatcher {
            // Holds the text seen just before each edit, so that an over-limit edit can be rolled
            // back to it.
            private var textChangeBefore: CharSequence? = null
            private var editStart: Int = 0
            private var editEnd: Int = 0

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                textChangeBefore = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // With a limit of 100, pasting 5 characters into 100 gives a length of 105, so the
                // old text is restored. The nested setText runs this watcher again with 100
                // characters, which takes the else branch and updates the counter.
                if (mDisableOverMaxLength && s.toString().length > mCounterMaxLen) {
                    mEditTextMain.setText(textChangeBefore)
                    // Posted so that the caret moves to the end only after the restoring setText
                    // and its watcher calls have finished.
                    mEditTextMain.post {
                        mEditTextMain
                                .setSelection(mEditTextMain.text.toString().length)
                    }
                    actionTextOverListener?.invoke()
                } else {
                    actionTextChange?.invoke(s.toString())
                    editStart = mEditTextMain.selectionStart
                    editEnd = mEditTextMain.selectionEnd
                    mTvCounter.apply {
                        val curColor = currentTextColor
                        // Over-limit text is allowed in this branch. For example, 105 characters
                        // against 100 shows 105 in the error colour, and the listener fires on
                        // every such edit.
                        if (s.length > mCounterMaxLen) {
                            if (curColor != mCounterErrColor) {
                                setTextColor(
                                    mCounterErrColor)
                            }
                            actionTextOverListener?.invoke()
                        } else if (curColor != mCounterNormalColor) {
                            setTextColor(mCounterNormalColor)
                        }

                        // The counter counts raw characters, whitespace included, while getText
                        // trims.
                        text = "" + s.length
                    }
                }
            }
        })

        // A tap both focuses the field and asks for the soft keyboard.
        mEditTextMain.setOnClickListener {
            forceRequestFocus()
        }

        // Recycled only after every attribute has been read.
        typeArray.recycle()
    }


    /**
     * A null watcher is ignored. Added watchers run after the internal counter watcher, which was
     * registered first.
     */
    fun addTextWatcher(watcher: TextWatcher?) {
        watcher?.let {
            mEditTextMain.addTextChangedListener(watcher)
        }
    }

    /**
     * 强制获取焦点和弹出键盘
     */
    fun forceRequestFocus() {
        XLog.d("已强制获取焦点")
        showKeyboard(mEditTextMain)
    }

    /**
     * Parses the counter label, so it reflects the last length written there; a label that is not
     * numeric gives 0.
     */
    fun getCounterValue(): Int {
        return try {
            mTvCounter.text.toString().trim { it <= ' ' }.toInt()
        } catch (e: NumberFormatException){
            0
        }
    }

    fun getMainEditText(): EditText {
        return mEditTextMain
    }

    /**
     * Trims characters up to and including space at both ends; despite the nullable type, it
     * returns a string.
     */
    fun getText(): String? {
        return mEditTextMain.text.toString().trim { it <= ' ' }
    }

    /**
     * Length equal to the limit counts as valid, for example 100 against 100.
     */
    fun isContentOK(): Boolean {
        return getCounterValue() <= mCounterMaxLen
    }

    fun isInterceptScrollEvent(isIntercept: Boolean) {
        // Passing false does nothing and does not remove a listener set by an earlier call.
        if (!isIntercept) {
            return
        }
        if (mEditTextMain == null) {
            return
        }
        // Stops the parent from intercepting from press through move, and releases it on lift, so
        // an enclosing scroller does not take drags inside the field. Returning false lets the
        // EditText still handle each event.
        mEditTextMain.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                view.parent.requestDisallowInterceptTouchEvent(true)
            }
            if (event.action == MotionEvent.ACTION_MOVE) {
                view.parent.requestDisallowInterceptTouchEvent(true)
            }
            if (event.action == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the text-change callback is cleared on detach; actionTextOverListener stays set.
        actionTextChange = null
    }

    fun setCounter(initTxt: String?, maxCounter: Int? = null) {
        // Null or empty input clears the field. The watcher also rewrites the counter during
        // setText, so the explicit assignment simply repeats it.
        if (TextUtils.isEmpty(initTxt)) {
            mEditTextMain.setText("")
            mTvCounter.text = "0"
        } else {
            // The text is set before a new limit is stored, so the watcher checks it against the
            // previous limit.
            mEditTextMain.setText(initTxt)
            // The caret moves to the end so that typing continues after the restored text.
            mEditTextMain.setSelection(mEditTextMain.text.length)
            mTvCounter.text = "${mEditTextMain.text.length}"
        }

        // A null maxCounter leaves both the limit and the total label unchanged.
        maxCounter?.let {
            mTvTotal.text = if (maxCounter > 0) maxCounter.toString() else "100"
            mCounterMaxLen = maxCounter
        }
    }

    fun setFilters(filters: Array<InputFilter>?) {
        mEditTextMain.filters = filters
    }

    fun setText(txt: String?) {
        // The text is set here, and setCounter sets it again with the current limit, so the
        // watcher runs once for each call.
        mEditTextMain.setText(txt)
        setCounter(txt, mCounterMaxLen)
    }

    fun showKeyboard(editText:EditText?){
        editText?.let {
            // Focus is requested first so that the input method attaches to this field before the
            // keyboard is shown.
            editText.requestFocus()
            val inputManager = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as
                    InputMethodManager
            inputManager.showSoftInput(editText, 1)
        }
    }

}
