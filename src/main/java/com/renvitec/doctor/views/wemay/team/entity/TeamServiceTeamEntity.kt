package com.renvitec.doctor.views.wemay.team.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 团队服务—团队列表实体类
 */
@Keep
data class TeamServiceTeamEntity(@SerializedName("list") val list: List<TeamServiceTeamItemEntity>?,
                                 @SerializedName("more") val more: Boolean?)
