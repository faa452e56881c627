/*
 * Holds one item parsed from JSON by Gson and compares items by value. Each property is tied to
 * its JSON key through @SerializedName. Gson writes the backing fields by reflection, so the
 * private setters leave other code read-only without blocking parsing. jumpType, jumpWxMiniAppId
 * and jumpWxMiniId are the only properties with public setters. equals and hashCode walk the same
 * property list, so instances that compare equal also hash equal, which keeps them usable in
 * hash-based collections.
 */
package com.renvitec.component.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because any key may be absent from the JSON. With an initializer on
 * each property the class has a no-arg constructor, so an absent key keeps the initializer value.
 */
class Function {
    @SerializedName("backgroundImage")
    var backgroundImage: String? = null
        private set

    @SerializedName("backgroundImageUrl")
    var backgroundImageUrl: String? = null
        private set

    @SerializedName("businessDataType")
    var businessDataType: Int? = null
        private set

    @SerializedName("businessDataTypeName")
    var businessDataTypeName: String? = null
        private set

    @SerializedName("checkFontColor")
    var checkFontColor: String? = null
        private set

    @SerializedName("checkIcon")
    var checkIcon: String? = null
        private set

    @SerializedName("checkIconUrl")
    var checkIconUrl: String? = null
        private set

    @SerializedName("cornerMarkImage")
    var cornerMarkImage: String? = null
        private set

    @SerializedName("cornerMarkImageUrl")
    var cornerMarkImageUrl: String? = null
        private set

    @SerializedName("count")
    var count: Int? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("functionId")
    var functionId: String? = null
        private set

    @SerializedName("icon")
    var icon: String? = null
        private set

    @SerializedName("iconUrl")
    var iconUrl: String? = null
        private set

    /**
     * Unlike the other numeric properties this one starts at 0, not null, so parsing JSON without
     * the key still yields 0. Its public setter lets callers change it after parsing.
     */
    @SerializedName("jumpType")
    var jumpType: Int? = 0

    /**
     * Publicly settable, like jumpType and jumpWxMiniId, so the value can be filled in or replaced
     * after parsing.
     */
    @SerializedName("jumpWxMiniAppId")
    var jumpWxMiniAppId: String? = null

    @SerializedName("jumpWxMiniId")
    var jumpWxMiniId: String? = null

    @SerializedName("linkType")
    var linkType: Int? = null
        private set

    @SerializedName("linkUrl")
    var linkUrl: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("navigationBar")
    var navigationBar: Int? = null
        private set

    @SerializedName("numberSubscriptCount")
    var numberSubscriptCount: Int? = null
        private set

    @SerializedName("numberSubscriptSource")
    var numberSubscriptSource: Int? = null
        private set

    @SerializedName("pageId")
    var pageId: String? = null
        private set

    @SerializedName("redDotSubscriptCount")
    var redDotSubscriptCount: Int? = null
        private set

    @SerializedName("redDotSubscriptSource")
    var redDotSubscriptSource: Int? = null
        private set

    @SerializedName("serviceOpen")
    var serviceOpen: Int? = null
        private set

    @SerializedName("showStyle")
    var showStyle: Int? = null
        private set

    /**
     * Equality and hashing treat this as a List, so two values match only with the same elements
     * in the same order.
     */
    @SerializedName("articleImageUrls")
    var articleImageUrls: List<String>? = null
        private set

    @SerializedName("subTitle")
    var subTitle: String? = null
        private set

    @SerializedName("authorName")
    var authorName: String? = null
        private set

    @SerializedName("subscriptBusinessType")
    var subscriptBusinessType: Int? = null
        private set

    @SerializedName("subscriptType")
    var subscriptType: Int? = null
        private set

    @SerializedName("code")
    var code: Int? = null
        private set
    @SerializedName("articleImageUrl")
    var articleImageUrl: String? = null
        private set
    @SerializedName("publishTime")
    var publishTime: String? = null
        private set
    @SerializedName("title")
    var title: String? = null
        private set
    /**
     * Stored as text rather than a number, so equality compares the exact characters.
     */
    @SerializedName("showReadCount")
    var showReadCount: String? = null
        private set

