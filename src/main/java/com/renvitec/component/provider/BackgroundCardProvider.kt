/*
 * Draws a card with a background image, a title and an optional subtitle. convert takes every
 * value straight from the ProviderItem, applying the item's radius to the left background image
 * before loading it. The whole root view opens the item through ItemClickListener, and the corner
 * mark is bound last.
 */
package com.renvitec.component.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.ItemMagicCardTwoBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.ItemClickListener
import com.renvitec.component.util.bindCornerMark
import com.renvitec.component.util.setImageUrlOrDefault
import com.renvitec.ui.utils.setVisibleOrGoneByText

class BackgroundCardProvider : MarginItemBindingProvider<ItemMagicCardTwoBinding, ProviderItem>() {

    override fun convert(
        binding: ItemMagicCardTwoBinding,
        helper: BaseViewHolder,
        item: ProviderItem
    ) {
        super.convert(binding, helper, item)
        binding.textMain.text = item.title
        binding.textSub.setVisibleOrGoneByText(item.description)
        binding.imageBgLeft.radius = item.radius
        binding.imageBgLeft.setImageUrlOrDefault(item.backgroundImageUrl)
        // Uses the two-argument ItemClickListener, whereas the grid and single-icon providers pass
        // false as a third argument.
        binding.root.setOnClickListener(ItemClickListener(context, item))
        binding.cornerMarkAndRedPoint.bindCornerMark(item)
    }

    override val itemViewType: Int get() = ProviderItem.TYPE_MAGIC_SINGLE_TWO_CARD
}
