/*
 * OkHttp interceptor that adds fixed version, origin and channel headers, an identity
 * Accept-Encoding header and a per-request device header to every outgoing request.
 */
package com.renvitec.net.header

import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

/**
 * http请求header拦截器
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Setting Accept-Encoding explicitly means OkHttp skips its own transparent gzip, and
        // identity asks the server for an uncompressed body.
        val newRequestBuilder = chain.request().newBuilder()
            //App版本
            .addHeader(versionHeader, "Android/2.47.0")
            //App端来源
            .addHeader(originHeader, "App-Doctor-Android")
            .addHeader("Accept-Encoding", "identity")
        //设备标识，每次请求使用随机UUID
        val deviceId: String = UUID.randomUUID().toString()
        // addHeader appends rather than replaces, so a request that already carries one of these
        // names ends up with two values.
        return chain.proceed(
            newRequestBuilder
                .addHeader(deviceHeader, deviceId)
                //渠道标识
                .addHeader(channelUidHeader, "10006")
                .build()
        )
    }


    /**
     * intercept sets only the version, origin, device and channel names here.
     */
    companion object {
        const val tokenHeader = "x-telnerex-token"
        const val versionHeader = "x-telnerex-version"
        const val originHeader = "x-telnerex-origin"
        const val institutionIdHeader = "x-telnerex-institutionId"
        const val deviceHeader = "x-telnerex-device"
        const val channelUidHeader = "x-telnerex-channeluid"
    }
}
