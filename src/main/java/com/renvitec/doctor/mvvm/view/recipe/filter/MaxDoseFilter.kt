/*
 * Stops the chain when DrugLeakUtils.filterOverInventory returns any items, and lists those items
 * in a stock-error dialog whose yes choice hands them to onAccept.
 */
package com.renvitec.doctor.mvvm.view.recipe.filter

import android.content.Context
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import com.renvitec.doctor.utils.biz.DrugLeakUtils
import com.renvitec.doctor.widget.dialog.RecipeDoseErrDialog

/**
 * 处方异常剂量过滤|过滤器设计
 */
internal class MaxDoseFilter(name: String?, callBack: FilterCallback?, _host: Context) :
    RecipeFilter(name, 3, callBack) {
    var context: Context = _host
    override fun needsCheck(list: List<SearchMedicineData>): Boolean {
        //判断是否有异常剂量
        val outOfStock: List<SearchMedicineData>? = DrugLeakUtils.filterOverInventory(list.toMutableList())
        return !outOfStock.isNullOrEmpty()
    }

    override fun handle(list: List<SearchMedicineData>) {
        // The items are computed again from the same input rather than kept from needsCheck.
        val outOfStock: List<SearchMedicineData>? = DrugLeakUtils.filterOverInventory(list.toMutableList())
        if (!outOfStock.isNullOrEmpty()) {
            RecipeDoseErrDialog(
                context,
                object : RecipeDoseErrDialog.OnChoiceListener {
                    // Only onYes reports back, and no branch sets isConfirmed, so this filter
                    // stops the chain each time it finds items.
                    override fun onYes() {
                        callBack?.onAccept(outOfStock as MutableList<SearchMedicineData>)
                    }

                    override fun onNo() {
                    }
                }).showStockErrList(outOfStock as MutableList<SearchMedicineData>, true)
        }
    }
}
