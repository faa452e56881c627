/*
 * Binds a section title row with an optional subtitle and a right-hand "更多" link. The link is
 * shown only when the item has a link URL. The subtitle view is shown or collapsed by its text.
 */
package com.renvitec.component.provider

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.TextTextArrowBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.ItemClickListener
import com.renvitec.ui.utils.setVisibleOrGoneByText

class TitleMoreProvider : MarginItemBindingProvider<TextTextArrowBinding, ProviderItem>() {

    override val itemViewType: Int
        get() = ProviderItem.TYPE_CUSTOM_TITLE

    override fun convert(
        binding: TextTextArrowBinding,
        helper: BaseViewHolder,
        item: ProviderItem
    ) {
        super.convert(binding, helper, item)
        binding.tvTitle.text = item.title
        binding.tvSubTitle.setVisibleOrGoneByText(item.subTitle)
        // TextUtils.isEmpty is true for both null and empty. Both branches set the text,
        // visibility and listener, so a recycled row never keeps a previous item's link.
        if (!TextUtils.isEmpty(item.linkUrl)) {
            binding.textRight.text = "更多"
            binding.textRight.visibility = View.VISIBLE
            // A tap on the link opens the title item itself through ItemClickListener.
            binding.textRight.setOnClickListener(ItemClickListener(context, item))
        } else {
            binding.textRight.text = ""
            binding.textRight.visibility = View.GONE
            // Clearing the listener means a hidden link cannot still open the item from an earlier
            // bind.
            binding.textRight.setOnClickListener(null)
        }
    }
}
