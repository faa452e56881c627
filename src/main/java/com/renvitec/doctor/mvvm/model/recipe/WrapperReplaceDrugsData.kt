/*
 * Serializable wrapper holding a batch flag, a replacement-drug list and a relationship-only flag
 * in mutable properties.
 */
package com.renvitec.doctor.mvvm.model.recipe

import java.io.Serializable

class WrapperReplaceDrugsData(
    isMulti: Boolean,
    data: List<QueryReplaceDrugItemData>?,
    isOnlyReqRelationship: Boolean = false
) : Serializable {
    // 是否为批量操作
    var isMultiAction: Boolean = isMulti

    // 数据 list
    var list: List<QueryReplaceDrugItemData>? = data
    /**
     * False unless the third constructor argument is passed.
     */
    var isJustRequestRelationship = isOnlyReqRelationship
}
