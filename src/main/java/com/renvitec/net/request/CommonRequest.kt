/*
 * Builds one Retrofit call from a mode, a full URL and optional RequestParams, and returns the raw
 * body. GET and DELETE send non-null form params as query strings, POST picks multipart, JSON or
 * form encoding, and PUT always sends JSON. Headers come from params.headers; with no params,
 * every part is empty.
 */
package com.renvitec.net.request

import com.google.gson.Gson
import com.renvitec.net.base.RequestParams
import com.renvitec.net.core.HttpManager
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 通用请求：按请求方式（0=get 1=post 2=put 3=delete）和参数构建并执行 Retrofit 请求，返回原始响应体
 */
class CommonRequest private constructor(
    private val requestMode: Int,
    private val url: String,
    private val params: RequestParams?
) {

    internal interface CommonService {
        @GET
        suspend fun get(@Url url: String, @QueryMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): ResponseBody

        @POST
        suspend fun post(@Url url: String, @Body body: RequestBody, @HeaderMap headers: Map<String, String>): ResponseBody

        @PUT
        suspend fun put(@Url url: String, @Body body: RequestBody, @HeaderMap headers: Map<String, String>): ResponseBody

        @DELETE
        suspend fun delete(@Url url: String, @QueryMap params: Map<String, String>, @HeaderMap headers: Map<String, String>): ResponseBody
    }

    suspend fun execute(): ResponseBody {
        val service = HttpManager.instance.create(CommonService::class.java)
        // Missing params or headers give an empty header map.
        val headers = params?.headers.orEmpty()
        return when (requestMode) {
            0 -> service.get(url, queryParams(), headers)
            1 -> service.post(url, postBody(), headers)
            // PUT ignores form params and files; with no json, it sends an empty JSON-typed body.
            2 -> service.put(url, jsonBody(params?.json), headers)
            3 -> service.delete(url, queryParams(), headers)
            else -> throw IllegalArgumentException("unknown request mode $requestMode")
        }
    }

    private fun queryParams(): Map<String, String> {
        val out = LinkedHashMap<String, String>()
        // Null values are dropped and the others are sent through toString(), so 3 becomes "3".
        params?.formParams?.forEach { (k, v) -> if (v != null) out[k] = v.toString() }
        return out
    }

    /** 文件或 multiPost 走 multipart，有 json 走 json，否则走表单 */
    private fun postBody(): RequestBody {
        val p = params
        val files = p?.files?.filterNotNull().orEmpty()
        // Multipart wins whenever multiPost is set or any non-null file is present, even if json
        // is also set.
        if (p != null && (p.multiPost || files.isNotEmpty())) {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            p.formParams?.forEach { (k, v) -> if (v != null) builder.addFormDataPart(k, v.toString()) }
            files.forEach {
                // All files share the part name fileParamName, each with its own file name and an
                // octet-stream type.
                builder.addFormDataPart(p.fileParamName, it.name, it.asRequestBody(OCTET_STREAM))
            }
            return builder.build()
        }
        // JSON comes next; a plain form is the fallback and is empty when there are no params.
        if (p?.json != null) return jsonBody(p.json)
        val form = FormBody.Builder()
        p?.formParams?.forEach { (k, v) -> if (v != null) form.add(k, v.toString()) }
        return form.build()
    }

    private fun jsonBody(json: Any?): RequestBody {
        // Strings are sent as they are, other objects are serialized with Gson, and null gives an
        // empty body.
        val text = when (json) {
            null -> ""
            is String -> json
            else -> Gson().toJson(json)
        }
        return text.toRequestBody(JSON)
    }

    class CommonRequestBuilder {
        /**
         * This is the only way to create a CommonRequest, since the constructor is private.
         */
        fun build(requestMode: Int, url: String, params: RequestParams?): CommonRequest =
            CommonRequest(requestMode, url, params)
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
        val OCTET_STREAM = "application/octet-stream".toMediaType()
    }
}
