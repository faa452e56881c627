/*
 * Maps a throwable to a user message by type, checked in order; HTTP errors include the status
 * code, so 503 gives "服务器异常(503)", and anything unmatched gets the retry hint.
 */
package com.renvitec.net.error

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import retrofit2.HttpException

/**
 * 把请求或解析时的异常转换为给用户看的提示文案
 */
object NetworkErrorMapper {

    fun map(e: Throwable): String = when (e) {
        is UnknownHostException, is ConnectException -> "网络连接异常，请检查网络"
        is SocketTimeoutException -> "网络连接超时，请稍后重试"
        is SSLException -> "安全连接失败"
        is HttpException -> "服务器异常(${e.code()})"
        is JsonParseException -> "数据异常"
        else -> "网络不给力，点击屏幕重试"
    }
}
