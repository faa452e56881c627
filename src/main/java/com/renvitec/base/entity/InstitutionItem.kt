/*
 * Represents a hospital institution entry that a custom up/down list popup can show and select.
 * The name field also accepts the JSON key institutionName. Display text prefers
 * institutionAnotherName over name, and the string flags count as true only when they equal "1".
 */
package com.renvitec.base.entity

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renvitec.ui.popupwindow.custom.ICustomListUpDownEntity

/**
 * 描述：医院机构
 *
 */
@Keep
data class InstitutionItem(
    val categoryName: String? = null,
    val institutionId: String? = null,
    val isTelnerexWorkbench: String? = null,
    val levelName: String? = null,
    @SerializedName(value = "name", alternate = ["institutionName"])
    val name: String = "",
    val institutionAnotherName:String = "",
    val relaTime: String? = null,
    private val visible: String? = ""
) : ICustomListUpDownEntity {
    override fun isCurrentSelected(item: Any?): Boolean {
        // Entries match by institutionId; a non-InstitutionItem argument gives null here, so it
        // matches only when this entry's ID is also null.
        return institutionId == (item as? InstitutionItem)?.institutionId
    }

    override fun getShowText(): String {
        // 有机构别名时优先展示别名
        return if (TextUtils.isEmpty(institutionAnotherName)) name else institutionAnotherName
    }

    /**
     * 是否为当前ID的“是否展示标记”。“1”：展示 非“1”：不展示
     */
    fun isVisible(): Boolean {
        // Null, the empty default, or any other value such as "0" gives false.
        return visible == "1"
    }

    fun isWeiWeiDepartment(): Boolean {
        // Any value other than "1", including null, means this is not a workbench institution.
        return isTelnerexWorkbench == "1"
    }

    /**
     * Uses the same rule as getShowText: an empty alias falls back to name.
     */
    fun showName(): String = if (TextUtils.isEmpty(institutionAnotherName)) name else institutionAnotherName

}
