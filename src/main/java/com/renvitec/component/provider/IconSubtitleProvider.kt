/*
 * Binds an icon tile with a title and an optional subtitle. convert loads iconUrl, sets the title
 * directly and routes description through setVisibleOrGoneByText. It then binds the corner mark
 * and attaches a row click through the two-argument ItemClickListener, where IconItemProvider
 * passes false as a third argument.
 */
package com.renvitec.component.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.ViewTwoBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.ItemClickListener
import com.renvitec.component.util.bindCornerMark
import com.renvitec.component.util.setImageUrlOrDefault
import com.renvitec.ui.utils.setVisibleOrGoneByText

class IconSubtitleProvider : MarginItemBindingProvider<ViewTwoBinding, ProviderItem>() {
    override val itemViewType: Int = ProviderItem.TYPE_MAGIC_SINGLE_TWO

    override fun convert(
        binding: ViewTwoBinding,
        helper: BaseViewHolder,
        item: ProviderItem
    ) {
        super.convert(binding, helper, item)
        binding.imageLogo.setImageUrlOrDefault(item.iconUrl)
        binding.tvTitle.text = item.title
        binding.tvSub.setVisibleOrGoneByText(item.description)
        binding.cornerMarkAndRedPoint.bindCornerMark(item)
        helper.itemView.setOnClickListener(ItemClickListener(context, item))
    }
}
