package com.renvitec.doctor.models.entity

/**
 * A quick-reply tag: id, kind (0 a doctor's tag, 1 the tag settings entry, 2 "all"), name, how
 * many replies carry it (negative: not shown), and whether it is the selected one.
 */
data class TagItem(
    var id: String? = null,
    var dataType: Int = 0,
    var tagName: String? = null,
    var num: Int = 0,
    var check: Boolean = false,
)
