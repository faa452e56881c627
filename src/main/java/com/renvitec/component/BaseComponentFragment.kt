/*
 * Base list fragment that shows a view model's components through a ComponentAdapter in a grid
 * inside a swipe-refresh layout. Subclasses call registerProvider to add item providers, optional
 * parse strategies and non-default spans, and they implement onRefreshRequested. Once the view
 * model exists, three LiveData observers do the rest. One puts components into the adapter, one
 * applies the page title, header colour and side margins, and one passes web links to handleUrl.
 */
package com.renvitec.component

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.renvitec.component.adapter.ComponentAdapter
import com.renvitec.component.handler.spi.ComponentHandler
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.COMPONENT_GRID_SPAN
import com.renvitec.component.util.createGridLayoutManager
import com.renvitec.component.util.parseColorOrDefault
import com.renvitec.frame.fragment.BaseLceListFragment
import com.renvitec.ui.utils.initSwipeRefreshLayout
import com.renvitec.ui.utils.obs

/**
 * 基础frgamnet
 */
abstract class BaseComponentFragment<ViewModel : BaseComponentViewModel, Binding : ViewBinding> :
    BaseLceListFragment<ViewModel, Binding>() {

    /**
     * Maps item view type to grid span; the same map instance is given to both the adapter and the
     * layout manager.
     */
    private val spanCounts: HashMap<Long, Int> = HashMap<Long, Int>().apply {
        this[200] = 4
        this[1005] = 4
        this[1004] = 6
        this[1006] = 6
    }

    private val componentAdapter: ComponentAdapter by lazy {
        ComponentAdapter(spanCounts)
    }

    override fun initView() {
        super.initView()
        val layoutManager = context.createGridLayoutManager(spanCounts, componentAdapter)
        // Without a swipe refresh layout, neither the grid layout manager nor refresh handling is
        // installed.
        swipeRefreshLayout?.let { layout ->
            initSwipeRefreshLayout(
                componentAdapter,
                layout,
                getRecyclerView(),
                manager = layoutManager,
                actionRefresh = {
                    onRefreshRequested()
                }
            )
        }

    }

    open fun registerProvider(
        provider: MarginItemBindingProvider<*, ProviderItem>,
        parseStrategy: ComponentHandler? = null,
        spanCount: Int = COMPONENT_GRID_SPAN
    ) {
        componentAdapter.addProvider(provider)
        // Only non-default spans are stored, so registering with the default leaves the map
        // unchanged.
        if (spanCount != COMPONENT_GRID_SPAN) {
            spanCounts[provider.itemViewType.toLong()] = spanCount
        }
        if (parseStrategy != null) {
            // Skipped silently when the view model is not yet set.
            viewModel?.dataParseManager?.registerStrategy(parseStrategy)
        }
    }

    protected open fun updateTitle(title: String) {}

    protected open fun getHeaderView(): View? {
        return null
    }

    /**
     * 下拉刷新开始的回调
     */
    abstract fun onRefreshRequested()

    protected open fun handleUrl(url: String): Boolean {
        return false
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // 初始化组件
        viewModel?.componentsLiveData?.obs(this) {
            // The refresh indicator stops before the list is replaced, so a pull to refresh ends
            // when new components arrive.
            hideRefreshing()
            componentAdapter.setList(it)
        }

        // 初始化页面属性
        viewModel?.pageAppLiveData?.observe(this, Observer { dto ->
            //更新标题
            updateTitle(dto.title ?: "")
            //更新背景色
            getHeaderView()?.setBackgroundColor(dto.backgroundColor.parseColorOrDefault())
            //更新左右边距
            swipeRefreshLayout?.run {
                // The cast assumes margin layout params; assigning layoutParams back makes the new
                // margins take effect.
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.apply {
                    leftMargin = dto.leftPaddingPx
                    rightMargin = dto.rightPaddingPx
                }
                layoutParams = params
            }
        })

        viewModel?.webUrlLiveData?.observe(this, Observer { webLink ->
            handleUrl(webLink.webUrl!!)
        })
    }
}
