/*
 * Registers the TYPE_MESSAGE view type with a TextTextArrowBinding layout but binds no item data.
 * convert only delegates to MarginItemBindingProvider, so the row shows whatever the layout holds
 * by default.
 */
package com.renvitec.component.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.TextTextArrowBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem

class PlaceholderProvider : MarginItemBindingProvider<TextTextArrowBinding, ProviderItem>() {
    override fun convert(
        binding: TextTextArrowBinding,
        helper: BaseViewHolder,
        item: ProviderItem
    ) {
        super.convert(binding, helper, item)
    }

    override val itemViewType: Int get() = ProviderItem.TYPE_MESSAGE
}
