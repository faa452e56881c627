/*
 * Adapter for a medicine search result list with two row layouts: plain drugs, and drugs that also
 * show a horizontal list of replacement drugs. Each row shows the first line of the name, price
 * per unit, an in-cart tip, out-of-stock styling and a recommended unit. shoppingDrugs is the
 * shared cart that isDrugInShoppingCart checks for rows, replacements and child rows alike.
 * setList must run before binding, since it fills show2UserRepalceList, the replacement list the
 * nested adapter displays, leaving out drugs already in the cart.
 */
package com.renvitec.doctor.mvvm.v.recipe.adp

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineV27
import com.renvitec.doctor.utils.biz.DrugLeakUtils
import com.renvitec.doctor.utils.fee.FeeFormatter
import com.renvitec.ui.dividers.VerticalDividerItemDecoration


/**
 * 查询结果列表
 */
class SearchResultAdapter(
    ctx: Context,
    data: MutableList<SearchMedicineV27>?,
    var shoppingDrugs: MutableList<SearchMedicineData>?,
    var itemClickListener: OnItemClickListener?
) : BaseMultiItemQuickAdapter<SearchMedicineV27, BaseViewHolder>(data) {
    var adapterContext: Context = ctx

    /**
     * Maps each item's itemType to its layout; convert uses the same two types to pick the bind
     * path.
     */
    init {
        addItemType(SearchMedicineData.VIEW_TYPE_NORMAL_DRUG, R.layout.item_recipe_cn_search_result)
        addItemType(SearchMedicineV27.VIEW_TYPE_HAS_SUB_CHILDREN, R.layout.item_recipe_cn_search_result_style2)
    }

    /**
     * The nested list is hidden and skipped when isSubDrugsAutoFold is set; otherwise it gets a
     * fresh SimpleAdater over show2UserRepalceList.
     */
    fun bindSubRecyclerView(helper: BaseViewHolder, item: SearchMedicineV27) {
        this.bindItem(helper, item)
        val subRecyclerView = helper.getView<RecyclerView>(R.id.subRecyclerView)
        subRecyclerView.visibility = if (item.isSubDrugsAutoFold) View.GONE else View.VISIBLE
        if (item.isSubDrugsAutoFold) return

        val recipe_serach_has_children_divider = VerticalDividerItemDecoration.Builder(adapterContext)
            .drawable(R.drawable.divider_vertical_recipe_serach_has_children)//分割线color
            .marginResId(R.dimen.d10, R.dimen.d10)
            .sizeResId(R.dimen.dimen_0_point_5)
            .build()
        val subAdapter =
            SimpleAdater(
                item.show2UserRepalceList
        )
        // Child clicks share the outer listener, so the callback receives the nested adapter and
        // the child position.
        subAdapter.setOnItemClickListener(itemClickListener)

        val layoutManager = LinearLayoutManager(adapterContext, LinearLayoutManager.HORIZONTAL, false)

        subRecyclerView.layoutManager = layoutManager
        subRecyclerView.adapter = subAdapter
        // The nested RecyclerView is reused with its holder, so the divider is added only the
        // first time to avoid stacking one per bind.
        if (subRecyclerView.itemDecorationCount <= 0) {
            subRecyclerView.addItemDecoration(recipe_serach_has_children_divider)
        }
    }

    fun bindItem(helper: BaseViewHolder, item: SearchMedicineV27) {
        // The in-cart flag is recomputed on each bind so it follows the current cart.
        item.isDrugInCart = isDrugInShoppingCart(item.drugId)
        val drugName = item.drugName
        // Only the text before the first line break is shown, e.g. "Amoxicillin\n0.25g" shows
        // "Amoxicillin".
        helper.setText(R.id.tvName, drugName?.let { it.substringBefore('\n') })
        // Unit falls back from unit to doseUnitName to doseUnitEnglishName, and to "g" when all
        // are empty.
        val unit = if (!TextUtils.isEmpty(item.unit)) {
            item.unit
        } else if (!TextUtils.isEmpty(item.doseUnitName)) {
            item.doseUnitName
        } else if (!TextUtils.isEmpty(item.doseUnitEnglishName)) {
            item.doseUnitEnglishName
        } else {
            "g"
        }
        helper.setText(R.id.tvUnit, FeeFormatter.formatFeeFixed(item.price, 4) + "元/" + unit)
        helper.setVisible(R.id.tvExistTips, item.isDrugInCart)

        val isLackDrug = bindLackState(helper, item)
        // The recommended unit is hidden for out-of-stock drugs and for drugs DrugLeakUtils does
        // not mark as recommended.
        val notShowRecommend = isLackDrug || !DrugLeakUtils.isWmRecommand(item)
        bindRecommendUnit(helper, item.wmRecommandUnit, notShowRecommend)
    }

    override fun convert(helper: BaseViewHolder, item: SearchMedicineV27) {
        when (item.itemType) {
            SearchMedicineData.VIEW_TYPE_NORMAL_DRUG -> {
                this.bindItem(helper, item)
            }
            SearchMedicineV27.VIEW_TYPE_HAS_SUB_CHILDREN -> {
                this.bindSubRecyclerView(helper, item)
            }
        }
    }

    /**
     * 有重复的数据，将标记为已添加状态
     */
    fun isDrugInShoppingCart(targetDrugID: String?): Boolean {
        var isExistInCart = false
        // A null or empty id is never in the cart; otherwise the whole cart is scanned for a
        // matching drugId.
        if (targetDrugID == null || targetDrugID.isEmpty()) {
            return false
        }
        shoppingDrugs?.forEach {
            if (targetDrugID == it.drugId) {
                isExistInCart = true
            }
        }
        return isExistInCart
    }

    /**
     * 缺货shuaxin
     */
    fun bindLackState(helper: BaseViewHolder, item: SearchMedicineV27): Boolean {
        // Out-of-stock rows swap the price line for the leak tip and show a grey, struck-through
        // name.
        val isLackDrug = DrugLeakUtils.needsReplace(item)
        helper.setGone(R.id.tvUnit, isLackDrug)
        helper.setGone(R.id.tvLeakTips, !isLackDrug)
        // The replace flag shows only for drugs not yet in the cart that have a showable
        // replacement.
        if (!item.isDrugInCart && DrugLeakUtils.hasShowableReplace(item)) {
            helper.setVisible(R.id.tvReplaceFlag, true)
        } else {
            helper.setGone(R.id.tvReplaceFlag, true)
        }
        helper.setTextColorRes(R.id.tvName, if (isLackDrug) R.color.color_wm_com_footer_light else R.color.color_wm_com_header_dark)
        if (isLackDrug) {
            // The flags are set in both branches, since holders are reused and a strike-through
            // left from an earlier out-of-stock row would otherwise stay.
            helper.getView<TextView>(R.id.tvName).paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            helper.getView<TextView>(R.id.tvName).paint.flags = Paint.ANTI_ALIAS_FLAG
        }
        return isLackDrug
    }

    /**
     * 平台推荐显示
     */
    fun bindRecommendUnit(helper: BaseViewHolder, unit: String?, isLackOrNotRec: Boolean) {
        // Gone when the drug is lacking or not recommended, or the unit is null or empty; the text
        // is still set, as "" for null.
        helper.setGone(R.id.tvWmRecommandUnit, (isLackOrNotRec || unit == null || unit.isEmpty()))
        helper.setText(R.id.tvWmRecommandUnit, unit ?: "")
    }

    /**
     * 重新设置数据源的时候，需要重新赋值购物车替代药品
     */
    override fun setList(list: Collection<SearchMedicineV27>?) {
        // Items are updated before super.setList so the first bind already sees the cart state; a
        // null replaceList leaves show2UserRepalceList null.
        list?.forEach {
            val drugItem: SearchMedicineData = it
            drugItem.isDrugInCart = isDrugInShoppingCart(drugItem.drugId)

            val filterList = drugItem.replaceList?.filterTo(ArrayList()) { !isDrugInShoppingCart(it.drugId) }
            drugItem.show2UserRepalceList = filterList
        }
        super.setList(list)
    }

    /**
     * ***********************************子节点 adapter  ***********************************
     */
    inner class SimpleAdater(data: MutableList<SearchMedicineV27>?) :
        BaseQuickAdapter<SearchMedicineV27, BaseViewHolder>(R.layout.item_recipe_cn_search_replace_child, data) {
        /**
         * Child rows show only name, price per unit and the in-cart tip, with no out-of-stock or
         * recommendation styling; as an inner class this reaches the outer cart check.
         */
        fun bindChildItem(holder: BaseViewHolder, item: SearchMedicineV27) {
            item.isDrugInCart = isDrugInShoppingCart(item.drugId)

            XLog2.debugWithTag(
                SimpleAdater::class.java.simpleName,
                "使用inner 关键字，定义内部类， 可直接访问外部类定义的 方法+私有变量"
            )

            val drugName = item.drugName
            holder.setText(R.id.tvName, drugName?.let { it.substringBefore('\n') })
            val unit = if (!TextUtils.isEmpty(item.unit)) {
                item.unit
            } else if (!TextUtils.isEmpty(item.doseUnitName)) {
                item.doseUnitName
            } else if (!TextUtils.isEmpty(item.doseUnitEnglishName)) {
                item.doseUnitEnglishName
            } else {
                "g"
            }
            holder.setText(R.id.tvUnit, FeeFormatter.formatFeeFixed(item.price, 4) + "元/" + unit)
            holder.setVisible(R.id.tvExistTips, item.isDrugInCart)
        }

        override fun convert(holder: BaseViewHolder, item: SearchMedicineV27) {
            this.bindChildItem(holder, item)
        }
    }
}
