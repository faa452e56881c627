/*
 * Binds a title row with an optional subtitle, both aligned by the TextStyleItem's gravity. The
 * title also takes fontSizeByPx as its text size. The item must be a TextStyleItem, since it is
 * cast.
 */
package com.renvitec.component.provider

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.FunctionTitleBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.provider.entity.TextStyleItem

class TextGravityProvider : MarginItemBindingProvider<FunctionTitleBinding, ProviderItem>() {
    override fun convert(binding: FunctionTitleBinding, helper: BaseViewHolder, item: ProviderItem) {
        super.convert(binding, helper, item)
        binding.tvTitle.text = item.title
        binding.tvTitle.gravity = (item as TextStyleItem).gravity
        // The cast on the previous line smart-casts item to TextStyleItem, which is why
        // fontSizeByPx can be read here without another cast.
        binding.tvTitle.textSize = item.fontSizeByPx

        val params: ViewGroup.LayoutParams = helper.itemView.layoutParams
        // TextUtils.isEmpty is true for both null and a zero-length subTitle. Either case hides
        // the subtitle with GONE, so it takes no space.
        if (TextUtils.isEmpty(item.subTitle)) {
            binding.tvSubTitle.visibility = View.GONE
        } else {
            binding.tvSubTitle.text = item.subTitle
            binding.tvSubTitle.visibility = View.VISIBLE
            binding.tvSubTitle.gravity = (item as TextStyleItem).gravity
        }
        helper.itemView.layoutParams = params
    }

    override val itemViewType: Int get() {
        return ProviderItem.TYPE_FUNCTION_TITLE
    }
}
