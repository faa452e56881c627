/*
 * Holds one institution's details as an immutable record whose fields are all declared non-null.
 */
package com.renvitec.base.entity

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
data class InstitutionDetail(
    val channelCode: String,
    val createTime: String,
    val defaultInstitutionId: String,
    val groupId: String,
    val id: String,
    val institutionNum: Int,
    val introduction: String,
    val name: String,
    val remark: String,
    val status: Int,
    val step: Int
)
