/*
 * Binds a single icon tile. After the margin base class runs, convert loads the icon URL and sets
 * the title. It makes the whole row open the item through ItemClickListener with false as the
 * third argument, and binds the corner mark.
 */
package com.renvitec.component.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.ItemMagicCubeBigBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.ItemClickListener
import com.renvitec.component.util.bindCornerMark
import com.renvitec.component.util.setImageUrlOrDefault

class IconItemProvider : MarginItemBindingProvider<ItemMagicCubeBigBinding, ProviderItem>() {
    /**
     * A stored value rather than a getter, so the type constant is read once when the provider is
     * constructed.
     */
    override val itemViewType: Int = ProviderItem.TYPE_MAGIC_SINGLE_THREE

    override fun convert(
        binding: ItemMagicCubeBigBinding,
        helper: BaseViewHolder,
        item: ProviderItem
    ) {
        super.convert(binding, helper, item)
        binding.imageIcon.setImageUrlOrDefault(item.iconUrl)
        binding.textContent.text = item.title
        helper.itemView.setOnClickListener(ItemClickListener(context, item, false))
        binding.cornerMarkAndRedPoint.bindCornerMark(item)
    }
}
