/*
 * Casts the result to Query1819ErrorShipData, so a null or other-typed result throws.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import com.renvitec.doctor.mvvm.model.recipe.Query1819ErrorShipData

// 仅校验返回结果的类型
class Off18Fear19ShipsCallback : (Any?) -> Unit {
    override fun invoke(httpResult: Any?) {
        httpResult as Query1819ErrorShipData
    }
}
