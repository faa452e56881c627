/*
 * States a list screen must render: loading by kind, finished loading, errors, no network and a
 * deferred empty view.
 */
package com.renvitec.frame.list

import com.renvitec.frame.lce.LceError
import com.renvitec.net.base.LceListLoading

interface LceListAdapter {

    fun self(): LceListAdapter

    fun showNoNetwork()

    fun finishLoading()

    fun showError(lceError: LceError)

    fun showLoading(lceListLoading: LceListLoading)

    fun showEmptyDelayed()
}
