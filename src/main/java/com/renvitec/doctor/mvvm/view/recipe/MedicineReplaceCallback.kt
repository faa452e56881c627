/*
 * Dialog callback that gives the same result for yes and no: both add the searched medicines from
 * map through addSearchDrugs.
 */
package com.renvitec.doctor.mvvm.view.recipe

import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import java.util.concurrent.atomic.AtomicReference

internal class MedicineReplaceCallback(
    private val map: Map<String, List<SearchMedicineData>>?,
    private val activity: CnRecipeEditActivity,
    private val data: SearchMedicineData,
    private val ref: AtomicReference<Int?>,
    private val index: Int
) : RecipeDialogCallback {
    override fun onYes() {
        // Nothing happens when map is null or empty; ref is read at click time, and index 0 passes
        // true while -1 passes false.
        if (!map.isNullOrEmpty()) {
            CnRecipeEditActivity.addSearchDrugs(activity, false, data, map, ref.get(), false, null, index > -1)
        }
    }
    override fun onNo() {
        if (!map.isNullOrEmpty()) {
            CnRecipeEditActivity.addSearchDrugs(activity, false, data, map, ref.get(), false, null, index > -1)
        }
    }
}
