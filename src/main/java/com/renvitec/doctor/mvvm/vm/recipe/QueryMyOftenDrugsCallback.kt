/*
 * Casts a response value to a list of SearchMedicineV27, so a null or non-list value throws.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineV27

// 校验返回数据的类型
class QueryMyOftenDrugsCallback: (Any?) -> Unit {
    fun verifyDrugList(data: Any?) {
        val myTypeData = data as List<SearchMedicineV27>
    }

    override fun invoke(p1: Any?) {
        verifyDrugList(p1)
    }
}
