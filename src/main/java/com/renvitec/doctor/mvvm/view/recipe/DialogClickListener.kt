/*
 * Handles a LikeIOSDialog's buttons for one searched medicine: unless skipCommit is set, cancel
 * calls addOrResetDrugStatic and confirm calls addSearchDrugWithParams, then the optional callback
 * is told the answer.
 */
package com.renvitec.doctor.mvvm.view.recipe

import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import com.renvitec.ui.dialogs.LikeIOSDialog
import java.util.concurrent.atomic.AtomicReference

/**
 * 弹框点击的回调类
 */
internal class DialogClickListener(
    private val skipCommit: Boolean,
    private val activity: CnRecipeEditActivity,
    private val data: SearchMedicineData,
    private val callback: RecipeDialogCallback?,
    private val index: Int,
    private val isAppendMode: Boolean,
    private val resultHolder: AtomicReference<List<SearchMedicineData>?>,
    private val keepExisting: Boolean
) : LikeIOSDialog.OnDialogClickListener {

    override fun onCancelClick() {
        if (!skipCommit) {
            CnRecipeEditActivity.addOrResetDrugStatic(activity, data)
        }
        callback?.onNo()
    }

    override fun onContentInput(input: String) {
        // no-op
    }

    override fun onConfirmClick() {
        if (!skipCommit) {
            // The mode argument is 2 in append mode and 4 otherwise; resultHolder is read only at
            // click time, so a list set after the dialog was built is still used.
            CnRecipeEditActivity.addSearchDrugWithParams(
                activity,
                data,
                index,
                if (isAppendMode) 2 else 4,
                resultHolder.get(),
                keepExisting
            )
        }
        // The callback still runs when skipCommit skipped the commit step.
        callback?.onYes()
    }
}
