/*
 * Keeps out-of-stock replacement data on the cart's SearchMedicineData items by mutating their
 * fields in place. Server results fill replaceList, and show2UserRepalceList is derived from it by
 * dropping drugs already in the cart. That derived list must be recomputed whenever the cart
 * changes. Other helpers decide which items need and can show a replacement, apply chosen
 * replacements by index, and check inventory, maximum dose and duplicates.
 */
package com.renvitec.doctor.utils.biz

import android.util.Log
import com.renvitec.doctor.mvvm.model.recipe.QueryReplaceDrugItemData
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineV27
import com.renvitec.doctor.mvvm.model.recipe.WrapperReplaceDrugsData
import com.renvitec.tools.log.XLog

/**
 * 用药缺货替换相关工具
 */
object DrugLeakUtils {

    /**
     * Returns the object itself, giving callers an instance-style accessor.
     */
    val instance: DrugLeakUtils get() = this
    /**
     * 购物车中是否包含这个替换品
     */
    fun containsDrugId(drugID: String?, shoppingList: MutableList<SearchMedicineData>): Boolean {
        if (drugID.isNullOrEmpty()) return false
        return shoppingList.any { drugID == it.drugId }
    }

    /**
     * 替换列表包含该药品时，重新过滤出购物车中不存在的替换品
     */
    fun removeReplaceDrug(drugID: String?, shoppingList: MutableList<SearchMedicineData>) {
        // For every entry whose full replaceList mentions drugID, the shown list is rebuilt
        // against the current cart and the failure flag is cleared; entries that don't mention it
        // keep their old shown list.
        if (shoppingList.isEmpty() || drugID.isNullOrEmpty()) {
            return
        }
        shoppingList.forEach { entity ->
            entity.replaceList?.takeIf { it.isNotEmpty() }?.let { replaceList ->
                if (replaceList.any { drugID == it.drugId }) {
                    val show2UserRepalceList = replaceList.filter { !containsDrugId(it.drugId, shoppingList)
                        }
                    entity.show2UserRepalceList = show2UserRepalceList
                    entity.activeReplaceFail = false
                }
            }
        }
    }

    /**
     * 该药品是否在购物车某个药品的替换列表中
     */
    fun isInReplaceList(item: SearchMedicineData?, shoppingList: MutableList<SearchMedicineData>): Boolean {
        if (item == null || item.drugId.isNullOrEmpty()) return false
        // This checks the full replaceList, not the filtered shown list, so a drug still counts
        // after being filtered out of display.
        return shoppingList.any { entity ->
            entity.replaceList?.any { it.drugId == item.drugId } ?: false
        }
    }

    /**
     * 绑定相族替换药
     */
    fun bindReplaceLists(
        wrapper: WrapperReplaceDrugsData?,
        shoppingList: MutableList<SearchMedicineData>
    ) {
        if (wrapper == null) return
        val cddcItemVOList = wrapper.list ?: return
        cddcItemVOList.forEach { cddcItemVO ->
            val detailIndex = shoppingList.indexOfFirst { it.drugId == cddcItemVO.drugId }
            if (detailIndex > -1) {
                XLog.d("缺药替换子集关系 绑定中!!")
                shoppingList[detailIndex].replaceList = cddcItemVO.drugReplaceItemVOList
                // The filter runs against the whole cart, so a replacement already in the cart,
                // even one that is this item's own id, is hidden.
                shoppingList[detailIndex].show2UserRepalceList = shoppingList[detailIndex].replaceList?.filter {item->
                        !containsDrugId(item.drugId, shoppingList)
                }
            }
        }
    }

    /**
     * 购物车中是否存在可展示替换药的数据
     */
    fun anyShowable(list: MutableList<SearchMedicineData>?): Boolean {
        if (list.isNullOrEmpty()) return false
        return list.any { hasShowableReplace(it) }
    }

    /**
     * 判断数据是否存在相族替换药
     */
    fun anyHasReplaceList(drugs: List<SearchMedicineData>?): Boolean {
        if (drugs.isNullOrEmpty()) return false
        // This only looks at the shown list, unlike anyShowable, which also requires needsReplace
        // and no active replacement failure.
        return drugs.any { it.show2UserRepalceList.isNullOrEmpty().not() }
    }

