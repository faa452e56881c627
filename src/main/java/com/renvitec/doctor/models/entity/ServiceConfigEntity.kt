/*
 * Maps one service configuration record from JSON through Gson, and each SerializedName key equals
 * its Kotlin property name. Every field, status flags and timestamps included, is a nullable
 * String, so callers must parse or compare the text themselves and handle null.
 */
package com.renvitec.doctor.models.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so Gson's
 * reflective field matching still works in release builds.
 */
@Keep
data class ServiceConfigEntity(
    @SerializedName("content")
    val content: String?, // 内容
    @SerializedName("createTime")
    val createTime: String?, // 创建时间
    @SerializedName("creatorId")
    val creatorId: String?, // 创建者id
    @SerializedName("id")
    val id: String?, // 主键
    @SerializedName("isDel")
    val isDel: String?, // 是否删除
    @SerializedName("openNoteStatus")
    val openNoteStatus: String?, // 开启电子笔记功能
    @SerializedName("patientCardStatus")
    val patientCardStatus: String?, // 开启查看患者病历功能
    @SerializedName("practiceInstitutionId")
    val practiceInstitutionId: String?, // 医生执业机构ID
    @SerializedName("serviceStatus")
    val serviceStatus: String?, // 服务状态
    @SerializedName("serviceType")
    val serviceType: String?, // 服务类型
    @SerializedName("syncHisStatus")
    val syncHisStatus: String?, // 同步HIS状态
    @SerializedName("title")
    val title: String?, // 标题
    @SerializedName("updateTime")
    val updateTime: String?, // 修改时间
    @SerializedName("updaterId")
    val updaterId: String?
) // 修改者id
