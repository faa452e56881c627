package com.renvitec.doctor.views.wemay.team

import android.os.Bundle
import c.h.c_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvitec.frame.activity.BaseLceListActivity
import com.renvitec.ui.utils.initSwipeRefreshLayout

abstract class BaseWMListLceActivity<T, VM : BaseWMListViewModel<T>, Binding : c_2> :
    BaseLceListActivity<VM, Binding>() {

    abstract val adapter: BaseQuickAdapter<T, *>

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initSwipeRefreshLayout(
            adapter,
            refreshLayout!!,
            recyclerView,
            onLoadMore = {
                viewModel?.onLoadFirstData(true)
            },
            onRefresh = {
                refreshData()
            }
        )

    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        viewModel?.firstPageData?.observe(this) {
            adapter.setList(it.first)
            // The pair's second value is the end flag, so load-more stays enabled only while more
            // pages remain.
            adapter.loadMoreModule.I(!it.second)
            adapter.loadMoreModule.u()
        }
        // Load-more pages are appended after existing items, never replacing them.
        viewModel?.loadMoreData?.observe(this) {
            adapter.addData(it.first)
            adapter.loadMoreModule.I(!it.second)
        }
    }


    fun refreshData() {
        viewModel?.onLoadFirstData(false)
    }

}
