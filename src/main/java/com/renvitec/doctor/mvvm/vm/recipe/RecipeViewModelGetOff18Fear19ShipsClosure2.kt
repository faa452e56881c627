/*
 * Success handler that passes the response's voList to DrugSignChecker.applyWebShipData together
 * with the list. It then posts the list and boot flag to model.errShip as a
 * Query1819ErrShipResult.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import com.renvitec.doctor.mvvm.model.recipe.Query1819ErrShipResult
import com.renvitec.doctor.mvvm.model.recipe.Query1819ErrorShipData
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import com.renvitec.doctor.utils.biz.DrugSignChecker

// 将返回的配送异常数据合入列表后发布结果
internal class RecipeViewModelGetOff18Fear19ShipsClosure2(
        private val totalList: MutableList<SearchMedicineData>?,
        private val isBootAction: Boolean,
        private val model: RecipeViewModel
) : (Query1819ErrorShipData) -> Unit {
    override fun invoke(it: Query1819ErrorShipData) {
        val errorShipData = it.voList
        // A null totalList skips the merge, but a result with a null list is still published
        // below. A non-null list may be changed by the merge, since it is mutable.
        if (totalList != null) DrugSignChecker.applyWebShipData(totalList, errorShipData)
        val searchResult = Query1819ErrShipResult()
        searchResult.list = totalList
        searchResult.isBootAction = isBootAction
        model.errShip!!.value = searchResult
    }
}
