/*
 * Splits a URL's query into a key/value map, and offers UTF-8 encode and decode plus a regex check
 * of URL shape. urlSplit gets its input from truncateUrlPage, which calls isUrl: a string that
 * looks like a URL gives its text after the last '?', while any other string is parsed as a raw
 * query itself.
 */
package com.renvitec.tools.uri

import android.text.TextUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.regex.Pattern

object UrlParserUtil {
    // Returns the segment after the last '?' of a URL, or the input itself if it is not a URL
    private fun truncateUrlPage(url: String): String? {
        // A non-URL such as "a=1&b=2" passes through whole, so urlSplit still parses it.
        if (!isUrl(url)) return url
        var strAllParam: String? = null
        val strURL = url.trim { it <= ' ' }
        val array =
            strURL.split("[?]".toRegex()).toTypedArray()
        if (strURL.length > 1 && array.size > 1) {
            // Each pass overwrites the one before, so only the last segment is kept; a URL with no
            // '?' leaves null.
            for (i in 1 until array.size) {
                strAllParam = array[i]
            }
        }
        return strAllParam
    }

    fun decode(url: String): String? {
        var temp = url
        try {
            temp = URLDecoder.decode(temp, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return temp
    }

    fun encode(url: String): String? {
        var temp = url
        try {
            temp = URLEncoder.encode(temp, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return temp
    }

    fun getParam(url: String, key: String): String? {
        // Null when the key is absent; a key given without '=' maps to an empty string.
        return urlSplit(url)[key]
    }

    fun isUrl(s: String): Boolean {
        return if (TextUtils.isEmpty(s)) {
            false
        } else {
            val regex =
                "(((https|http)?://)?([a-z0-9]+[.])|(www.))\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;一-龥]]+)+)?([.][a-z0-9]{0,}+|/?)"
            // matches() needs the whole trimmed string to fit the pattern.
            Pattern.compile(regex).matcher(s.trim { it <= ' ' }).matches()
        }
    }


    fun urlSplit(url: String): Map<String, String> {
        val result: MutableMap<String, String> = HashMap()
        // A URL with no query part gives an empty map.
        val temp: String = truncateUrlPage(url) ?: return result
        val array: Array<String> = temp.split("[&]".toRegex()).toTypedArray()
        for (item in array) {
            // For "x=1&y&x=3" the result is {x=3, y=""}, since later duplicates win; in "a=b=c"
            // only "b" is kept.
            val arr: Array<String> = item.split("[=]".toRegex()).toTypedArray()
            if (arr.size > 1) {
                result[arr[0]] = arr[1]
            } else {
                if (arr[0] != "") {
                    result[arr[0]] = ""
                }
            }
        }
        return result
    }
}
