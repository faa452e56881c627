/*
 * Casts a response value to RefPrescriptionResult, so a null or differently typed value throws.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import com.renvitec.doctor.mvvm.model.recipe.RefPrescriptionResult

// 校验返回数据的类型
class QueryRecipeByTempIdCallback: (Any?) -> Unit {
    fun verifyRecipeResult(data: Any?) {
        val myTypeData = data as RefPrescriptionResult
    }

    override fun invoke(p1: Any?) {
        verifyRecipeResult(p1)
    }
}
