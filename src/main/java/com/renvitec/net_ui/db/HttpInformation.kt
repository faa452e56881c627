/*
 * Room entity for one logged HTTP exchange. The header setters flatten OkHttp Headers into text,
 * and the computed getters derive the success flag, JSON detection, elapsed time and a readable
 * size for display.
 */
package com.renvitec.net_ui.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable
import okhttp3.Headers

/**
 * 一次被记录的 HTTP 请求与响应（表 monitor_httpInformation）
 */
@Entity(tableName = "monitor_httpInformation")
class HttpInformation : Serializable {
    /**
     * Room assigns the id on insert while it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var url: String = ""
    var host: String = ""
    var port: String = ""
    var path: String = ""
    var scheme: String = ""
    var protocol: String = ""
    var method: String = ""
    /** 每行一个 "name: value" */
    var requestHeaders: String = ""
    var responseHeaders: String = ""
    var requestBody: String = ""
    var requestContentType: String = ""
    var requestContentLength: Long = 0
    var responseBody: String = ""
    var responseContentType: String = ""
    var responseContentLength: Long = 0
    var requestDate: Long = 0
    var responseDate: Long = 0
    var responseTlsVersion: String = ""
    var responseCipherSuite: String = ""
    var responseCode: Int = 0
    var responseMessage: String = ""
    /** 发起请求的任务域（net 的 netStoreName 请求头） */
    var storeName: String = ""
    var error: String? = null

    fun setRequestHeaders(headers: Headers) {
        // A header repeated by name gives one line per value.
        requestHeaders = headers.joinToString("\n") { "${it.first}: ${it.second}" }
    }

    fun setResponseHeaders(headers: Headers) {
        responseHeaders = headers.joinToString("\n") { "${it.first}: ${it.second}" }
    }

    /** 2xx 且没有异常 */
    val isSuccess: Boolean
        get() = error == null && responseCode in 200..299

    /**
     * True if the content type contains "json" in any case, or if the body starts with { or [
     * after leading whitespace.
     */
    val isJsonResponse: Boolean
        get() = responseContentType.contains("json", true) ||
                responseBody.trimStart().let { it.startsWith("{") || it.startsWith("[") }

    /** 响应耗时，例如 "120ms"；还没有响应时为空 */
    val responseTime: String
        get() = if (responseDate > 0 && requestDate > 0) "${responseDate - requestDate}ms" else ""

    /** 响应大小，例如 "1.5KB" */
    val responseSize: String
        get() = when {
            // A negative length shows as empty; 1536 gives 1.5KB and 2621440 gives 2.5MB.
            responseContentLength < 0 -> ""
            responseContentLength < 1024 -> "${responseContentLength}B"
            responseContentLength < 1024 * 1024 -> String.format("%.1fKB", responseContentLength / 1024.0)
            else -> String.format("%.1fMB", responseContentLength / 1024.0 / 1024.0)
        }
}
