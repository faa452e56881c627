/*
 * Binds drug cart rows like its parent adapter, but uses double-column layouts and a shorter name
 * limit. Its init runs after the parent's, so re-registering the same three view types swaps in
 * the double-column layouts.
 */
package com.renvitec.doctor.mvvm.v.recipe.adp

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineV27

class DoubleColumnCartAdp(ctx: Context?, data: MutableList<SearchMedicineData>?) :
    DrugShoppingCartAdp(ctx, data) {
    init {
        addItemType(SearchMedicineData.VIEW_TYPE_NORMAL_DRUG, R.layout.item_recipe_cn_double_column)
        addItemType(SearchMedicineV27.VIEW_TYPE_HAS_SUB_CHILDREN,  R.layout.item_recipe_cn_double_column)
        addItemType(SearchMedicineData.VIEW_TYPE_EMPTY_HOLDER, R.layout.item_recipe_cn_double_column_add)
        // layoutMode 1 makes calcNameLength start from maxNameLenSigned (8) instead of maxNameLen
        // (9).
        layoutMode = 1
        nameLength = this.maxNameLenSigned
    }

    override fun convert(holder: BaseViewHolder, item: SearchMedicineData) {
        if (SearchMedicineData.VIEW_TYPE_EMPTY_HOLDER == item.itemType) {
            bindEditing(holder, item)
        } else {
            bindNormalItem(holder, item)
        }
    }

}
