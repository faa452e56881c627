/*
 * Reads an OkHttp response body as text, logs it as pretty JSON, then maps it to HttpInfo with
 * Gson.
 */
package com.renvitec.net.util

import com.google.gson.Gson
import com.renvitec.net.base.HttpInfo
import okhttp3.ResponseBody
import java.nio.charset.Charset

object ResponseParser {

    private val utf8 = Charset.forName("UTF-8")
    fun parse(netKey: String,responseBody: ResponseBody): HttpInfo? {
        val source = responseBody.source()
        source.request(Long.MAX_VALUE) // Buffer the entire body.
        val buffer = source.buffer

        var charset = utf8
        val contentType = responseBody.contentType()
        if (contentType != null) {
            // The Content-Type charset is used, falling back to UTF-8 when the header or its
            // charset is absent.
            charset = contentType.charset(utf8)
        }

        // Reading a clone leaves the buffered bytes unconsumed.
        val string = buffer.clone().readString(charset)
        NetLogger.logJson(netKey,string)
        return Gson().fromJson(string, HttpInfo::class.java)
    }

}
