package com.renvitec.doctor.mvvm.v.recipe.adp

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData

/**
 * Registers the same item types as the base class, but with double-column layouts and a
 * wider-layout name limit.
 */
class DoubleColumnCartAdp(ctx: Context?, data: MutableList<SearchMedicineData>?) :
    DrugShoppingCartAdp(ctx, data) {
    init {
        addItemType(0, R.layout.item_recipe_cn_double_column)
        addItemType(2,  R.layout.item_recipe_cn_double_column)
        addItemType(1, R.layout.item_recipe_cn_double_column_add)
        // layoutMode 1 makes calcNameLength start from maxNameLenSigned (8) rather than maxNameLen
        // (9).
        layoutMode = 1
        nameLength = this.maxNameLenSigned
    }

    override fun convert(holder: BaseViewHolder, item: SearchMedicineData) {
        if (1 == item.itemType) {
            bindEditing(holder, item)
        } else {
            bindNormalItem(holder, item)
        }
    }

}
