/*
 * Exposes the per-platform base URLs, each read again from ProfilerUtils on every access, plus
 * typed reads and writes on the private "app_scope" preferences file. An absent key reads as an
 * empty string, false, 0 or 0L. putValue picks the typed setter from the runtime type of the value
 * and commits with apply.
 */
package com.renvitec.base.net

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * 应用范围的存储与各平台的 BaseUrl (由 ProfilerUtils 按当前环境给出)
 */
object AppScope {

    private val sp: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("app_scope", Context.MODE_PRIVATE)

    @JvmStatic
    val serverUrl: String get() = ProfilerUtils.getServerUrl()

    @JvmStatic
    val saasUrl: String get() = ProfilerUtils.getSaasUrl()

    @JvmStatic
    val openUrl: String get() = ProfilerUtils.getOpenUrl()

    @JvmStatic
    val choiceUrl: String get() = ProfilerUtils.getChoiceUrl()

    @JvmStatic
    val phpServerUrl: String get() = ProfilerUtils.getPhpServer()

    @JvmStatic
    val handUrl: String get() = ProfilerUtils.getHandUrl()

    @JvmStatic
    fun getString2(key: String): String = sp.getString(key, "") ?: ""

    @JvmStatic
    fun getStringAttribute(key: String): String = getString2(key)

    @JvmStatic
    fun getBoolean2(key: String): Boolean = sp.getBoolean(key, false)

    @JvmStatic
    fun getInt2(key: String): Int = sp.getInt(key, 0)

    @JvmStatic
    fun getLong2(key: String): Long = sp.getLong(key, 0L)

    @JvmStatic
    fun putValue(key: String, value: Any?) {
        val editor = sp.edit()
        // Types not matched here, such as Double or String, are stored as their toString text, so
        // they read back only through getString2.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            // A null value removes the key, so a later getString2 for it returns "" again.
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
