/*
 * Configures an EditText so that selection and the copy, cut, paste and select-all commands do
 * nothing, which leaves typing as the way to change its text.
 */
package com.renvitec.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatEditText

/**
 * 安全输入框：禁止长按选择、复制、剪切、粘贴，内容只能键入
 */
class SafetyEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyle) {

    init {
        isLongClickable = false
        setTextIsSelectable(false)
        // Returning false from onCreateActionMode stops the selection toolbar from opening.
        customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean = when (id) {
        // Returning false for these menu ids skips the copy, cut, paste, plain paste and
        // select-all work; every other id goes to the normal handling.
        android.R.id.copy, android.R.id.cut, android.R.id.paste, android.R.id.pasteAsPlainText, android.R.id.selectAll -> false
        else -> super.onTextContextMenuItem(id)
    }
}
