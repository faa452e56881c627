/*
 * Shows a dialog for entering or editing a short quick-reply tag and hands the result back through
 * ResultListener. A caller sets listener, then calls showForTag or showForTagAndNames, which shows
 * the dialog and fills the title and the text field from the given tag. onCreate binds the views,
 * keeps a live "n/4" counter, and enables confirm only while text is present. Confirm checks the
 * text for empty, too long and duplicate, then reports a new FastRelpyTagData that keeps the
 * edited tag's id. Every dismissal hides the soft keyboard.
 */
package com.renvitec.doctor.widget.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.FastRelpyTagData
import com.renvitec.doctor.utils.EditTextLimiter
import com.renvitec.base.util.KeyboardUtils2
import com.renvitec.frame.toast.ToastHelper

@SuppressLint("SetTextI18n")
class FastReplyTagDialog(
    ctx: Context,
    initialTag: FastRelpyTagData?
) : Dialog(ctx, R.style.ShowKeyBoard) {
    interface ResultListener {
        fun onTagSaved(tag: FastRelpyTagData?)
        fun onCancel()
    }

    /**
     * Upper limit on tag length, used by the input filter, the counter text and the confirm check.
     */
    val maxLength = 4
    var tag: FastRelpyTagData? = initialTag
    var owner: Context? = ctx
    var titleView: TextView? = null
    var confirmView: TextView? = null
    var cancelView: TextView? = null
    var contentEdit: EditText? = null
    var counterView: TextView? = null
    var listener: ResultListener? = null
    /**
     * Names the new text must not equal exactly, read when confirm is tapped; null or empty skips
     * the duplicate check.
     */
    var existingNames: List<String>? = null

    fun showForTag(tag: FastRelpyTagData?) {
        showForTagAndNames(tag, null)
    }

    /**
     * A null tag means adding, so the add title is shown; a non-null tag means editing, so the
     * edit title is shown and its text is preloaded.
     */
    fun showForTagAndNames(tag: FastRelpyTagData?, existingNames: List<String>?) {
        // show() runs onCreate on first use, so the view fields are bound before they are filled
        // below.
        super.show()
        this.tag = tag
        if (titleView != null) {
            titleView!!.text = owner?.resources?.getString(
                if (tag == null) R.string.fastReplyDialogName else R.string.fastReplyDialogEditName
            )
        }
        if (contentEdit != null) {
            // Clears the field when there is no tag text, so text from an earlier use does not
            // remain.
            contentEdit!!.setText(if (tag?.text.isNullOrEmpty()) "" else tag!!.text)
        }
        tag?.text?.let {
            // Puts the cursor at the end of the preloaded text.
            contentEdit?.setSelection(it.length)
        }
        this.existingNames = existingNames
        KeyboardUtils2.showSoftInput(contentEdit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fast_reply_tag_add)
        titleView = findViewById(R.id.tvTitle)
        confirmView = findViewById(R.id.tvYes)
        cancelView = findViewById(R.id.tvNo)
        contentEdit = findViewById(R.id.tvContent)
        counterView = findViewById(R.id.tvCounter)
        contentEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // For example, typing "ab" shows "2/4".
                    counterView?.text = it.toString().length.toString() + "/" + maxLength
                    // An empty field disables confirm, so an empty tag cannot be submitted by
                    // tapping.
                    confirmView?.isEnabled = it.toString().isNotEmpty()
                    confirmView?.isClickable = it.toString().isNotEmpty()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        EditTextLimiter.applyFilters(contentEdit, maxLength)
        // The keyboard's Done action runs the same validation as tapping confirm.
        contentEdit?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                confirmView?.performClick()
                true
            } else false
        }
        confirmView?.setOnClickListener {
            val content = contentEdit?.text.toString()
            when {
                content.isEmpty() -> ToastHelper.showDefault("标签不能为空")
                content.length > maxLength -> ToastHelper.showDefault("标签最多支持" + maxLength + " 个字")
                // The comparison is exact, so a case or whitespace difference counts as a new
                // name.
                !existingNames.isNullOrEmpty() && existingNames!!.any { it == content } -> 
                    ToastHelper.showDefault("已存该标签，无法新增")
                else -> {
                    listener?.onTagSaved(FastRelpyTagData().apply {
                        // The id is copied only when editing, so the caller can tell an update
                        // from an addition.
                        tag?.let { id = it.id }
                        text = content
                    })
                    dismiss()
                }
            }
        }
        cancelView?.setOnClickListener {
            // The dialog closes before onCancel runs.
            dismiss()
            listener?.onCancel()
        }
        setOnDismissListener { KeyboardUtils2.hideKeyboard(contentEdit) }
    }
}
