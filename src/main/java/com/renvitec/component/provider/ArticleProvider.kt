/*
 * Binds an ArticleItem list row. convert casts the ProviderItem and loads the first image when one
 * exists. It then passes the title, byline, click and divider to the companion bindItem. bindItem
 * takes plain views, so ThreeAdProvider reuses it after filling its own three image slots.
 */
package com.renvitec.component.provider

import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.component.binding.ItemInformationOneBinding
import com.renvitec.component.provider.base.MarginItemBindingProvider
import com.renvitec.component.provider.entity.ArticleItem
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.ItemClickListener
import com.renvitec.component.util.setImageUrlOrDefault
import com.renvitec.frame.utils.setVisible

class ArticleProvider : MarginItemBindingProvider<ItemInformationOneBinding, ProviderItem>() {

    override fun convert(binding: ItemInformationOneBinding, helper: BaseViewHolder, item: ProviderItem) {
        super.convert(binding, helper, item)
        // Throws ClassCastException if a ProviderItem of another class reaches this view type.
        val article = item as ArticleItem

        // The first image is loaded only when the list passes CollectionUtils.isEmpty. Otherwise imageLogo keeps
        // whatever it showed before.
        if (!CollectionUtils.isEmpty(article.articleImageUrls)) {
            binding.imageLogo.setImageUrlOrDefault(article.articleImageUrls.get(0))
        }
        bindItem(article, context, helper.itemView, binding.textTitle, binding.textAuthor, binding.dividerView)
    }

    override val itemViewType: Int get() {
        return ProviderItem.TYPE_INFORMATION_ONE
    }

    companion object {

        /**
         * Builds the byline from authorName and showReadCount, adding each only when it is
         * non-null. For example, author A with count 12 gives "A  12". When both are null the
         * byline is an empty string, which clears text left over on a reused row.
         */
        fun bindItem(item: ArticleItem, context: Context, itemView: View, titleView: TextView, textAuthor: TextView, dividerView: View) {
            // The listener is replaced on every bind, so a reused itemView never keeps the
            // previous article's click target.
            itemView.setOnClickListener(ItemClickListener(context, item, false))
            val builder = StringBuilder()
            titleView.text = item.title

            if (item.authorName != null) {
                builder.append(item.authorName).append("  ")
            }
            if (item.showReadCount != null) {
                builder.append(item.showReadCount)
            }

            textAuthor.text = builder.toString()
            dividerView.setVisible(item.showDivider)
        }
    }
}
