/*
 * Error handler for the bottom-tab request: it falls back to cached bottom data and returns true.
 */
package com.renvitec.doctor.views.home

import com.renvitec.doctor.views.home.bean.BottomDataBean
import com.renvitec.net.base.HttpInfo

/**
 * 错误回调 - 获取底部工作tab内容接口处理
 */
internal class HomeActivityViewModelGetNavigationClosure(
    private val actionSuccess: (bottomDataBean: BottomDataBean, isRefresh: Boolean) -> Unit
) : (HttpInfo) -> Boolean {
    override fun invoke(it: HttpInfo): Boolean {
        // Cached data is reported with isRefresh true; when there is no cache, nothing is
        // reported.
        HomeTabFactory.loadCachedBottomData()?.let { actionSuccess.invoke(it, true) }
        return true
    }
}
