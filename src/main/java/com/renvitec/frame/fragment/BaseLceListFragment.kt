/*
 * Extends the state-handling fragment for screens built around a RecyclerView. The fragment passes
 * itself as the list adapter to the base state view and forwards list calls to a private list
 * helper. After the base onViewCreated, the helper is bound to the subclass's RecyclerView with
 * callbacks that refresh on error-view clicks and toggle the optional SwipeRefreshLayout
 * indicator. Errors raised during a list load go to the list helper, and all others go to the
 * page.
 */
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

abstract class BaseLceListFragment<VM : BaseLceViewModel, Binding : ViewBinding> :
    BaseLceFragment<VM, Binding>(), LceListAdapter {
    private val lceListViewProxy =
        LceListViewProxy()

    /**
     * Returning this makes the base onCreateView pass the fragment itself as the list adapter to
     * createLceView.
     */
    override val lceListConfig: LceListAdapter?
        get() = this

    /**
     * Binding happens after the base setup, so the container and toolbar already exist; the view
     * factories are lambdas, so errorView and emptyView are read only when called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (self() as LceListViewProxy).bind(
            getRecyclerView(),
            actionRetryByErrorViewClick = { onRefresh() },
            actionShowPullLoading = { showRefreshing() },
            actionCompleteListLoading = { hideRefreshing() },
            errorViewFactory = { errorView },
            emptyViewFactory = { emptyView }
        )
    }

    protected abstract fun getRecyclerView(): RecyclerView

    override fun self(): LceListAdapter {
        return lceListViewProxy.self()
    }

    override fun showLoading(lceListLoading: LceListLoading) {
        lceListViewProxy.showLoading(lceListLoading)
    }

    override fun showNoNetwork() {
        lceListViewProxy.showNoNetwork()
    }

    /**
     * List errors go to the list; any other error to the page's LCE view.
     */
    override fun showError(lceError: LceError) {
        // The comparison against NONE is by reference.
        if (lceError.isInListLoadingState !== LceListLoading.NONE) lceListViewProxy.showError(lceError)
        else super.showError(lceError)
    }

    override fun showEmptyDelayed() {
        lceListViewProxy.showEmptyDelayed()
    }

    override fun finishLoading() {
        lceListViewProxy.finishLoading()
    }

    protected open fun onRefresh() {
        val refreshLayout = swipeRefreshLayout
        // The indicator is shown before reloading, and with no refresh layout only loadData runs.
        refreshLayout?.isRefreshing = true
        loadData()
    }

    /**
     * 子类有refreshLayout的时候，实现重写此方法。
     */
    protected open val swipeRefreshLayout: SwipeRefreshLayout?
        protected get() = null

    protected open fun showRefreshing() {
        swipeRefreshLayout?.isRefreshing = true
    }

    protected open fun hideRefreshing() {
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * 子类可返回自定义的emptyView
     *
     * @return null
     */
    open val emptyView: View?
        get() = null

    /**
     * 子类可返回自定义的errorView
     *
     * @return null
     */
    open val errorView: View?
        get() = null
}
