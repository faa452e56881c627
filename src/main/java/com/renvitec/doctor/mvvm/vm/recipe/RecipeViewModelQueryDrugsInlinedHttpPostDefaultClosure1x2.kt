/*
 * Casts the result to MedicineSearchPage, aliased MedicineQueryResult, so a null or other-typed
 * result throws.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import com.renvitec.doctor.mvvm.model.recipe.MedicineSearchPage as MedicineQueryResult

// 仅校验返回结果的类型
class RecipeViewModelQueryDrugsInlinedHttpPostDefaultClosure1x2 : (Any?) -> Unit {
    override fun invoke(httpResult: Any?) {
        httpResult as MedicineQueryResult
    }
}
