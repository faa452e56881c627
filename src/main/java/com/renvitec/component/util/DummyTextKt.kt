/*
 * Supplies a fixed placeholder string for use as display text.
 */
package com.renvitec.component.util

fun getPlaceholderText() :String {
    return "测试文字，要删掉"
}
