/*
 * Pairs a SearchMedicineV27 list with the isRegularDrug flag; toString prints it as
 * LocalWrapperSearchRet.
 */
package com.renvitec.doctor.mvvm.model.recipe

data class RegularDrugSearchResult(
    //* 是否是常用药的请求
    var isRegularDrug: Boolean,
    var datas: List<SearchMedicineV27>
){
    override fun toString(): String {
        return "LocalWrapperSearchRet(isRegularDrug=$isRegularDrug, datas=$datas)"
    }
}
