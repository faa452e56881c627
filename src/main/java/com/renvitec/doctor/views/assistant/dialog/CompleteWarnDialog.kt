/*
 * Shows a centered, content-sized dialog on a transparent window background with four warning
 * lines and a button that closes it. Each line has a fixed character range coloured blue. The
 * binding is created in onCreate, so the views only exist once the dialog has been created.
 */
package com.renvitec.doctor.views.assistant.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import com.renvitec.doctor.binding.CompleteWarnDialogBinding
import com.renvitec.ui.utils.onAvoidFastClick

class CompleteWarnDialog(context: Context) : Dialog(context) {

    /**
     * This is assigned in onCreate, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CompleteWarnDialogBinding

    fun highlightText(textView: TextView, text: String) {
        val spannable = SpannableString(text)
        // The same range is used for every text. In "1、若有“未使用”状态的项目", indices 5 to 7 are the
        // status word inside the quotes. A text shorter than 8 characters would make setSpan
        // throw.
        val start = 5 // 0-based index
        val end = 8   // exclusive

        // 设置颜色为 #1492FF
        val colorSpan = ForegroundColorSpan(Color.parseColor("#1492FF"))
        spannable.setSpan(colorSpan, start, end, 0)

        textView.text = spannable
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CompleteWarnDialogBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        setContentView(binding.root)

        // 设置窗口自适应内容（wrap_content）
        window?.apply {
            attributes?.let { lp ->
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            // The changed attributes are assigned back so the window applies the wrap_content
            // size.
            setAttributes(attributes)
            setBackgroundDrawableResource(android.R.color.transparent) // 可选，去除默认背景

            // 可选：设置对话框居中
            setGravity(Gravity.CENTER)
        }


        highlightText(binding.warn1,"1、若有“未使用”状态的项目")
        highlightText(binding.warn2,"2、若有“待补费”状态的项目")
        highlightText(binding.warn3,"3、若有“已补费”状态的项目")
        highlightText(binding.warn4,"4、若有“退款中”状态的项目")

        binding.knowButton.onAvoidFastClick {
            dismiss()
        }
    }
}
