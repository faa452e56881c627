/*
 * Supplies an empty row for the ProviderItem.NULL view type. It extends BaseItemBindingProvider
 * directly rather than MarginItemBindingProvider, and convert binds nothing at all.
 */
package com.renvitec.component.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.ItemNullBinding
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.ui.adapter.BaseItemBindingProvider

class BlankProvider : BaseItemBindingProvider<ItemNullBinding, ProviderItem>() {
    override val itemViewType: Int = ProviderItem.NULL

    override fun convert(
        binding: ItemNullBinding,
        helper: BaseViewHolder,
        item: ProviderItem
    ) {
    }
}
