/*
 * Binds a workbench item that holds a nested grid of its children. On every bind a new
 * ComponentAdapter and grid layout manager are built from the span map given to the constructor,
 * and then the item's children are loaded. The same map instance is shared by every bind of this
 * provider.
 */
package com.renvitec.component.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.adapter.ComponentAdapter
import com.renvitec.component.binding.ItemPageBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.createGridLayoutManager
import com.renvitec.ui.utils.initRecyclerView

/**
 * @param componentSpanHashMap spanCount
 */
class GridSpanProvider(private val componentSpanHashMap: HashMap<Long, Int>) :
    MarginItemBindingProvider<ItemPageBinding, ProviderItem>() {

    override val itemViewType: Int
        get() = ProviderItem.TYPE_ROLE_WORKBENCH

    override fun convert(binding: ItemPageBinding, helper: BaseViewHolder, item: ProviderItem) {
        super.convert(binding, helper, item)
        // The nested list is made non-focusable so it does not take focus when it is bound.
        binding.recycleContent.isFocusable = false
        val adapter = ComponentAdapter(componentSpanHashMap)
        // The layout manager is given the adapter as well as the span map, so the adapter has to
        // exist before the layout manager is built.
        val lm = context.createGridLayoutManager(componentSpanHashMap, adapter)
        initRecyclerView(adapter, binding.recycleContent, manager = lm)
        adapter.setList(item.children)
    }
}
