/*
 * Stops the chain when DrugSignChecker reports a dose over its maximum, shows the over-dose items
 * in a dialog, and then either hands those items to onAccept or confirms itself and runs the chain
 * again past itself.
 */
package com.renvitec.doctor.mvvm.view.recipe.filter

import android.content.Context
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import com.renvitec.doctor.utils.biz.DrugSignChecker
import com.renvitec.doctor.widget.dialog.RecipeDoseErrDialog

/**
 * 处方异常剂量过滤|过滤器设计
 */
internal class AbnormalDoseFilter(name: String?, callBack: FilterCallback?, _host: Context) :
    RecipeFilter(name, 1, callBack) {
    var context: Context = _host


    override fun needsCheck(list: List<SearchMedicineData>): Boolean {
        //判断是否有异常剂量
        return DrugSignChecker.hasDoseOverMax(list.toMutableList())
    }

    override fun handle(list: List<SearchMedicineData>) {
        val overDoseList: MutableList<SearchMedicineData> = DrugSignChecker.filterOverDose(list.toMutableList()) ?: mutableListOf()
        RecipeDoseErrDialog(
            context,
            object : RecipeDoseErrDialog.OnChoiceListener {
                override fun onNo() {
                    if (overDoseList.isNullOrEmpty()) {
                        return
                    }
                    // A copy of the list is passed on, and nothing is reported if no over-dose
                    // items were found.
                    callBack?.onAccept(overDoseList.toMutableList())
                }

                override fun onYes() {
                    //回到起始点继续进行处理
                    callBack?.onIgnore(overDoseList)
                    // The flag is set before apply, so the re-entered apply skips needsCheck and
                    // passes the list to the next filter, or to onReject if this filter is last.
                    // The flag stays set until resetConfirmed is called.
                    isConfirmed = true
                    apply(list)
                }
            }).showDoseErrList(overDoseList)
    }
}
