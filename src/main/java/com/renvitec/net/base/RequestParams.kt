/*
 * Bundles what a request sends: form fields, a JSON body, files under one part name, a multipart
 * flag and headers.
 */
package com.renvitec.net.base

import java.io.File

import retrofit2.http.HeaderMap

class RequestParams(val formParams: Map<String, Any?>? = null, val json: Any? = null, val fileParamName: String = "file", val files: List<File?>? = null, val multiPost:
Boolean = false, /**
 * 请求头
 */
                                                    @HeaderMap var headers: Map<String, String>? = null) {

    /**
     * Only the parts that are present get appended, so with no form, JSON or files the result is
     * empty. fileParamName appears only when files is non-null.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        if (formParams != null) {
            builder.append("formParams:$formParams  ")
        }
        if (json != null) {
            builder.append("json:$json  ")
        }
        if (files != null) {
            builder.append("fileParamName:$fileParamName")
            builder.append("file:$files")
        }
        return builder.toString()
    }
}
