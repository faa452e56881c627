package com.renvitec.doctor.utils

import android.os.Bundle

/**
 * Bundle 扩展函数，用于获取指定 key 的值。
 * @param key 指定的 key 值。
 * @return 返回指定 key 的值
 */
fun Bundle.getString(key: String): String {
    // Missing keys give "" instead of null. The same applies to the siblings below, which return
    // false, 0.0, 0 and 0.
    return getString(key, "")
}
fun Bundle.getBoolean(key: String): Boolean = getBoolean(key, false)
fun Bundle.getDouble(key: String): Double = getDouble(key, 0.0)
fun Bundle.getInt(key: String): Int = getInt(key, 0)
fun Bundle.getLong(key: String): Long = getLong(key, 0)
