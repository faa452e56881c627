package com.renvitec.net_ui.utils

import com.blankj.utilcode.util.w0

/**
 * All keys live in the one preference file named by spName.
 */
object PreferenceUtils {

    private const val spName = "appBar"

    const val showCallSuccessKey = "showCallSuccess"
    const val appBarDomainKey = "appBarDomain"
    const val httpTimeKey = "httpTime"
    const val httpMethodKey = "httpMethod"
    const val httpRequestTimeKey = "httpRequestTime"
    const val justShowDataKey = "justShowData"
    const val dataDeepLevelKey = "dataDeepLevel"
    const val bodyFontSizeKey = "bodyFontSize"

    /**
     * The default is returned when the key has never been stored.
     */
    fun getBoolean(name: String, defaultData: Boolean = false): Boolean {
        return w0.k(spName).f(name, defaultData)
    }

    fun getInt(name: String, defaultData: Int): Int {
        return w0.k(spName).n(name, defaultData)
    }

    fun putBoolean(name: String, data: Boolean) {
        w0.k(spName).F(name, data)
    }

    fun putInt(name: String, data: Int) {
        w0.k(spName).x(name, data)
    }


}
