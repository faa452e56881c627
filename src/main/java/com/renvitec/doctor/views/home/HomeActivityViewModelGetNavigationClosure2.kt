/*
 * Result handler for the bottom-tab request: it prefers the fresh result and falls back to the
 * cache.
 */
package com.renvitec.doctor.views.home

import com.renvitec.doctor.views.home.bean.BottomDataBean

/**
 * 结果回调 - 获取底部工作tab内容接口处理
 */
internal class HomeActivityViewModelGetNavigationClosure2(
    private val actionSuccess: (bottomDataBean: BottomDataBean, isRefresh: Boolean) -> Unit
) : (BottomDataBean?) -> Unit {
    override fun invoke(it: BottomDataBean?) {
        val cached = HomeTabFactory.loadCachedBottomData()
        // Returns without reporting when both the result and the cache are null.
        val data = it ?: cached ?: return
        // isRefresh compares with equals; a null result that falls back to the cache gives false.
        actionSuccess.invoke(data, it != cached)
    }
}
