package com.renvitec.ui.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 安全字母键盘：三排字母键，末行为删除与完成；按键交给 [OnSmartKeyboardListener]，
 * 普通键回调 (键盘类型, 字符码, 字符)，显示/隐藏时回调 onVisiableStateChanged
 */
class SmartKeyboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var listener: OnSmartKeyboardListener? = null
    var keyboardType = KEYBOARD_LETTER

    init {
        orientation = VERTICAL
        ROWS.forEach { row ->
            val line = LinearLayout(context)
            // Zero width with weight 1 makes the keys in a row share its width equally.
            // keyboardType is read at click time, so changing it later affects the callbacks.
            row.forEach { c -> line.addView(key(c.toString()) { listener?.onNormalKeyPressed(keyboardType, c.code, c.toString()) }, LayoutParams(0, keyHeight(), 1f)) }
            addView(line)
        }
        val last = LinearLayout(context)
        last.addView(key("删除") { listener?.onDeleteAction(keyboardType) }, LayoutParams(0, keyHeight(), 1f))
        last.addView(key("完成") { listener?.onFinishAction(keyboardType) }, LayoutParams(0, keyHeight(), 1f))
        addView(last)
    }

    /**
     * 44dp in pixels. For example, density 3 gives 132px.
     */
    private fun keyHeight() = (44 * resources.displayMetrics.density).toInt()

    private fun key(label: String, action: () -> Unit) = TextView(context).apply {
        text = label
        gravity = Gravity.CENTER
        setOnClickListener { action() }
    }

    fun setOnSmartKeyboardListener(listener: OnSmartKeyboardListener?) {
        this.listener = listener
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only this view's own visibility change is reported, not a change coming from an
        // ancestor.
        if (changedView === this) listener?.onVisiableStateChanged(keyboardType, visibility == VISIBLE)
    }

    companion object {
        const val KEYBOARD_LETTER = 1
        private val ROWS = listOf("qwertyuiop", "asdfghjkl", "zxcvbnm")
    }
}
