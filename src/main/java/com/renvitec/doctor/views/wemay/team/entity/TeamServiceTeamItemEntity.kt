/*
 * Holds one team entry read from the "groupIds" and "groupName" JSON keys, shaped so the custom
 * up-down list popup can show and match it.
 */
package com.renvitec.doctor.views.wemay.team.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renvitec.ui.popupwindow.custom.ICustomListUpDownEntity

/**
 * 团队服务—团队列表子项实体类
 */
@Keep
data class TeamServiceTeamItemEntity(@SerializedName("groupIds") val groupIds: String?,
                                     @SerializedName("groupName") val groupName: String?) : ICustomListUpDownEntity {
    /**
     * A null groupName shows as "".
     */
    override fun getShowText(): String {
        return groupName ?: ""
    }

    /**
     * Matches on groupIds alone. A null or non-entity item compares against null, so it matches an
     * entry whose groupIds is null.
     */
    override fun isCurrentSelected(item: Any?): Boolean {
        return groupIds == (item as? TeamServiceTeamItemEntity)?.groupIds
    }
}
