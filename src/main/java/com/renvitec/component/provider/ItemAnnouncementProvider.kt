/*
 * Binds an announcement row: a scroll item with children gets a visible switcher view run by
 * SwitcherUtil, and an empty one hides that view. Tapping an announcement opens its link through
 * UrlRouter, and detaching the row stops the switcher.
 */
package com.renvitec.component.provider

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.component.binding.ItemNoticesBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.provider.entity.ScrollItem
import com.renvitec.component.util.SwitcherUtil

/**
 * 公告
 */
class ItemAnnouncementProvider : MarginItemBindingProvider<ItemNoticesBinding, ProviderItem>() {

    /**
     * Holds only the switcher built by the latest convert call, so detaching stops that one.
     */
    private var switcherUtil: SwitcherUtil? = null

    override fun convert(
        binding: ItemNoticesBinding,
        helper: BaseViewHolder,
        item: ProviderItem
    ) {
        super.convert(binding, helper, item)
        // Throws if the item is not a ScrollItem.
        item as ScrollItem
            // Marks the holder non-recyclable, so the adapter does not reuse this view for another
            // item.
            helper.setIsRecyclable(false)
            val children = item.children
            if (children.isNotEmpty()) {
                binding.switchAnnounce.visibility = View.VISIBLE
                switcherUtil =
                    SwitcherUtil(
                        binding.switchAnnounce,
                        children,
                        item.rollSpeed,
                        item.styleCode
                    ).apply {
                        setListener { announceItem ->
                            (context as? Activity)?.run {
                                UrlRouter.openUrl(this, announceItem.linkUrl)
                            }
                        }
                    }
            } else {
                // This branch leaves any earlier switcher in switcherUtil unchanged.
                binding.switchAnnounce.visibility = View.GONE

            }
    }

    override fun onViewDetachedFromWindow(
        binding: ItemNoticesBinding,
        holder: BaseViewHolder
    ) {
        super.onViewDetachedFromWindow(binding, holder)
        switcherUtil?.stop()
    }

    override val itemViewType: Int get() {
        return ProviderItem.TYPE_ANNOUNCEMENT
    }
}