    /**
     * 是否存在缺药并且能替换
     */
    fun hasShowableReplace(item: SearchMedicineData?): Boolean {
        if (item == null) return false
        val show2UserRepalceListSize = item.show2UserRepalceList?.size ?: 0
        // An item with lackStatus "1", activeReplaceFail false and two shown replacements returns
        // true; once activeReplaceFail is set, needsReplace stays true but this returns false.
        return needsReplace(item) && !item.activeReplaceFail && show2UserRepalceListSize > 0
    }

    /**
     * 该药品是否需要替换
     */
    fun needsReplace(item: SearchMedicineData?): Boolean {
        if (item == null) return false
        // lackStatus is compared as the string "1", and any non-zero errorType counts.
        return "1" == item.lackStatus
                || item.errorType != 0
                || item.activeReplaceFail
    }

    /**
     * 为购物车中的缺药数据绑定推荐替换药
     */
    fun selectReplaceCartItems(
        leakShipList: List<QueryReplaceDrugItemData>?,
        cartDataSrcList: MutableList<SearchMedicineData>
    ): List<SearchMedicineData>? {
        return buildReplaceCart(leakShipList, cartDataSrcList, false)
    }

    /**
     * 构建购物车替换药数据
     */
    fun buildReplaceCart(
        leakShipList: List<QueryReplaceDrugItemData>?,
        cartDataSrcList: MutableList<SearchMedicineData>,
        isSingleRepalce: Boolean
    ): List<SearchMedicineData>? {
        // Only items that can already show a replacement are rebound; items whose shown list is
        // empty are left out here.
        val dataList = cartDataSrcList.filter { hasShowableReplace(it) }
        // On empty input, single mode returns an empty list, while the other mode returns the
        // filtered items without rebinding them.
        if (leakShipList.isNullOrEmpty() || dataList.isEmpty()) return if (isSingleRepalce) ArrayList() else dataList
        dataList.forEach {
            if (it.drugId != null) {
                val index = leakShipList.indexOfFirst { item->item?.drugId == it.drugId }
                if (index > -1) {
                    val data = leakShipList[index]
                    it.replaceList = data?.drugReplaceItemVOList
                    it.show2UserRepalceList = data?.drugReplaceItemVOList?.filter { item->
                            !containsDrugId(item.drugId, cartDataSrcList)
                    }
                }
            }
        }
        return if (!isSingleRepalce) {
            dataList
        } else {
            // Single mode uses only the first query result and returns at most one item, the cart
            // item matching that result's drugId.
            val cddcItemVO = leakShipList[0]
            val detail = dataList.firstOrNull { cddcItemVO.drugId == it.drugId }
            if (detail != null) {
                detail.show2UserRepalceList = detail.replaceList?.filter { item-> !containsDrugId(item.drugId, cartDataSrcList)
                }
                arrayListOf(detail)
            } else {
                XLog.e("目标关系元素查找失败")
                ArrayList()
            }
        }
    }

    /**
     * 构建我方替换药
     */
    fun applyReplaceMap(origin: MutableList<SearchMedicineData>,replaceMap: HashMap<String, SearchMedicineData?>?): Map<Int, SearchMedicineData>? {
        if (origin.isEmpty()) return null
        // Keys present with a null value mean no replacement was chosen for that drug; such a map
        // comes from buildEmptyReplaceMap.
        if (replaceMap.isNullOrEmpty()) return null
        val usedMap = HashMap<Int, SearchMedicineData>()
        val needChangeMap = HashMap<Int, SearchMedicineData?>()
        for(index in origin.indices) {
            val item = origin[index]
            if (item.drugId == null || replaceMap.containsKey(item.drugId).not()) continue
            val replaceDrug: SearchMedicineData? = replaceMap[item.drugId]
            // Matches are collected first and applied in a second pass, so the returned map holds
            // the items as they were before replacement.
            needChangeMap[index] = replaceDrug
            usedMap[index] = item
        }
        Log.d("DrugLeakUtils", "替换药品个数为" + needChangeMap.size)
        for ((key, value) in needChangeMap) {
            if (value == null) {
                // The original stays in place and is flagged, which makes needsReplace true and
                // hasShowableReplace false for it.
                origin[key].activeReplaceFail = true
                continue
            }
            // The replacement object itself inherits the original's tisane method and dose before
            // taking its index.
            value.tisaneMethod = origin[key].tisaneMethod
            value.tisaneMethodName = origin[key].tisaneMethodName
            value.dose = origin[key].dose
            origin[key] = value
        }
        // Origin [A, B] with map {A: X, B: null} becomes [X, B], with B flagged, and returns {0:
        // A, 1: B}.
        return usedMap
    }

