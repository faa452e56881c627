/*
 * Forwards list loading, error and no-network states to an optional list adapter; every call is a
 * no-op when the adapter is null.
 */
package com.renvitec.frame.lce.view

import com.renvitec.frame.list.LceListAdapter
import com.renvitec.frame.lce.LceError
import com.renvitec.net.base.LceListLoading

/**
 * description : 列表 LCE 状态
 */
class ListLceView(private val listView: LceListAdapter?) {

    fun hideLoading() {
        listView?.finishLoading()
        listView?.showEmptyDelayed()
    }

    fun showError(lceError: LceError) {
       listView?.showError(lceError)
    }

    fun showLoading(lceListLoading: LceListLoading) {
        listView?.showLoading(lceListLoading)
    }

    fun showNetworkError() {
        listView?.showNoNetwork()
    }
}
