/*
 * Describes one entry of BottomDataBean.items as a read-only Serializable value; every property
 * defaults to null except pageType, which defaults to 0 and is never null.
 */
package com.renvitec.doctor.views.home.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Item(
    val checkedFontColor: String? = null,
    val checkedIcon: String? = null,
    val checkedIconUrl: String? = null,
    val defaultIcon: String? = null,
    val defaultIconUrl: String? = null,
    val id: String? = null,
    val linkType: Int? = null,
    val linkUrl: String? = null,
    val name: String? = null,
    val navId: String? = null,
    val numberScriptCode: Int? = null,
    val orderBy: Int? = null,
    val pageId: String? = null,
    val pageType:Int=0,
    val portalId: String? = null,
    val redDotScriptCode: Int? = null,
    val subscriptBusinessCode: Int? = null,
    val subscriptImage: String? = null,
    val subscriptImageUrl: String? = null,
    val subscriptType: Int? = null,
) : Serializable
