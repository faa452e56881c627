/*
 * Adds a third view type: a drug that is not in the cart and has a non-empty show2UserRepalceList
 * reports 2, and any other row follows the parent's rules.
 */
package com.renvitec.doctor.mvvm.model.recipe;

public class SearchMedicineV27 extends SearchMedicineData {
    public static final int VIEW_TYPE_HAS_SUB_CHILDREN = 2;

    @Override
    public int getItemType() {
        if (!isDrugInCart && show2UserRepalceList != null && show2UserRepalceList.size() > 0) {
            // 向用户展示，商品由相关联的子项了; 非子项才有子视图
            return VIEW_TYPE_HAS_SUB_CHILDREN;
        } else {
            return super.getItemType();
        }
    }

    public SearchMedicineV27(boolean isAdding) {
        super(isAdding);
    }
}
