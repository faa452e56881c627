/*
 * Switches the typeface to the iconfont.ttf asset at construction. If loading throws, the
 * exception is swallowed and the view keeps its default typeface.
 */
package com.renvitec.ui.textview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 显示图标字体（iconfont）的 TextView：字体文件 assets/iconfont.ttf 存在时使用
 */
class TextIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {
    init {
        try {
            typeface = android.graphics.Typeface.createFromAsset(context.assets, "iconfont.ttf")
        } catch (ignored: Exception) {
        }
    }
}
