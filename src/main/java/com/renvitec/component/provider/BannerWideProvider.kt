/*
 * Binds a ScrollItem as an auto-playing banner inside a rounded card. The card radius comes from
 * item.radius, children become pages and rollSpeed sets the delay. The banner keeps a fixed aspect
 * over the screen width minus a 30dp margin. Page callbacks route linkUrl through UrlRouter in the
 * same way as BannerProvider.
 */
package com.renvitec.component.provider

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.component.binding.TextAdBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.provider.entity.ScrollItem
import com.renvitec.component.widget.BannerLayout
import com.renvitec.ui.utils.dp

class BannerWideProvider : MarginItemBindingProvider<TextAdBinding, ProviderItem>() {

    override fun convert(binding: TextAdBinding, helper: BaseViewHolder, item: ProviderItem) {
        super.convert(binding, helper, item)
        val scrollItem = item as ScrollItem
        // While this flag is false, RecyclerView keeps this holder out of its reuse pool, so this
        // auto-playing banner view is not handed to another position.
        helper.setIsRecyclable(false)
        binding.cardView.radius = item.radius.toFloat()
        binding.bannerContent.setItems(item.children)
        binding.bannerContent.setPlayingWithDelay(true, scrollItem.rollSpeed)
        val params = binding.bannerContent.layoutParams
        //345 * 80  等比例的改变
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        // Keeps the 345:80 aspect over the width ScreenUtils.getScreenWidth() minus 30dp. For example, a 1080px width
        // with dp(30)=90 gives 990*80/345 = 229px.
        params.height = ((ScreenUtils.getScreenWidth() - dp(30)) * 80 / 345.0).toInt()
        binding.bannerContent.layoutParams = params
        binding.bannerContent.setOnPagerClickListener(object : BannerLayout.OnBannerClickListener {
            override fun onClick(viewId: View?, position: Int) {}

            override fun onItemBound(v: View?, entity: BannerLayout.BannerItem) {
                val ctx = context
                // Only an Activity context opens the link. The cast to ProviderItem throws if a
                // page is some other kind of BannerItem.
                if (ctx is Activity) UrlRouter.openUrl(ctx, (entity as ProviderItem).linkUrl)
            }
        })
    }

    override val itemViewType: Int get() {
        return ProviderItem.TYPE_AD
    }
}
