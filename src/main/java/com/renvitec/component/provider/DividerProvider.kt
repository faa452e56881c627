/*
 * Renders a blank spacer row whose height and optional background come from the item. A null color
 * clears the background. Otherwise a RectangleDrawable is built from that color and the four
 * corner radii. Height is item.height in dp, falling back to 10dp when the value is zero or
 * negative.
 */
package com.renvitec.component.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.BlankBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ItemStyleEntity
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.ui.drawable.RectangleDrawable
import com.renvitec.ui.utils.dp

class DividerProvider : MarginItemBindingProvider<BlankBinding, ProviderItem>() {

    override fun convert(binding: BlankBinding, helper: BaseViewHolder, item: ProviderItem) {
        super.convert(binding, helper, item)
        // The cast requires the item to be an ItemStyleEntity and throws otherwise.
        val itemStyle = item as ItemStyleEntity
        if (itemStyle.color == null) {
            // Setting null matters on a reused holder, which would otherwise keep the previous
            // row's drawable.
            helper.itemView.background = null
        } else {
            val arrayDrawable = RectangleDrawable(
                    backgroundColor = itemStyle.color!!,
                    leftTopRadius = itemStyle.leftTopRadius,
                    rightTopRadius = itemStyle.rightTopRadius,
                    rightBottomRadius = itemStyle.rightBottomRadius,
                    leftBottomRadius = itemStyle.leftBottomRadius
            )
            helper.itemView.background = arrayDrawable
        }
        // For example, item.height 0 or -5 gives dp(10), and 24 gives dp(24).
        val height = if (item.height <= 0) dp(10) else dp(item.height)
        val params = binding.rootAlias.layoutParams
        params.height = height
        binding.rootAlias.layoutParams = params
    }


    override val itemViewType: Int get() {
        return ProviderItem.TYPE_BLANK
    }
}
