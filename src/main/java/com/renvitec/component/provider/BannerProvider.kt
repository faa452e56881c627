/*
 * Binds a ScrollItem as an auto-playing banner. Its children become the pages and rollSpeed sets
 * the play delay. The banner height is scaled from the screen width, and a listener routes each
 * page's linkUrl through UrlRouter. The item must be a ScrollItem and each page must be a
 * ProviderItem, since both are cast.
 */
package com.renvitec.component.provider

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.component.binding.TextBannerBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.provider.entity.ScrollItem
import com.renvitec.component.widget.BannerLayout

class BannerProvider : MarginItemBindingProvider<TextBannerBinding, ProviderItem>() {

    override fun convert(binding: TextBannerBinding, helper: BaseViewHolder, item: ProviderItem) {
        super.convert(binding, helper, item)
        val scrollItem = item as ScrollItem
        // 滚动轮播调节间隔
        binding.bannerContent.setItems(item.children)
        binding.bannerContent.setPlayingWithDelay(true, scrollItem.rollSpeed)
        val params = binding.bannerContent.layoutParams
        // Height is ScreenUtils.getScreenWidth() scaled by 155/375. For example, a width of 750 gives 310.
        params.height = (ScreenUtils.getScreenWidth() * 155.0 / 375.0).toInt()
        binding.bannerContent.layoutParams = params
        // The listener is set again on each bind. onClick is left empty, and all routing happens
        // in onItemBound, which casts the page entity to ProviderItem.
        binding.bannerContent.setOnPagerClickListener(object : BannerLayout.OnBannerClickListener {
            override fun onClick(viewId: View?, position: Int) {}

            override fun onItemBound(v: View?, entity: BannerLayout.BannerItem) {
                // Routing happens only when the provider's context is an Activity. With any other
                // context the callback does nothing.
                val ctx = context
                if (ctx is Activity) UrlRouter.openUrl(ctx, (entity as ProviderItem).linkUrl)
            }
        })
    }

    override val itemViewType: Int get() {
        return ProviderItem.TYPE_BANNER
    }
}