    /**
     * Checks one property at a time and returns false at the first mismatch. The order of the
     * checks changes only how soon it stops, never the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other yields a null javaClass and fails here. Any object of another class is also
        // rejected before the cast below.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail because the class check above has already passed.
        other as Function

        // Nullable values compare with ==, so two nulls are equal and null never equals a non-null
        // value.
        if (backgroundImage != other.backgroundImage) return false
        if (backgroundImageUrl != other.backgroundImageUrl) return false
        if (businessDataType != other.businessDataType) return false
        if (businessDataTypeName != other.businessDataTypeName) return false
        if (checkFontColor != other.checkFontColor) return false
        if (checkIcon != other.checkIcon) return false
        if (checkIconUrl != other.checkIconUrl) return false
        if (cornerMarkImage != other.cornerMarkImage) return false
        if (cornerMarkImageUrl != other.cornerMarkImageUrl) return false
        if (count != other.count) return false
        if (description != other.description) return false
        if (functionId != other.functionId) return false
        if (icon != other.icon) return false
        if (iconUrl != other.iconUrl) return false
        if (linkType != other.linkType) return false
        if (linkUrl != other.linkUrl) return false
        if (name != other.name) return false
        if (navigationBar != other.navigationBar) return false
        if (numberSubscriptSource != other.numberSubscriptSource) return false
        if (pageId != other.pageId) return false
        if (redDotSubscriptSource != other.redDotSubscriptSource) return false
        if (subscriptBusinessType != other.subscriptBusinessType) return false
        if (subscriptType != other.subscriptType) return false
        if (showStyle != other.showStyle) return false
        if (articleImageUrls != other.articleImageUrls) return false
        if (publishTime != other.publishTime) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (authorName != other.authorName) return false
        if (articleImageUrl != other.articleImageUrl) return false
        if (showReadCount != other.showReadCount) return false
        if (numberSubscriptCount != other.numberSubscriptCount) return false
        if (redDotSubscriptCount != other.redDotSubscriptCount) return false
        if (serviceOpen != other.serviceOpen) return false
        if (code != other.code) return false
        // The jump properties take part in equality and hashing even though they can be
        // reassigned. Change them only before an instance is stored as a HashMap key or in a
        // HashSet.
        if (jumpType != other.jumpType) return false
        if (jumpWxMiniAppId != other.jumpWxMiniAppId) return false
        if (jumpWxMiniId != other.jumpWxMiniId) return false

        return true
    }

    /**
     * Builds a 31-based polynomial hash over the same properties as equals, in the same order. A
     * null property adds 0. Example: backgroundImage and backgroundImageUrl null and
     * businessDataType 2 give 0, then 0, then 31*0+2 = 2; a null businessDataTypeName then gives
     * 31*2+0 = 62. Int overflow wraps silently, which does no harm to a hash.
     */
    override fun hashCode(): Int {
        var result = backgroundImage?.hashCode() ?: 0
        result = 31 * result + (backgroundImageUrl?.hashCode() ?: 0)
        // A non-null Int adds its own value, the same number Int.hashCode() returns.
        result = 31 * result + (businessDataType ?: 0)
        result = 31 * result + (businessDataTypeName?.hashCode() ?: 0)
        result = 31 * result + (checkFontColor?.hashCode() ?: 0)
        result = 31 * result + (checkIcon?.hashCode() ?: 0)
        result = 31 * result + (checkIconUrl?.hashCode() ?: 0)
        result = 31 * result + (cornerMarkImage?.hashCode() ?: 0)
        result = 31 * result + (cornerMarkImageUrl?.hashCode() ?: 0)
        result = 31 * result + (count ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (functionId?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (linkType ?: 0)
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (navigationBar ?: 0)
        result = 31 * result + (numberSubscriptSource ?: 0)
        result = 31 * result + (pageId?.hashCode() ?: 0)
        result = 31 * result + (redDotSubscriptSource ?: 0)
        result = 31 * result + (subscriptBusinessType ?: 0)
        result = 31 * result + (subscriptType ?: 0)
        result = 31 * result + (showStyle ?: 0)
        result = 31 * result + (articleImageUrls?.hashCode() ?: 0)
        result = 31 * result + (publishTime?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (authorName?.hashCode() ?: 0)
        result = 31 * result + (articleImageUrl?.hashCode() ?: 0)
        result = 31 * result + (showReadCount?.hashCode() ?: 0)
        result = 31 * result + (numberSubscriptCount ?: 0)
        result = 31 * result + (redDotSubscriptCount ?: 0)
        result = 31 * result + (serviceOpen ?: 0)
        result = 31 * result + (code ?: 0)
        result = 31 * result + (jumpType ?: 0)
        result = 31 * result + (jumpWxMiniAppId?.hashCode() ?: 0)
        result = 31 * result + (jumpWxMiniId?.hashCode() ?: 0)
        return result
    }

}
