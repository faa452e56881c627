/*
 * Process-wide registry with one interceptor per function code plus a single optional override for
 * all item clicks. Both are plain static state with no locking.
 */
package com.renvitec.component.interceptor

import com.renvitec.component.provider.entity.ProviderItem

/**
 * 组件点击拦截器的注册处: 按功能码的前置拦截器, 以及可接管所有点击的 itemClickOverride
 */
object ClickInterceptors {

    interface ItemClickOverride {
        /** 返回 true 表示点击已处理, 不再按链接跳转 */
        fun onItemClick(item: ProviderItem): Boolean
    }

    @JvmStatic
    var itemClickOverride: ItemClickOverride? = null

    private val interceptors: MutableMap<Int, ClickInterceptor> = HashMap()

    @JvmStatic
    fun registerInterceptor(code: Int, interceptor: ClickInterceptor) {
        // Registering a second interceptor for the same code replaces the first.
        interceptors[code] = interceptor
    }

    @JvmStatic
    fun getInterceptor(code: Int): ClickInterceptor? = interceptors[code]
}
