/*
 * Describes one request (URL, numeric mode and optional parameters) and renders it as readable log
 * text.
 */
package com.renvitec.net.base

import android.text.TextUtils

data class HttpRequest(val url: String, val requestMode: Int, val paramsWrapper: RequestParams?) {

        /**
         * RequestParams gives an empty string when it has no form, JSON or files, so that case
         * gets the empty-parameters label.
         */
        override fun toString(): String {
            val params = paramsWrapper?.toString()
            return ("url,url,url,url: " + url
                    + " \nrequestMode: " + requestModeName(requestMode)
                    + (if (!TextUtils.isEmpty(params)) "     参数: $params" else "    参数为空"))
        }

    fun toLogString(): String {
        return "$this\n\n"
    }

    /**
     * Modes 0 to 3 map to verb names, and any other value prints as unknow.
     */
    private fun requestModeName(requestMode: Int): String {
        return when (requestMode) {
            0 -> "get"
            1 -> "post"
            3 -> "delete"
            2 -> "put"
            else -> "unknow"
        }
    }

}
