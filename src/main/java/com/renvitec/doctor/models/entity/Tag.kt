/*
 * Tag record holding an id, a name and num, a mutable dataType and a mutable check flag.
 */
package com.renvitec.doctor.models.entity

data class Tag(
    val id: String,
    var dataType: Int,//0：居民 1：会话
    val tagName: String,
    val num: Int,
    var check: Boolean
)
