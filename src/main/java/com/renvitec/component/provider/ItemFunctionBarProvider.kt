/*
 * Binds a single function-bar row: icon, title, corner mark and an optional divider. A click first
 * goes to a global click interceptor, if one is installed. If no interceptor handles it, the
 * item's link is opened through UrlRouter.
 */
package com.renvitec.component.provider

import android.app.Activity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.component.binding.PersonalListItemBinding
import com.renvitec.component.interceptor.ClickInterceptors
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.bindCornerMark
import com.renvitec.component.util.setImageUrlOrDefault
import com.renvitec.frame.utils.onClick
import com.renvitec.frame.utils.setVisible

class ItemFunctionBarProvider : MarginItemBindingProvider<PersonalListItemBinding, ProviderItem>() {

    override val itemViewType: Int
        get() = ProviderItem.TYPE_FUNCTION_BAR

    override fun convert(
        binding: PersonalListItemBinding,
        helper: BaseViewHolder,
        item: ProviderItem
    ) {
        super.convert(binding, helper, item)
        binding.imageViewMenuIcon.setImageUrlOrDefault(item.iconUrl)
        binding.textViewMenuTitle.text = item.title
        binding.cornerMarkAndRedPoint.bindCornerMark(item)
        // The divider is shown or hidden per item from showDivider, so a recycled row does not
        // keep the previous item's divider state.
        binding.dividerView.setVisible(item.showDivider)
        // The click lambda captures the item from this bind, and it is replaced on every convert.
        binding.root.onClick { openItem(item) }
    }

    /**
     * An installed interceptor may consume the click; otherwise the item's link is opened.
     */
    private fun openItem(item: ProviderItem) {
        val interceptor = ClickInterceptors.itemClickOverride
        // The interceptor is read once into a local. processed is true only when an interceptor is
        // installed and its onItemClick returns true.
        val processed = interceptor != null && interceptor.onItemClick(item)
        if (processed) return
        (context as? Activity)?.apply {
            UrlRouter.openUrl(this, item.linkUrl)
        }
    }

}
