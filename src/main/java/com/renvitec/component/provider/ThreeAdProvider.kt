/*
 * Binds an article row with up to three images. Each slot takes its URL from articleImageUrls at
 * index 0, 1 or 2 when that index exists, and is made INVISIBLE otherwise. The shared
 * ArticleProvider.bindItem then sets the title, byline, click and divider. The item must be an
 * ArticleItem.
 */
package com.renvitec.component.provider

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.ItemInformationThreeBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ArticleItem
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.setImageUrlOrDefault

class ThreeAdProvider : MarginItemBindingProvider<ItemInformationThreeBinding, ProviderItem>() {


    override fun convert(binding: ItemInformationThreeBinding, helper: BaseViewHolder, item: ProviderItem) {
        super.convert(binding, helper, item)
        val article = item as ArticleItem

        // lastIndex is the list size minus one, so slot n (counting from 0) is filled when index
        // >= n. For example, two URLs give index 1, which fills the first two slots and hides the
        // third. An empty list gives -1 and hides all three.
        var index = article.articleImageUrls.lastIndex
        var imageUrl = ""
        if (index >= 0) {
            imageUrl = article.articleImageUrls[0]
            binding.imageAd1.visibility = View.VISIBLE
        } else {
            // Visibility is set back to VISIBLE when a URL exists, so a recycled holder does not
            // keep a slot hidden by an earlier bind.
            binding.imageAd1.visibility = View.INVISIBLE
        }
        binding.imageAd1.setImageUrlOrDefault(imageUrl)

        // imageUrl is reset before each slot, so a hidden slot never receives the previous slot's
        // URL.
        imageUrl = ""
        if (1 <= index) {
            imageUrl = article.articleImageUrls[1]
            binding.imageAd2.visibility = View.VISIBLE
        } else {
            binding.imageAd2.visibility = View.INVISIBLE
        }
        binding.imageAd2.setImageUrlOrDefault(imageUrl)

        imageUrl = ""
        if (2 <= index) {
            imageUrl = article.articleImageUrls[2]
            binding.imageAd3.visibility = View.VISIBLE
        } else {
            binding.imageAd3.visibility = View.INVISIBLE
        }
        binding.imageAd3.setImageUrlOrDefault(imageUrl)

        // Runs after the images, so the texts and click listener come from the same shared code
        // that ArticleProvider uses.
        ArticleProvider.bindItem(article, context, helper.itemView, binding.textTitle, binding.textAuthor, binding.dividerView)
    }

    override val itemViewType: Int get() {
        return ProviderItem.TYPE_INFORMATION_THREE
    }
}
