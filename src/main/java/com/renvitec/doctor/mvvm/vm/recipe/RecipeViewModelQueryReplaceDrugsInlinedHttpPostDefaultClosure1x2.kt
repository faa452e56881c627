/*
 * Casts a response value to a list of QueryReplaceDrugItemData; at run time only the List type is
 * checked, and null throws.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import com.renvitec.doctor.mvvm.model.recipe.QueryReplaceDrugItemData

// 校验返回数据的类型
class RecipeViewModelQueryReplaceDrugsInlinedHttpPostDefaultClosure1x2: (Any?) -> Unit {
    fun verifyReplaceDrugList(data: Any?) {
        val myTypeData = data as List<QueryReplaceDrugItemData>
    }

    override fun invoke(p1: Any?) {
        verifyReplaceDrugList(p1)
    }
}
