/*
 * Binds a magic-cube item as a four-column grid in a nested RecyclerView, and GridAdapter draws
 * the cells. convert sets padding and adds a divider decoration once. It reuses the adapter
 * already on the RecyclerView when that adapter is a GridAdapter, and then replaces its list with
 * the item's children. Spacing and padding come from companion constants converted from dp.
 */
package com.renvitec.component.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.ItemImageTextVBinding
import com.renvitec.component.binding.RecyclerViewBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.ItemClickListener
import com.renvitec.component.util.bindCornerMark
import com.renvitec.component.util.setImageUrlOrDefault
import com.renvitec.ui.adapter.BaseBindingAdapter
import com.renvitec.ui.adapter.VBViewHolder
import com.renvitec.ui.pullrecyclerview.GridDividerItemDecoration
import com.renvitec.ui.utils.dp
import com.renvitec.ui.utils.initRecyclerView

/**
 * Description:魔方
 */
class ItemMagicCubeProvider : MarginItemBindingProvider<RecyclerViewBinding, ProviderItem>() {

    override val itemViewType: Int
        get() = ProviderItem.TYPE_MAGIC_SINGLE_FOUR

    override fun convert(binding: RecyclerViewBinding, helper: BaseViewHolder, item: ProviderItem) {
        super.convert(binding, helper, item)

        binding.recyclerView.setPadding(
            ItemMagicCubeProvider.horizontalPadding,
            ItemMagicCubeProvider.verticalPadding,
            ItemMagicCubeProvider.horizontalPadding,
            ItemMagicCubeProvider.verticalPadding
        )
        // The decoration is added only when the RecyclerView has none yet. Otherwise each rebind
        // of a recycled view would stack another divider and grow the spacing.
        if (binding.recyclerView.itemDecorationCount <= 0) {
            binding.recyclerView.addItemDecoration(
                GridDividerItemDecoration(
                    ItemMagicCubeProvider.dividerSpacing,
                    0
                )
            )
        }

        // An existing GridAdapter is reused across binds, and a new one is made only when the
        // RecyclerView has none of that type.
        val gridAdapter = binding.recyclerView.adapter as? GridAdapter ?: GridAdapter()
        // initRecyclerView runs on every bind, even when the adapter is reused, with a four-column
        // grid.
        initRecyclerView(
            gridAdapter,
            binding.recyclerView,
            isLinearLayout = false,
            spanCount = 4
        )
        // Nested scrolling is turned off so the inner grid does not take part in nested scrolling
        // with the outer list.
        binding.recyclerView.isNestedScrollingEnabled = false
        gridAdapter.setList(item.children)
    }

    companion object {
        /**
         * These pixel values are computed once, when the companion object is first initialised.
         */
        val dividerSpacing: Int = 2.dp()
        val horizontalPadding: Int = 4.dp()
        val verticalPadding: Int = 5.dp()
    }

    class GridAdapter : BaseBindingAdapter<ItemImageTextVBinding, ProviderItem>() {

        /**
         * Each cell shows the child's icon, title and corner mark, and opens the child through
         * ItemClickListener with the adapter's context.
         */
        override fun convert(holder: VBViewHolder<ItemImageTextVBinding>, item: ProviderItem) {
            val binding = holder.viewBinding
            binding.imageIcon.setImageUrlOrDefault(item.iconUrl)
            binding.textContent.text = item.title
            binding.root.setOnClickListener(ItemClickListener(context, item, false))
            binding.cornerMarkAndRedPoint.bindCornerMark(item)
        }
    }
}
