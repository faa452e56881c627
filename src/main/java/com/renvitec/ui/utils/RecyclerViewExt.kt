/*
 * Configures a RecyclerView in one call. A shared helper picks the layout manager, attaches the
 * adapter and an optional divider, and marks the view fixed-size. initPullRefreshLayout and
 * initSwipeRefreshLayout each run that helper, hook their refresh callback, then turn on
 * BaseQuickAdapter load-more when a load-more action is given. initRecyclerView runs only the
 * helper. refreshHeight separately swaps in a vertical linear manager whose children default to
 * full width and wrapped height.
 */
package com.renvitec.ui.utils

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.renvitec.ui.pullrecyclerview.ColorDividerItemDecoration
import com.renvitec.ui.pullrecyclerview.PullRecyclerView

//通用设置
private fun initCommonProperty(
    recyclerView: RecyclerView, manager: RecyclerView.LayoutManager? = null, isLinearLayout: Boolean,
    spanCount: Int, adapter: RecyclerView.Adapter<*>, itemDecorationEnabled: Boolean
): View {

    // An explicit manager wins over the other flags, and spanCount is read only when no manager is
    // passed and isLinearLayout is false: for example, manager=null, isLinearLayout=false and
    // spanCount=2 give a two-column grid.
    when {
        manager != null -> recyclerView.layoutManager = manager
        isLinearLayout -> recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        else -> recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
    }

    recyclerView.adapter = adapter
    // Each call adds another decoration instance, so running setup twice on the same view with
    // dividers enabled stacks two dividers.
    if (itemDecorationEnabled)
        recyclerView.addItemDecoration(
            ColorDividerItemDecoration()
        )
    // Tells RecyclerView that adapter content changes never alter its own size, so item updates
    // need not relayout the RecyclerView itself.
    recyclerView.setHasFixedSize(true)

    return recyclerView
}

//配置加载更多的Action
private fun initActionMore(actionLoadMore: (() -> Unit)?, adapter: RecyclerView.Adapter<*>) {
    // A null action leaves load-more untouched, so a plain RecyclerView.Adapter is accepted only
    // in that case.
    if (actionLoadMore != null) {
        if (adapter is BaseQuickAdapter<*, *>) {
            adapter.loadMoreModule.isAutoLoadMore = true
            adapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
            adapter.loadMoreModule.setOnLoadMoreListener {
                actionLoadMore()
            }
        } else {
            // Passing a load-more action with any other adapter type fails here at setup, before
            // any list is shown.
            throw ClassCastException("if you want load more, you must set adapter extend BaseQuickAdapter !!!!!!!!!")
        }
    }
}

/**
 * 快速设置 ：PullRecyclerView  + RecycleView 下拉刷新操作
 * @param itemDecorationEnabled 是否启用统一处理分割线，有可能是 GRID 或者其他不方便统一处理的，由外界自己处理
 */
fun initPullRefreshLayout(
    adapter: RecyclerView.Adapter<*>, frame_lceRecyclerView: PullRecyclerView,
    autoStartRefresh: Boolean = true,
    itemDecorationEnabled: Boolean = false,
    manager: RecyclerView.LayoutManager? = null,
    isLinearLayout: Boolean = true,
    spanCount: Int = 2,
    actionLoadMore: (() -> Unit)? = null,
    actionRefresh: () -> Unit
) {
    initCommonProperty(
        frame_lceRecyclerView,
        manager,
        isLinearLayout,
        spanCount,
        adapter,
        itemDecorationEnabled
    )
    frame_lceRecyclerView.initPullRefreshListener(object : PullRecyclerView.LoadingListener {
        override fun onRefresh() {
            actionRefresh()
        }
    })
    initActionMore(actionLoadMore, adapter)
    // Only this entry point can start a refresh during setup; initSwipeRefreshLayout never
    // triggers one itself.
    if(autoStartRefresh){
        frame_lceRecyclerView.refresh()

    }
}


/**
 * 快速设置 ：SwipeRefreshLayout + RecycleView 下拉刷新操作
 * @param itemDecorationEnabled 是否启用统一处理分割线，有可能是 GRID 或者其他不方便统一处理的，由外界自己处理
 */
fun initSwipeRefreshLayout(
    adapter: RecyclerView.Adapter<*>, frame_lceRefreshView: SwipeRefreshLayout, frame_lceRecyclerView: RecyclerView,
    pullRefreshEnable: Boolean = true, itemDecorationEnabled: Boolean = false,
    manager: RecyclerView.LayoutManager? = null,
    isLinearLayout: Boolean = true,
    spanCount: Int = 2,
    actionLoadMore: (() -> Unit)? = null,
    actionRefresh: () -> Unit,
) {
    frame_lceRefreshView.setColorSchemeResources(
        android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
        android.R.color.holo_red_light
    )
    initCommonProperty(
        frame_lceRecyclerView,
        manager,
        isLinearLayout,
        spanCount,
        adapter,
        itemDecorationEnabled
    )
    // Disabling only blocks the pull gesture; the refresh listener below is still installed.
    frame_lceRefreshView.isEnabled = pullRefreshEnable
    frame_lceRefreshView.setOnRefreshListener{
        actionRefresh()
    }

    initActionMore(actionLoadMore, adapter)
}


/**
 * 快速设置 ：RecyclerView
 * @param itemDecorationEnabled 是否启用统一处理分割线，有可能是 GRID 或者其他不方便统一处理的，由外界自己处理
 */
fun initRecyclerView(
    adapter: RecyclerView.Adapter<*>, recyclerView: RecyclerView, itemDecorationEnabled: Boolean = false,
    manager: RecyclerView.LayoutManager? = null,
    isLinearLayout: Boolean = true,
    spanCount: Int = 2
) {
    initCommonProperty(
        recyclerView,
        manager,
        isLinearLayout,
        spanCount,
        adapter,
        itemDecorationEnabled
    )
}

/**
 * 处理第一次进来高度为空的情况：子项默认宽度占满、高度自适应
 */
fun RecyclerView.refreshHeight() {
    val recyclerView = this
    // generateDefaultLayoutParams supplies params to children added without
    // RecyclerView.LayoutParams, so such items fill the width and size their height to their
    // content.
    val layout = object : LinearLayoutManager(recyclerView.context) {

        override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
            return RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
    }
    layout.orientation = LinearLayoutManager.VERTICAL
    // This replaces any layout manager set earlier, including one installed by the init functions
    // above.
    recyclerView.layoutManager = layout
}
