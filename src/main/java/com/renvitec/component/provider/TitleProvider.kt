/*
 * Binds a row whose only item data is the title, written into textRight. A null title leaves the
 * TextView showing empty text, since TextView treats null as empty.
 */
package com.renvitec.component.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.EmptyBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem

class TitleProvider : MarginItemBindingProvider<EmptyBinding, ProviderItem>() {
    override fun convert(binding: EmptyBinding, helper: BaseViewHolder, item: ProviderItem) {
        super.convert(binding, helper, item)
        binding.textRight.text = item.title
    }

    override val itemViewType: Int get() {
        return ProviderItem.TYPE_EMPTY
    }
}
