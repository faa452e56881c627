/*
 * Copies text to the system clipboard, with null becoming an empty string, and then shows a short
 * success toast.
 */
package com.renvitec.net_ui.utils

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClipboardUtils

fun copyToClipboard(content: String?) {
    val text = content ?: ""  // 为 null 时复制空字符串
    ClipboardUtils.copyText(text)
    ToastUtils.showShort("复制成功")
}
