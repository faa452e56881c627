/*
 * The same loading shorthands for BaseLceFragment, where hiding loading simply calls showContent.
 */
package com.renvitec.frame.utils

import com.renvitec.frame.fragment.BaseLceFragment
import com.renvitec.frame.lce.LceLoading

/**
 *
 * @description 扩展一下BaseLceFragment
 *
 */

fun BaseLceFragment<*, *>.showLoading() {
    showLoading(LceLoading(true))
}

fun BaseLceFragment<*, *>.hideLoading() {
    showContent()
}
