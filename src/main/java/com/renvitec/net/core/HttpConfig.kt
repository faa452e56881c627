package com.renvitec.net.core

import androidx.core.util.Pair
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor

/**
 * 网络层配置：基础地址、超时（秒）、调试开关、客户端证书、拦截器
 */
class HttpConfig(
    val baseUrl: String,
    val connectTimeout: Long,
    val readTimeout: Long,
    val writeTimeout: Long,
    val isDebug: Boolean = false,
    val sslPair: Pair<SSLSocketFactory, X509TrustManager>? = null,
    val interceptors: MutableList<Interceptor> = mutableListOf()
)
