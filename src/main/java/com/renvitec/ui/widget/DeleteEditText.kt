package com.renvitec.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.renvitec.ui_library.widget.ClearableEditText

/**
 * 带一键删除的输入框：即 [ClearableEditText]（有内容且获得焦点时显示清除图标，点击清空）
 */
class DeleteEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ClearableEditText(context, attrs)
