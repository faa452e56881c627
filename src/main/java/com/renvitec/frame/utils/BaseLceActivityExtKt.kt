/*
 * Shorthand loading toggles: show passes LceLoading(true), and hide shows content.
 */
package com.renvitec.frame.utils

import com.renvitec.frame.activity.BaseLceActivity
import com.renvitec.frame.lce.LceLoading

fun BaseLceActivity<*, *>.showLoading() {
    showLoading(LceLoading(true))
}

fun BaseLceActivity<*, *>.hideLoading() {
    showContent()
}
