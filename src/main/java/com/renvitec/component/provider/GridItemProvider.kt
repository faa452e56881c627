/*
 * Binds one grid cell whose width is the screen width split into splitSize equal parts. The cell
 * shows the item's icon and title and sends clicks to an ItemClickListener for the item.
 */
package com.renvitec.component.provider

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.ItemImageTextVFixWidthBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.ItemClickListener
import com.renvitec.component.util.setImageUrlOrDefault

class GridItemProvider(private val splitSize: Int) : MarginItemBindingProvider<ItemImageTextVFixWidthBinding, ProviderItem>() {

    override fun convert(binding: ItemImageTextVFixWidthBinding, helper: BaseViewHolder, item: ProviderItem) {
        super.convert(binding, helper, item)
        // While this flag is false, RecyclerView keeps this holder out of its reuse pool.
        helper.setIsRecyclable(false)
        val params = helper.itemView.layoutParams
        // Each cell is 1/splitSize of ScreenUtils.getScreenWidth(). A splitSize of 0 throws ArithmeticException.
        params.width = ScreenUtils.getScreenWidth() / splitSize
        helper.itemView.layoutParams = params
        binding.imageIcon.setImageUrlOrDefault(item.iconUrl)
        binding.textContent.text = item.title
        helper.itemView.setOnClickListener(ItemClickListener(context, item))
    }

    override val itemViewType: Int get() {
        return ProviderItem.TYPE_MAGIC_CUBE
    }

}
