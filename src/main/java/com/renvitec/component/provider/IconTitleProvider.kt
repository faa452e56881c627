/*
 * Binds an icon with a main and a sub text line. A null title or subTitle falls back to
 * getPlaceholderText, and the whole row handles clicks through ItemClickListener for the item.
 */
package com.renvitec.component.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.ItemImageTextTextV
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.ItemClickListener
import com.renvitec.component.util.getPlaceholderText
import com.renvitec.component.util.setImageUrlOrDefault

class IconTitleProvider : MarginItemBindingProvider<ItemImageTextTextV, ProviderItem>() {
    override fun convert(binding: ItemImageTextTextV, helper: BaseViewHolder, item: ProviderItem) {
        super.convert(binding, helper, item)
        binding.imageIcon.setImageUrlOrDefault(item.iconUrl)
        // The elvis fallback covers null only, so a zero-length title is shown as it is rather
        // than replaced by the placeholder.
        binding.textMain.text = item.title ?: getPlaceholderText()
        binding.textSub.text = item.subTitle ?: getPlaceholderText()
        helper.itemView.setOnClickListener(ItemClickListener(context, item))
    }

    override val itemViewType: Int get() {
        return ProviderItem.TYPE_DOCTOR
    }
}
