/*
 * Error handler of type (HttpInfo) -> Boolean that ignores the HttpInfo. It posts a
 * Query1819ErrShipResult carrying the untouched list and boot flag to model.errShip, then returns
 * false.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import com.renvitec.doctor.mvvm.model.recipe.Query1819ErrShipResult
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import com.renvitec.net.base.HttpInfo

// 请求出错时仍按原列表发布结果
internal class RecipeViewModelGetOff18Fear19ShipsClosure(
        private val totalList: List<SearchMedicineData>?,
        private val isBootAction: Boolean,
        private val model: RecipeViewModel
) : (HttpInfo) -> Boolean {
    override fun invoke(it: HttpInfo): Boolean {
        val searchResult = Query1819ErrShipResult()
        searchResult.list = totalList
        searchResult.isBootAction = isBootAction
        // Throws if errShip is null, and nothing is published in that case.
        model.errShip!!.value = searchResult
        return false
    }
}