    /**
     * [origin] 需要判断库存的数据
     * Description:  获取超过库存的用药
     */
    fun filterOverInventory(origin: MutableList<SearchMedicineData>): List<SearchMedicineData>? {
        return origin.filter { isOverInventory(it) }
    }

    /**
     * [item] 需要判断库存的数据
     * Description:  判断用药是否超过库存
     */
    fun isOverInventory(item: SearchMedicineData) : Boolean {
        // The elvis binds before the comparison, so a null inventory becomes Double.MAX_VALUE and
        // never counts as over; dose 12 against inventory 10 is over.
        return item.drugId != null &&
                item.dose > item.inventory ?: Double.MAX_VALUE
    }

    /**
      [item] 需要判断的单条数据
     * Description: 判断单条数据是否超过最大推荐量
     */
    fun isOverMaxDose(item: SearchMedicineData) : Boolean {
        // The comparison is strict, so a dose equal to maxRecDose is not over.
        return item.drugId != null &&
                item.dose > item.maxRecDose
    }

    /**
     * 我方推荐
     */
    fun isWmRecommand(item: SearchMedicineData?) : Boolean {
        return item?.wmRecommand == true
    }

    /**
     * [origin] 需要判断的数据
     * Description:  判断原数据是否有重复
     */
    fun hasDuplicateDrugs(origin: MutableList<SearchMedicineData>): Boolean {
        return findFirstDuplicateIndex(origin) > -1
    }

    /**
     * [origin] 需要判断的数据
     * Description: 获取首个重复药品数据下标
     */
    fun findFirstDuplicateIndex(origin: MutableList<SearchMedicineData>): Int {
        if (origin.isEmpty() || origin.size <= 1) {
            return -1
        }
        // The pairwise scan is quadratic and returns the earlier index of the first pair found:
        // [A, B, A] gives 0. Items with a null drugId never match.
        for (i in 0..(origin.size - 2)) {
            for(j in  (i+1)..(origin.size - 1)){
                if (origin[i].drugId != null && origin[i].drugId == origin[j].drugId) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * [list] 替换药品数据
     * Description: 获取需要查询替换数据的drugId
     */
    fun collectReplaceDrugIds(list: MutableList<SearchMedicineData>?): List<String>? {
        if (list.isNullOrEmpty()) {
            // Null or empty input gives an empty list, not null.
            return ArrayList()
        }
        val drugIds: MutableList<String> = ArrayList()
        list.forEach { origin ->
            if (needsReplace(origin)) {
                // An item needing replacement is queried only if it is marked as having a
                // replacement or already shows some.
                if (!origin.hasReplaceDrug && origin.show2UserRepalceList.isNullOrEmpty()) {
                    return@forEach
                }
                drugIds.add(origin.drugId)
            }
        }
        return drugIds
    }

    //生成空的替换关系数据
    fun buildEmptyReplaceMap(drugs: List<SearchMedicineData>?): HashMap<String, SearchMedicineData?>? {
        if (drugs.isNullOrEmpty()) return null
        val memoryMap = HashMap<String, SearchMedicineData?>()
        drugs.forEach {
            // Only drugs with nothing to show get a null entry, which applyReplaceMap turns into a
            // replacement failure; null or empty input returns null.
            if (it.show2UserRepalceList.isNullOrEmpty()) {
                memoryMap[it.drugId] = null
            }
        }
        return memoryMap
    }
}
