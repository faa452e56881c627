/*
 * Focusable popup that guides the user to a to-do item. bind copies a MessageTabHelpInfo's text,
 * action label and URL into the views. The action button later reads that URL back from its tag to
 * open a web page.
 */
package com.renvitec.doctor.views.wemay

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.renvitec.doctor.binding.PopMessageTabTodoBinding
import com.renvitec.doctor.models.entity.MessageTabHelpInfo
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.ui.utils.onAvoidFastClick

/**
 * 首页-消息-待办引导-浮窗
 */
class MessageTabToDoPop(
    val context: Context,
) : PopupWindow(context) {

    private val binding: PopMessageTabTodoBinding = PopMessageTabTodoBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        this.isOutsideTouchable = false
        this.isFocusable = true
        // A fully transparent background, so only the inflated layout is visible.
        this.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))

        binding.imageViewClose.setOnClickListener { dismiss() }

        binding.textViewToDoNext.onAvoidFastClick {
            // If no String URL has been bound, the click does nothing and the popup stays open.
            val url = (it.tag as? String) ?: return@onAvoidFastClick
            PageInterceptor.openWebPage(context, "", url, 0)
            dismiss()
        }
    }

    fun bind(data: MessageTabHelpInfo): MessageTabToDoPop {
        binding.textViewContent.text = data.text
        binding.textViewToDoNext.text = data.action
        binding.textViewToDoNext.tag = data.url

        // Returns this so the call can be chained.
        return this
    }
}
