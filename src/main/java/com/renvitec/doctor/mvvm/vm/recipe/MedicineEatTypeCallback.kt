/*
 * Casts the result to DecoctionConfig, aliased here as MedicineUseType, so null or other types
 * throw.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import com.renvitec.doctor.mvvm.model.recipe.DecoctionConfig as MedicineUseType

// 仅校验返回结果的类型
class MedicineEatTypeCallback : (Any?) -> Unit {
    override fun invoke(httpResult: Any?) {
        httpResult as MedicineUseType
    }
}
