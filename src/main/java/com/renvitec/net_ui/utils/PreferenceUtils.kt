/*
 * Keeps boolean and int settings in one named SPUtils preference store, under the key constants
 * declared here. Every call looks up the same named instance, so a value written by a put method
 * is what the matching get method returns later. When a key has never been written, the caller's
 * default is returned.
 */
package com.renvitec.net_ui.utils

import com.blankj.utilcode.util.SPUtils

object PreferenceUtils {

    /**
     * Name of the preference file that every read and write in this object shares.
     */
    private const val spName = "appBar"

    const val showCallSuccessKey = "showCallSuccess"
    const val appBarDomainKey = "appBarDomain"
    const val httpTimeKey = "httpTime"
    const val httpMethodKey = "httpMethod"
    const val httpRequestTimeKey = "httpRequestTime"
    const val justShowDataKey = "justShowData"
    const val dataDeepLevelKey = "dataDeepLevel"
    const val bodyFontSizeKey = "bodyFontSize"

    fun getBoolean(name: String, defaultData: Boolean = false): Boolean {
        return SPUtils.getInstance(spName).getBoolean(name, defaultData)
    }

    fun getInt(name: String, defaultData: Int): Int {
        return SPUtils.getInstance(spName).getInt(name, defaultData)
    }

    fun putBoolean(name: String, data: Boolean) {
        SPUtils.getInstance(spName).put(name, data)
    }

    fun putInt(name: String, data: Int) {
        SPUtils.getInstance(spName).put(name, data)
    }


}
