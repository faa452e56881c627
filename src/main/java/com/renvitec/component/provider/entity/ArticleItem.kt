/*
 * Article entry that adds a read-count string, an author name and a list of article image URLs to
 * ProviderItem.
 */
package com.renvitec.component.provider.entity

/**
 * <b>className</b>：ArticleItem<br/>
 * <b>description</b>：文章<br/>
 */
class ArticleItem(type: Int) : ProviderItem(type) {
    /**
     * 阅读数量字符串
     */
    var showReadCount: String? = null
    /**
     * 作者名称
     */
    var authorName: String? = null

    /**
     * This list starts empty rather than null.
     */
    var articleImageUrls = ArrayList<String>()
}
