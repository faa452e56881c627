/*
 * Base of a chain of filters over a medicine list. In apply, the first unconfirmed filter whose
 * check fires takes over through handle. Otherwise the list moves down next, and the end of the
 * chain calls onReject with the whole list.
 */
package com.renvitec.doctor.mvvm.view.recipe.filter

import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData

internal abstract class RecipeFilter(
    var filterName: String?,
    var fixRule: Int,
    var callBack: FilterCallback?
) {
    protected var isConfirmed = false
    var next: RecipeFilter? = null

    interface FilterCallback {
        fun onReject(list: List<SearchMedicineData>)
        fun onAccept(doseErrorList: List<SearchMedicineData>?)
        fun onIgnore(doseErrList: List<SearchMedicineData>?)
    }

    fun apply(list: List<SearchMedicineData>) {
        if (!isConfirmed && needsCheck(list)) {
            handle(list)
            return
        }
        if (null != next) {
            next!!.apply(list)
        } else {
            callBack?.onReject(list)
        }
    }

    protected abstract fun needsCheck(list: List<SearchMedicineData>): Boolean
    abstract fun handle(list: List<SearchMedicineData>)

    fun resetConfirmed() {
        isConfirmed = false
    }

    /**
     * Returns its argument so links can be written as a.linkNext(b)?.linkNext(c).
     */
    fun linkNext(next: RecipeFilter?): RecipeFilter? {
        this.next = next
        return next
    }

    override fun toString(): String {
        return "过滤器名字:【$filterName】"
    }
}
