/*
 * Shows a short toast from either text or a string resource, using the application context when
 * there is one. The resource overload resolves the string first and then applies the same null and
 * empty check.
 */
package com.renvitec.ui.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * 短时提示：空文本或没有上下文时不提示
 */
object UIToastUtils {

    @JvmStatic
    fun showShort(context: Context?, text: CharSequence?) {
        if (context == null || text.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext ?: context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showShort(context: Context?, @StringRes resId: Int) {
        if (context == null) return
        showShort(context, context.getString(resId))
    }
}
