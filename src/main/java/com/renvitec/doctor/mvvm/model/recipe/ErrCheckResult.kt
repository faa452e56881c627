/*
 * Immutable check result: an error type code, an optional keyed error map and an optional
 * dose-error list.
 */
package com.renvitec.doctor.mvvm.model.recipe

data class ErrCheckResult(
    val errType: Int,

    val errMap: Map<String, List<SearchMedicineData>>?,

    val doseErrList: MutableList<SearchMedicineData>?
){
    /**
     * Printed as Local1819ErrCheckResultData, not as the class name.
     */
    override fun toString(): String {
        return "Local1819ErrCheckResultData(errType=$errType, errMap=$errMap, doseErrList=$doseErrList)"
    }
}
