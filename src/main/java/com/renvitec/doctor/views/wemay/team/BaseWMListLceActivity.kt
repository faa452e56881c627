/*
 * Base activity for paged lists that wires swipe-to-refresh and the adapter's load-more module to
 * a BaseWMListViewModel. A refresh asks for page one and replaces the adapter's list, while a
 * load-more asks for the next page and appends to it.
 */
package com.renvitec.doctor.views.wemay.team

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvitec.frame.activity.BaseLceListActivity
import com.renvitec.ui.utils.initSwipeRefreshLayout

abstract class BaseWMListLceActivity<T, VM : BaseWMListViewModel<T>, Binding : ViewBinding> :
    BaseLceListActivity<VM, Binding>() {

    abstract val adapter: BaseQuickAdapter<T, *>

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initSwipeRefreshLayout(
            adapter,
            getRefreshLayout()!!,
            recyclerView,
            actionLoadMore = {
                viewModel?.onLoadFirstData(true)
            },
            actionRefresh = {
                refreshData()
            }
        )

    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        viewModel?.firstPageData?.observe(this) {
            adapter.setList(it.first)
            // The Boolean in each pair marks the last page, so it is negated here: true turns
            // load-more off until a later refresh emits false.
            adapter.loadMoreModule.isEnableLoadMore = (!it.second)
            adapter.loadMoreModule.loadMoreComplete()
        }
        viewModel?.loadMoreData?.observe(this) {
            adapter.addData(it.first)
            adapter.loadMoreModule.isEnableLoadMore = (!it.second)
            adapter.loadMoreModule.loadMoreComplete()
        }
    }


    fun refreshData() {
        viewModel?.onLoadFirstData(false)
    }

}
