/*
 * Binds a BigImageTextBinding row and sets nothing from the item after the base convert. It only
 * keeps the holder out of RecyclerView's reuse pool by marking it non-recyclable.
 */
package com.renvitec.component.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.BigImageTextBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem

class NonRecyclableProvider : MarginItemBindingProvider<BigImageTextBinding, ProviderItem>() {

    override fun convert(binding: BigImageTextBinding, helper: BaseViewHolder, item: ProviderItem) {
        super.convert(binding, helper, item)
        helper.setIsRecyclable(false)
    }


    override val itemViewType: Int get() {
        return ProviderItem.TYPE_HOSPITAL
    }
}
