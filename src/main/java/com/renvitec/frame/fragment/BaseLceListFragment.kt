package com.renvitec.frame.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.renvitec.frame.list.LceListAdapter
import com.renvitec.frame.list.LceListViewProxy
import com.renvitec.frame.lce.LceError
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.LceListLoading

/**
 * Base list fragment that adds list loading, error and footer states and swipe refresh on top of
 * the base fragment.
 */
abstract class BaseLceListFragment<VM : BaseLceViewModel, Binding : ViewBinding> :
    BaseLceFragment<VM, Binding>(), LceListAdapter {
    private val lceListViewProxy =
        LceListViewProxy()

    /**
     * Passing itself lets the base fragment's container forward list states to this fragment.
     */
    override val lceListConfig: LceListAdapter?
        get() = this

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The super call must come first because it builds the view and container the list setup
        // depends on.
        super.onViewCreated(view, savedInstanceState)
        (getListView() as LceListViewProxy).setupList(
            getRecyclerView(),
            action = { onRefresh() },
            actionShowRefreshing = { showRefreshing() },
            actionHideRefreshing = { hideRefreshing() },
            actionFetchErrorView = { errorView },
            actionFetchLoadingView = { loadingView }
        )
    }

    protected abstract fun getRecyclerView(): RecyclerView

    override fun getListView(): LceListAdapter {
        return lceListViewProxy.getListView()
    }

    override fun showListLoading(lceListLoading: LceListLoading) {
        lceListViewProxy.showListLoading(lceListLoading)
    }

    override fun showListContent() {
        lceListViewProxy.showListContent()
    }

    override fun showListError(lceError: LceError) {
        lceListViewProxy.showListError(lceError)
    }

    override fun resetList() {
        lceListViewProxy.resetList()
    }

    override fun hideListFooter() {
        lceListViewProxy.hideListFooter()
    }

    /**
     * Shows the refresh spinner before loading; it stays visible until hideRefreshing is called.
     */
    protected open fun onRefresh() {
        val refreshLayout = swipeRefreshLayout
        refreshLayout?.isRefreshing = true
        loadData()
    }

    /**
     * 子类有refreshLayout的时候，实现重写此方法。
     */
    protected open val swipeRefreshLayout: SwipeRefreshLayout?
        protected get() = null

    /**
     * Does nothing when no SwipeRefreshLayout is supplied.
     */
    protected open fun showRefreshing() {
        swipeRefreshLayout?.isRefreshing = true
    }

    protected open fun hideRefreshing() {
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * 子类可返回自定义的loadingView
     *
     * @return null
     */
    open val loadingView: View?
        get() = null

    /**
     * 子类可返回自定义的errorView
     *
     * @return null
     */
    open val errorView: View?
        get() = null
}
