package com.renvitec.frame.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.renvitec.frame.list.LceListAdapter
import com.renvitec.frame.list.LceListViewProxy
import com.renvitec.frame.viewmodel.BaseLceViewModel

/**
 * LCE列表容器Activity泛型抽象类
 * 提供带列表的LCE容器Activity定义
 * @param VM 页面的ViewModel, BaseLceViewModel 或其子类
 * @param Binding Lce内容层的ViewBinding
 * @property recyclerView RecyclerView
 * @see BaseLceActivity
 * @see BaseLceViewModel
 */
abstract class BaseLceListActivity<VM : BaseLceViewModel, Binding : ViewBinding>
    : BaseLceActivity<VM, Binding>(), LceListAdapter by LceListViewProxy() {

    /**
     * 返回RecyclerView
     * @return RecyclerView
     */
    protected abstract val recyclerView: RecyclerView

    /**
     * 子类重写设置加载中布局容器
     *
     * @return View?
     */
    open fun getListLoadingView(): View? = null

    open fun getListEmptyView(): View? = null

    /**
     * 子类可重写
     *
     * @return SwipeRefreshLayout?
     */
    protected open fun getRefreshLayout(): SwipeRefreshLayout? = null

    /**
     * The activity serves as its own list adapter through the delegated LceListViewProxy, so
     * createLceView gets list support.
     */
    override fun getLceListView(): LceListAdapter? = this

    /**
     * The cast assumes self() is the LceListViewProxy delegate; initView runs after
     * initContentView, when recyclerView can be read.
     */
    override fun initView(savedInstanceState: Bundle?) {
        (self() as LceListViewProxy).bind(recyclerView, this@BaseLceListActivity::startRefresh,
            this@BaseLceListActivity::showRefreshing,
            this::stopRefresh,
            this@BaseLceListActivity::getListLoadingView,
            this@BaseLceListActivity::getListEmptyView)
    }

    /**
     * Only shows the indicator, without loading; startRefresh also calls onLoadData.
     */
    protected open fun showRefreshing() {
        getRefreshLayout()?.isRefreshing = true
    }

    /**
     * Without a refresh layout, only onLoadData runs.
     */
    protected open fun startRefresh() {
        getRefreshLayout()?.isRefreshing = true
        onLoadData()
    }

    protected open fun stopRefresh() {
        getRefreshLayout()?.isRefreshing = false
    }
}
