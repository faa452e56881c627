/*
 * Handles the drug replacement dialog's two outcomes: on replace it logs each original drug ID
 * with the name of its chosen substitute, and on cancel it shows a short toast.
 */
package com.renvitec.doctor.mvvm.view.setting

import com.renvitec.base.util.XLog2
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import com.renvitec.doctor.widget.dialog.DrugReplaceDialog
import com.renvitec.frame.toast.ToastHelper

class DrugReplaceCallback : DrugReplaceDialog.ReplaceListener {
    override fun onReplace(
        replaceMap: HashMap<String, SearchMedicineData?>?,
        isMultiReplace: Boolean
    ) {
        // A null map skips logging entirely, and a key mapped to null logs a null name instead of
        // failing.
        replaceMap?.keys?.forEach {
            XLog2.debugWithTag("honghuDev", "原始药品ID ${it} ,即将使用 ${replaceMap[it]?.drugName}来替换")
        }
    }

    override fun onNo() {
        ToastHelper.showDefault("你取消了")
    }

}
