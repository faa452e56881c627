/*
 * Turns an information component into list items: an optional header row, then one article row per
 * function entry. The header gets the page background through applyBackground. Each article row
 * gets applyListBackground with its index and the total function count, so rows are appended in
 * function order. Nothing is added when functions is null or empty.
 */
package com.renvitec.component.handler

import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.renvitec.component.entity.Component
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.component.handler.spi.ComponentHandler
import com.renvitec.component.provider.entity.ArticleItem
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.component.util.applyBackground
import com.renvitec.component.util.applyFunction
import com.renvitec.component.util.applyListBackground

/**
 * 类说明 : 文章列表渲染
 */
class ArticleListRenderer : ComponentHandler {
    override fun buildItems(
        pageApp: PageAppDTO,
        itemList: MutableList<ProviderItem>,
        component: Component
    ) {
        if (CollectionUtils.isEmpty(component.functions)) return
        // The more link is kept only when hasMore is positive, and a null hasMore counts as 0;
        // otherwise it becomes an empty string, so the header carries no more link.
        val moreUrl = when {
            (component.hasMore ?: 0) > 0 -> {
                component.moreUrl
            }
            else -> {
                ""
            }
        }
        // The header row is added when either the title or the resolved more link is non-empty; an
        // empty title with hasMore 0 gives no header at all.
        if (!TextUtils.isEmpty(component.title) || !TextUtils.isEmpty(moreUrl)) {
            val item = ProviderItem(
                component.title,
                "",
                "",
                moreUrl,
                ProviderItem.TYPE_CUSTOM_TITLE
            )
            item.applyBackground(pageApp)
            itemList.add(item)
        }
        // showStyle 1, 2 and 3 map to the three information item types, and each copies authorName
        // and showReadCount before applyFunction. Any other style yields null and the entry is
        // skipped. The index still counts skipped entries, and applyListBackground is given the
        // full functions size, not the number of rows actually added.
        component.functions!!.forEachIndexed { index, function ->
            val item: ProviderItem? = when (function.showStyle) {
                1 -> {
                    ArticleItem(ProviderItem.TYPE_INFORMATION_ONE)
                        .also {
                            it.authorName = function.authorName
                            it.showReadCount = function.showReadCount
                        }
                        .let {
                            applyFunction(it, function)
                        }
                }
                2 -> {
                    ArticleItem(ProviderItem.TYPE_INFORMATION_TWO)
                        .also {
                            it.authorName = function.authorName
                            it.showReadCount = function.showReadCount
                        }
                        .let {
                            applyFunction(it, function)
                        }
                }
                3 -> {
                    ArticleItem(ProviderItem.TYPE_INFORMATION_THREE)
                        .also {
                            it.authorName = function.authorName
                            it.showReadCount = function.showReadCount
                        }
                        .let {
                            applyFunction(it, function)
                        }
                }
                else -> {
                    null
                }
            }

            (item as? ArticleItem)?.articleImageUrls?.addAll(function.articleImageUrls ?: ArrayList())

            // The image URLs were already copied above through safe calls, so a null item is
            // untouched; returning here only ends this lambda call, and the loop continues with
            // the next function.
            item ?: return@forEachIndexed
            item.applyListBackground(
                pageApp,
                component.borderRadiusToPx,
                index, component.functions!!.size
            )
            itemList.add(item)
        }
    }

    override val type: IntArray
        get() = intArrayOf(ProviderItem.TYPE_INFORMATION)
}
