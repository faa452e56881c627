/*
 * Counts non-overlapping occurrences of a substring, returning 0 for a null receiver or when
 * either string is blank.
 */
package com.renvitec.ui.utils

/**
 * 统计 string 在当前字符串中出现的次数
 */
fun String?.getStringCount(string: String): Int {
    if (this == null) {
        return 0
    }

    if ("" == this.trim() || "" == string.trim()) {
        return 0
    }

    var offset = 0
    var count = 0
    var index: Int
    while ((this.indexOf(string, offset).also { index = it }) != -1) {
        // Skipping past the whole match means "aaaa" holds "aa" twice, not three times.
        offset = index + string.length

        count++
    }

    return count
}
