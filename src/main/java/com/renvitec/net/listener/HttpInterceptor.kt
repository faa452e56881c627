/*
 * Contract for a handler bound to one error code that decides whether to intercept a request.
 */
package com.renvitec.net.listener

import com.renvitec.net.base.HttpRequest

interface HttpInterceptor {
    /** 错误码拦截器  true:拦截,false:不拦截 */
    fun intercept(httpCallSimpleWrapper: HttpRequest): Boolean

    /** 支持的错误码 */
    val errorCode: Int

    /** 错误信息 */
    val errorMessage: String?
        get() = null
}
