package com.renvitec.net.core

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 文件下载接口：按 Range 请求头获取文件流（断点续传），不经过 {"code","message","data"} 解析
 */
object DownLoadApi {

    private interface Service {
        @Streaming
        @GET
        suspend fun download(@Url url: String, @Header("Range") range: String): ResponseBody
    }

    /**
     * @param url 完整下载地址
     * @param range 例如 "bytes=1024-"
     */
    suspend fun download(url: String, range: String): ResponseBody =
        HttpManager.instance.create(Service::class.java).download(url, range)
}
