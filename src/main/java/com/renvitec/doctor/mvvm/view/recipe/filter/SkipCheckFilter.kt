/*
 * Its check never fires, so apply passes the list straight on. If handle is called directly, it
 * reports onIgnore(null), confirms itself and forwards the list.
 */
package com.renvitec.doctor.mvvm.view.recipe.filter

import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData

/**
 * 跳过指定类型的校验
 */
internal class SkipCheckFilter(name: String?, callBack: FilterCallback?) :
    RecipeFilter(name, 2, callBack) {

    override fun handle(list: List<SearchMedicineData>) {
        callBack?.onIgnore(null)
        isConfirmed = true
        apply(list)
    }

    override fun needsCheck(list: List<SearchMedicineData>): Boolean {
        return false
    }
}
