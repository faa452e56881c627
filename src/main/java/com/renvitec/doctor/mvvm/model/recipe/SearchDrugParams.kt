/*
 * Mutable drug search query of regular-drug flag, keyword, page number, organization id and dose
 * type; the three strings may be null.
 */
package com.renvitec.doctor.mvvm.model.recipe

data class SearchDrugParams(
    /** 是否为常用药 */
    var searchRegularDrug: Boolean,
    var keyWords: String?,
    var pageNum: Int,
    var orgId: String?,
    var drugDoseType: String?
){
    override fun toString(): String {
        return "SearchDrugParams(searchRegularDrug=$searchRegularDrug, keyWords=$keyWords, pageNum=$pageNum, orgId=$orgId, drugDoseType=$drugDoseType)"
    }
}
