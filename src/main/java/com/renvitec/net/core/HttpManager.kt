/*
 * Holds one shared OkHttpClient and Retrofit built by init() from an HttpConfig, and create()
 * returns service proxies from that Retrofit. init() must run before create() or any property
 * read. A later init() replaces the client and Retrofit for services created after it.
 */
package com.renvitec.net.core

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 网络客户端管理：按 HttpConfig 创建 OkHttpClient 和 Retrofit
 */
class HttpManager private constructor() {

    lateinit var config: HttpConfig
        private set
    lateinit var okHttpClient: OkHttpClient
        private set
    lateinit var retrofit: Retrofit
        private set

    fun init(config: HttpConfig) {
        this.config = config
        val builder = OkHttpClient.Builder()
            .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
            .readTimeout(config.readTimeout, TimeUnit.SECONDS)
            .writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
        // 没有客户端证书时使用系统默认的 TLS 配置
        config.sslPair?.let { builder.sslSocketFactory(it.first, it.second) }
        // Interceptors are added, and so run, in list order.
        config.interceptors.forEach { builder.addInterceptor(it) }
        okHttpClient = builder.build()
        // 请求地址都是完整 URL（@Url），baseUrl 只作为 Retrofit 的基础地址
        retrofit = Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .client(okHttpClient)
            .build()
    }

    /** 创建 Retrofit 接口 */
    fun <T> create(service: Class<T>): T {
        // Fails with IllegalStateException when init() has not run yet.
        check(::retrofit.isInitialized) { "HttpManager is not initialised" }
        return retrofit.create(service)
    }

    companion object {
        val instance: HttpManager by lazy { HttpManager() }
    }
}
