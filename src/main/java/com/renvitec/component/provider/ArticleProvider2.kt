/*
 * Binds an article row that carries one cover image. convert casts the item itself to ArticleItem
 * and loads the first image URL when the list has any. It then hands title, author, divider and
 * the row view to ArticleProvider.bindItem, so the text and click handling are shared with
 * ArticleProvider.
 */
package com.renvitec.component.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.ItemInformationTwoBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ArticleItem
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.setImageUrlOrDefault

class ArticleProvider2 : MarginItemBindingProvider<ItemInformationTwoBinding, ProviderItem>() {
    override val itemViewType: Int get() = ProviderItem.TYPE_INFORMATION_TWO

    override fun convert(
        binding: ItemInformationTwoBinding,
        helper: BaseViewHolder,
        item: ProviderItem
    ) {
        super.convert(binding, helper, item)
        // Unlike the notification providers, this casts item rather than item.data, and the hard
        // cast throws ClassCastException for any other ProviderItem subtype.
        val article = item as ArticleItem
        // A null or empty list leaves the image untouched, and only index 0 is ever shown.
        if (!article.articleImageUrls.isNullOrEmpty()) {
            binding.imageLogo.setImageUrlOrDefault(article.articleImageUrls[0])
        }
        ArticleProvider.bindItem(
            article,
            context,
            helper.itemView, binding.textTitle, binding.textAuthor, binding.dividerView
        )
    }
}
