/*
 * Casts the result to Double, so a null or other-typed result throws.
 */
package com.renvitec.doctor.mvvm.vm.recipe

// 仅校验返回结果的类型
class CheckDrugMadeFeeCallback : (Any?) -> Unit {
    override fun invoke(httpResult: Any?) {
        httpResult as Double
    }
}
