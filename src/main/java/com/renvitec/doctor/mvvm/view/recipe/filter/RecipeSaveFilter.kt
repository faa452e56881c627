/*
 * Checks a medicine list before it is saved. needsCheck stores a code from validate, and handle
 * reads that code to show the matching toast. A clean list, with code 0, moves on down the chain.
 */
package com.renvitec.doctor.mvvm.view.recipe.filter

import com.renvitec.doctor.R
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import com.renvitec.doctor.utils.biz.DrugLeakUtils
import com.renvitec.frame.toast.ToastHelper

/**
 * 处方保存前的检验|过滤器设计
 */
internal class RecipeSaveFilter constructor(name: String?, callBack: FilterCallback?) :
    RecipeFilter(name, 0, callBack) {
    //校验结果
    var checkResult = 0

    override fun needsCheck(list: List<SearchMedicineData>): Boolean {
        //判断是否有异常剂量,是否存在重复的药品
        checkResult = validate(list)
        return checkResult != 0
    }

    /**
     * This relies on apply calling needsCheck first. Codes -1 and -2 end the chain with no
     * callback, while -3 also hands the full list to onAccept.
     */
    override fun handle(list: List<SearchMedicineData>) {
        when (checkResult) {
            -3 -> {
                ToastHelper.showResId(R.string.recipe_save_zero_tips)
                callBack?.onAccept(list)
            }

            -1 -> {
                val index: Int = DrugLeakUtils.findFirstDuplicateIndex(list.toMutableList())
                var dupName: String = ""
                // An index of -1 leaves the drug name empty in the message.
                if (index > -1) {
                    dupName = list[index].drugName ?: ""
                }
                val sameDrugError: String = String.format(
                    BaseApplication.instance.getString(R.string.saveRecipeSameDrugErr),
                    dupName
                )
                ToastHelper.showDefault(sameDrugError)
            }

            -2 -> {
                ToastHelper.showResId(R.string.recipe_save_leak_tips)
            }
        }
    }

    /**
     * The order sets priority, so a list with both a duplicate and a zero-dose drug returns -1. A
     * zero dose counts only for items that have a drugId.
     */
    fun validate(list: List<SearchMedicineData>): Int {
        //是否重复的药品
        if (DrugLeakUtils.hasDuplicateDrugs(list.toMutableList())) {
            return -1
        }
        if (list.indexOfFirst { DrugLeakUtils.needsReplace(it) } > -1) {
            return -2
        }
        if (list.indexOfFirst { it.drugId != null && it.dose == 0.0 } > -1) {
            return -3
        }
        return 0
    }
}
