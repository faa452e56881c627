/*
 * Checks a prescription list of SearchMedicineData items for relation clashes (the id lists in
 * offsuit18Ids and fear19Ids) and for doses above maxRecDose, and keeps each item's doctor-sign
 * fields in step. applyWebShipData copies server relation data onto the items. hasShipConflict and
 * computeErrorFlags then reduce a list to one error code that describeErrorCode turns into a
 * label, while mapShipRelations and buildShipBundles build drugId-keyed maps of which items clash.
 * Items with a non-zero errorType are skipped by the dose and relation checks. The signer is
 * cleared only once isSignClearable finds no dose or relation factor left, so factors must be
 * updated before clearDoctorSign runs.
 */
package com.renvitec.doctor.utils.biz

import android.text.TextUtils
import android.util.Log
import com.renvitec.doctor.mvvm.model.recipe.ErrCheckResult
import com.renvitec.doctor.mvvm.model.recipe.Query1819ErrorShipData
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineData
import com.renvitec.doctor.utils.StringHasher

object DrugSignChecker {

    /**
     * 计算剂量是否超过上限
     */
    private fun isDoseOverMax(item: SearchMedicineData): Boolean = when {
        // Items that already carry an error type are never reported as over-dose.
        hasErrorType(item) -> false
        // The comparison is strict: dose 12 with maxRecDose 10 gives true, dose 10 gives false.
        item.drugId != null && item.dose > item.maxRecDose -> true
        else -> false
    }

    /**
     * 判断条目是否存在错误类型
     */
    fun hasErrorType(item: SearchMedicineData?): Boolean {
        // Needs a non-null item, a non-empty drugId and errorType other than 0, so an item without
        // a drugId never counts as erroneous whatever its errorType holds.
        return item != null && !item.drugId.isNullOrEmpty() && item.errorType != 0
    }

    /**
     * 检查列表中是否存在错误条目
     */
    fun anyHasErrorType(list: MutableList<SearchMedicineData>?): Boolean {
        // A null or empty list gives false.
        return list?.isNotEmpty() == true && list.any { hasErrorType(it) }
    }

    /**
     * 判断是否可以清除签字信息
     */
    fun isSignClearable(item: SearchMedicineData): Boolean {
        // drugId is only checked against null, so an empty id still passes; null and empty factor
        // lists both count as no factors.
        return item.drugId != null &&
            !item.signDoseFactor &&
            item.sign18Factors.isNullOrEmpty() &&
            item.sign19Factors.isNullOrEmpty()
    }

    /**
     * 移除签字因子
     */
    fun removeSignFactors(shoppingList: MutableList<SearchMedicineData>, willDelItem: SearchMedicineData?) {
        // A null item or a null drugId leaves the list untouched.
        val itemId = willDelItem?.drugId ?: return
        if (itemId.isEmpty()) return
        if (shoppingList.isEmpty()) return
        // Each remaining item loses the deleted drug's id from both factor lists, and its signedBy
        // flags are recomputed from what is left.
        shoppingList.indices.forEach { i ->

            // 跳过当前要删除的条目
            if (willDelItem == shoppingList[i]) {
                return@forEach
            }

            val drugId = shoppingList[i].drugId
            if (drugId.isNullOrEmpty()) {
                return@forEach
            }

            shoppingList[i].also {
                // 移除已签字的因子
                it.sign18Factors?.remove(itemId)
                // A null factor list leaves the flag false.
                it.signedByOff18Err = it.sign18Factors?.isNotEmpty() == true

                // 移除已签字的因子
                it.sign19Factors?.remove(itemId)
                it.signedByFear19Err = it.sign19Factors?.isNotEmpty() == true

                // Example: sign18Factors ["d7"], sign19Factors null and signDoseFactor false;
                // deleting d7 empties the list, so the signer is cleared.
                if (DrugSignChecker.isSignClearable(it)) {
                    DrugSignChecker.clearDoctorSign(it)
                }
            }
        }
    }

    /**
     * 应用网络返回的错误检查数据
     */
    fun applyWebShipData(shopping: MutableList<SearchMedicineData>, webShipList: List<Query1819ErrorShipData.DrugCollideVo>?) {
        // A null or empty server list changes nothing.
        if (shopping.isEmpty() || webShipList.isNullOrEmpty()) return

        shopping.forEach { item ->

            if (item.drugId == null) {
                return@forEach
            }

            // Only the first server entry with the same drugId is used.
            val selfIndex = webShipList.indexOfFirst {
                item.drugId == it.drugId
            }

            if (selfIndex > -1) {
                webShipList[selfIndex].also {
                    // 设置正方 18反
                    item.offsuit18Ids = it.offsuit18Ids
                    // 设置正方 19 畏
                    item.fear19Ids = it.fear19Ids
                    // 设置正方 推荐剂量
                    item.recommendDose = it.maxValue

                    // This is recomputed after the copy, so the dose factor follows the item's
                    // current dose against maxRecDose; the sign factor lists are not touched here.
                    item.signDoseFactor = isDoseOverMax(item)

                    // 尝试自动清除签字
                    if (DrugSignChecker.isSignClearable(item)) {
                        DrugSignChecker.clearDoctorSign(item)
                    }
                }
            }
        }
    }

    /**
     * 过滤出有效的药品条目
     */
    fun filterValidItems(shoppingList: MutableList<SearchMedicineData>): MutableList<SearchMedicineData> {
        // The result holds the same item objects, and the fixes below change them in place.
        val result = mutableListOf<SearchMedicineData>()
        if (shoppingList.isEmpty()) {
            return result
        }

        // 跳过没有 drugId 的条目，并把 source 为空或为 0 的修正为 1
        shoppingList.indices.forEach { i ->
            if (TextUtils.isEmpty(shoppingList[i].drugId)) {
                return@forEach
            }
            // sort keeps the index in the input list, so skipped items leave gaps: for [a, (no
            // id), c], a gets 0 and c gets 2.
            shoppingList[i].sort = i // 记录排序位置

            // 字段值修复
            if (shoppingList[i].source == null) {
                shoppingList[i].source = 1
                Log.d("DrugOff18", "正料| 辅料字段值修复完毕")
            } else if (shoppingList[i].source == 0) {
                shoppingList[i].source = 1
                Log.d("DrugOff18", "正料| 辅料字段值修复完毕")
            }
            result.add(shoppingList[i])
        }
        return result
    }

    /**
     * 清除医生签字
     */
    fun clearDoctorSign(target: SearchMedicineData?): Boolean {
        // Returns true only when the sign fields were actually nulled.
        if (target == null) return false

        Log.d("DrugOff18Fear19Utils", "clearDoctorSignIfAble() 开始执行擦除操作")

        val signDoctorId = target.signDoctorId
        val signDoctorName = target.signDoctorName

        // With no signer recorded there is nothing to clear.
        if (signDoctorId.isNullOrEmpty() && signDoctorName.isNullOrEmpty()) {
            return false
        }

        // Id and name are cleared together, and only when no factor is left.
        if (DrugSignChecker.isSignClearable(target)) {
            target.signDoctorId = null
            target.signDoctorName = null
            return true
        }
        return false
    }

    /**
     * 按 drugId 求交集：返回 addList 中那些 drugId 也在 oldList 中出现的条目
     */
    fun intersectByDrugId(oldList: MutableList<SearchMedicineData>, addList: List<SearchMedicineData>?): MutableList<SearchMedicineData>? {
        // Returns null, not an empty list, when either input is empty.
        if (addList.isNullOrEmpty() || oldList.isEmpty()) return null

        val result = mutableListOf<SearchMedicineData>()
        // An addList item is added once per matching old entry, so duplicate drugIds in oldList
        // give duplicates in the result; order follows addList.
        for (item in addList) {
            for (old in oldList) {
                if (item.drugId != null && old != null && item.drugId == old.drugId) {
                    result.add(item)
                }
            }
        }
        return result
    }

    /**
     * 构建错误关系映射
     */
    fun buildErrorRelationMap(
        shoppingList: MutableList<SearchMedicineData>,
        X: SearchMedicineData,
        list: List<SearchMedicineData?>?
    ): Map<SearchMedicineData, List<SearchMedicineData?>?>? {

        // An empty shopping list gives null rather than a map.
        if (shoppingList.isEmpty()) {
            Log.d("DrugOff18Fear19Utils", "父类表是空的!!!")
            return null
        }

        // With no related items, X maps to the same null or empty list.
        if (list.isNullOrEmpty()) {
            Log.d("DrugOff18Fear19Utils", "BCShipList 表是空的!!!")
            return mapOf(X to list)
        }

        // indexOf uses equals; X missing from shoppingList gives -1.
        val dataIndexinShopList = shoppingList.indexOf(X)
        var minIndexinList = -1
        var maxIndexinList = -1

        // Finds the lowest and highest shopping-list positions of the related items; entries
        // missing from shoppingList are ignored, and if none is found both stay -1.
        for (item in list) {
            val cursor = shoppingList.indexOf(item)
            if (cursor <= -1) {
                continue
            }
            if (minIndexinList == -1) {
                minIndexinList = cursor
            }
            if (maxIndexinList == -1) {
                maxIndexinList = cursor
            }
            if (cursor < minIndexinList) {
                minIndexinList = cursor
            }
            if (cursor > maxIndexinList) {
                maxIndexinList = cursor
            }
        }

        Log.d("DrugOff18Fear19Utils", "主要| 错误关系要min| max >>> $dataIndexinShopList ; $minIndexinList; $maxIndexinList")
        // X at or after every related item is the only key. This also covers the case where no
        // related item was found, since max is then -1.
        if (dataIndexinShopList >= maxIndexinList) {
            return mapOf(X to list)
        }

        // X before every related item: each related item becomes a key mapping to [X].
        if (dataIndexinShopList <= minIndexinList) {
            // 说明该条目是子关系
            val chainMap = HashMap<SearchMedicineData, List<SearchMedicineData?>?>()
            for (item in list) {
                if (item == null) {
                    continue
                }
                chainMap[item] = mutableListOf(X)
            }
            return chainMap
        }
        // X between them: X keeps the full list and each related item after X maps to [X]. For
        // shopping [A,B,C,D], X=B and list [A,D], the positions are 1, 0 and 3, so the result is
        // {B:[A,D], D:[B]}.
        val resultMap = HashMap<SearchMedicineData, List<SearchMedicineData?>?>()
        resultMap[X] = list
        list.forEach { item ->
            if (item != null) {
                val cursor1 = shoppingList.indexOf(item)
                if (cursor1 > -1 && cursor1 > dataIndexinShopList) {
                    resultMap[item] = mutableListOf(X)
                }
            }
        }
        return resultMap
    }

    /**
     * 过滤出超剂量的条目
     */
    fun filterOverDose(shopping: MutableList<SearchMedicineData>): MutableList<SearchMedicineData>? {
        // Returns an empty list rather than null when nothing is over; input order is kept.
        val result = mutableListOf<SearchMedicineData>()
        for (item in shopping) {
            if (isDoseOverMax(item)) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * 计算19畏某个条目的列表
     */
    fun mapFear19Target(shopping: MutableList<SearchMedicineData>, target: SearchMedicineData): Map<String, List<SearchMedicineData>>? {

        // Same as mapTargetRelations, but using fear19Ids.
        return mapTargetRelations(
            shopping, target, false
        )
    }

    /**
     * 计算19畏某个条目的列表
     */
    fun mapFear19Additions(oldList: MutableList<SearchMedicineData>, newAddList: MutableList<SearchMedicineData>): MutableMap<String, MutableList<SearchMedicineData>>? {

        // Same as mapShipRelations, but using fear19Ids.
        return mapShipRelations(
            oldList, newAddList, false
        )
    }

    /**
     * 处理所有的关系
     */
    fun mapShipRelations(
        oldList: MutableList<SearchMedicineData>,
        newAddList: MutableList<SearchMedicineData>,
        isOff18Ship: Boolean = true
    ): MutableMap<String, MutableList<SearchMedicineData>>? {

        // Relations among the new items themselves, keyed by the later item's drugId.
        val selfMap = mapSelfRelations(
            newAddList, isOff18Ship
        )
        val resultMap = HashMap<String, MutableList<SearchMedicineData>>()
        // Each new item is checked against the existing list; keys are the new items' drugIds.
        for (item in newAddList) {
            val relationMap = mapTargetRelations(
                oldList, item, isOff18Ship
            )
            if (!relationMap.isNullOrEmpty()) {
                resultMap.putAll(relationMap)
            }
        }

        // 添加自检测表
        if (selfMap != null) {
            // This runs last, so a self-relation entry replaces, rather than merges with, a
            // cross-list entry under the same drugId. If new X relates to old O and to an earlier
            // new Y, the map ends up holding only [Y] for X.
            resultMap.putAll(selfMap)
        }

        return resultMap
    }

    /**
     * 计算某个条目的错误列表
     */
    fun mapTargetRelations(
        shopping: MutableList<SearchMedicineData>,
        target: SearchMedicineData,
        isOff18Ship: Boolean = true
    ): MutableMap<String, MutableList<SearchMedicineData>>? {

        val relationMap = HashMap<String, MutableList<SearchMedicineData>>()
        // Returns an empty map, never null, when the target has no drugId or already carries an
        // error type.
        if (target.drugId.isNullOrEmpty() || hasErrorType(target)) {
            return relationMap
        }
        val targetShip = if (isOff18Ship) target.offsuit18Ids else target.fear19Ids
        if (targetShip.isNullOrEmpty()) {
            return relationMap
        }

        val subRelationList = mutableListOf<SearchMedicineData>()
        for (item in shopping) {
            // Only the target's own id list is consulted; the other item's list is not checked in
            // reverse.
            if (item.drugId != null && targetShip.contains(item.drugId)) {
                subRelationList.add(item)
            }
        }
        if (subRelationList.size > 0) {
            // A key is added only when at least one item matched.
            target.drugId?.let { relationMap[it] = subRelationList }
        }

        return relationMap
    }

    /**
     * 处理正方自己的关系
     */
    fun mapSelfRelations(
        self: MutableList<SearchMedicineData>,
        isOff18Ship: Boolean = true
    ): MutableMap<String, MutableList<SearchMedicineData>>? {
        val resultMap = HashMap<String, MutableList<SearchMedicineData>>()
        // Fewer than two items cannot relate to each other.
        if (self.size <= 1) {
            return resultMap
        }
        // Each item is checked only against the items before it: for [A,B,C], B is checked against
        // [A] and C against [A,B]. A pair is found only if the later item's list names the earlier
        // one.
        for (i in 1 until self.size) {
            val singleMap = mapTargetRelations(
                self.subList(0, i),
                self[i],
                isOff18Ship
            )
            if (!singleMap.isNullOrEmpty()) {
                resultMap.putAll(singleMap)
            }
        }
        return resultMap
    }

    /**
     * 计算十八反/十九畏/超剂量的组合错误码
     */
    fun computeErrorFlags(
        shoppinigList: MutableList<SearchMedicineData>,
        waitCheckList: MutableList<SearchMedicineData>
    ): Int {
        var supportNotOk18Err = false
        var supportFearNotOK19Err = false
        var doseError = false
        // Both relation checks cover the new items internally and against the existing list; the
        // dose check covers only the new items.
        supportNotOk18Err = hasShipConflict(shoppinigList, waitCheckList, true)
        supportFearNotOK19Err = hasShipConflict(shoppinigList, waitCheckList, false)
        doseError = hasDoseOverMax(waitCheckList)

        // Each combination has its own code instead of OR-ed bits: off18 plus dose gives 512, not
        // 2|8=10. These are the codes describeErrorCode knows.
        var flag: Int
        if (supportNotOk18Err) {
            if (supportFearNotOK19Err) {
                if (doseError) {
                    flag = 32
                } else {
                    flag = 16
                }
            } else if (doseError) {
                flag = 512
            } else {
                flag = 2
            }
        } else {
            if (supportFearNotOK19Err) {
                if (doseError) {
                    flag = 1024
                } else {
                    flag = 4
                }
            } else if (doseError) {
                flag = 8
            } else {
                // 0 means no error of any kind.
                flag = 0
            }
        }
        return flag
    }

    /**
     * 构建十八反、十九畏、超剂量三类检测结果
     */
    fun buildShipBundles(
        existList: MutableList<SearchMedicineData>,
        list: MutableList<SearchMedicineData>?,
        includeOverDose: Boolean
    ): Array<ErrCheckResult> {
        // A null list is treated as empty.
        val off18Map = DrugSignChecker.mapShipRelations(
            oldList = existList,
            newAddList = list ?: mutableListOf(),
            isOff18Ship = true
        )
        val fear19Map = DrugSignChecker.mapShipRelations(
            oldList = existList,
            newAddList = list ?: mutableListOf(),
            isOff18Ship = false
        )
        // When over-dose is excluded, the third entry carries a null list.
        val overDoseList = if (includeOverDose) DrugSignChecker.filterOverDose(list ?: mutableListOf()) else null
        // Fixed order and codes: off18 is 2, fear19 is 4, over-dose is 8.
        return arrayOf(
            ErrCheckResult(2, off18Map, null),
            ErrCheckResult(4, fear19Map, null),
            ErrCheckResult(8, null, overDoseList)
        )
    }

    /**
     * 检测是否存在超剂量条目
     */
    fun hasDoseOverMax(shopping: MutableList<SearchMedicineData>): Boolean {
        // An empty list gives false; the scan stops at the first over-dose item.
        val flag = shopping.indexOfFirst {
            DrugSignChecker.isDoseOverMax(it)
        } > -1
        return flag
    }

    /**
     * 检查列表内部条目之间是否有冲突
     */
    fun hasInternalConflict(shopping: MutableList<SearchMedicineData>, isOff18Ship: Boolean = true): Boolean {
        // Fewer than two items cannot conflict.
        if (shopping.isEmpty() || shopping.size == 1) {
            return false
        }

        // Each item is checked against the items before it, stopping at the first conflict.
        for (i in 1 until shopping.size) {
            val isConflict = isConflictingWith(
                shopping.subList(0, i), shopping[i], isOff18Ship
            )
            if (isConflict) {
                return true
            }
        }
        return false
    }

    /**
     * 校验 currentOne 是否存跟oldList 中其中某项条目的冲突
     */
    fun isConflictingWith(
        oldList: MutableList<SearchMedicineData>,
        currentOne: SearchMedicineData,
        isOff18Ship: Boolean = true
    ): Boolean {

        // An item that already carries an error type is never reported as conflicting.
        val hasInsertErr = DrugSignChecker.hasErrorType(currentOne)
        if (hasInsertErr) {
            return false
        }
        val targetShip = if (isOff18Ship) currentOne.offsuit18Ids else currentOne.fear19Ids
        if (targetShip.isNullOrEmpty() || oldList.isEmpty()) {
            return false
        }

        for (i in oldList.indices) {
            // Entries that are null, equal to currentOne, or without a drugId are skipped.
            val needCheck = !(oldList[i] == null || currentOne == oldList[i] || oldList[i].drugId == null)
            // Only currentOne's id list is consulted, so the check runs one way.
            if (needCheck && targetShip.contains(oldList[i].drugId)) {
                return true
            }
        }
        return false
    }

    /**
     * 检测是否冲突
     */
    fun hasShipConflict(
        oldList: MutableList<SearchMedicineData>,
        newAddList: MutableList<SearchMedicineData>,
        isOff18Ship: Boolean = true
    ): Boolean {
        // Conflicts among the new items are checked first and take precedence.
        val internalOk = hasInternalConflict(newAddList, isOff18Ship)
        var flag = false
        if (newAddList?.isNotEmpty() == true) {
            // Each new item is checked against the existing list, stopping at the first conflict.
            for (i in newAddList.indices) {
                val error = isConflictingWith(
                    oldList, newAddList[i], isOff18Ship
                )
                if (error) {
                    flag = true
                    break
                }
            }
        }
        // True if either the internal check or the cross-list check found a conflict.
        return if (internalOk) {
            true
        } else {
            flag
        }
    }

    /**
     * 计算签字相关字段的hash值
     */
    fun computeSignHash(
        list: MutableList<SearchMedicineData>?,
        factors: String?
    ): Int {
        var hash = 0
        // A null or empty list returns 0 without hashing factors.
        if (list.isNullOrEmpty()) {
            return hash
        }
        // Items without a drugId add nothing.
        for (item in list) {
            if (TextUtils.isEmpty(item.drugId)) {
                continue
            }
            // Per-item hashes are summed, so the order of items does not change the total; Int
            // addition wraps on overflow.
            hash += StringHasher.hash(item.drugId) +
                StringHasher.hash(item.dose.toString()) +
                StringHasher.hash(item.signDoctorId) +
                StringHasher.hash(item.signDoseFactor.toString()) +
                StringHasher.hash(item.signedByOff18Err.toString()) +
                StringHasher.hash(item.signedByFear19Err.toString())
        }
        // factors is added once, after all items.
        hash += StringHasher.hash(factors)
        return hash
    }

    /**
     * 返回错误原因
     */
    fun describeErrorCode(errorCode: Int): String? {
        // Codes 0 and any other unknown value give null.
        val failReason: String? = when (errorCode) {
            2 -> {
                "十八反"
            }
            4 -> {
                "十九畏"
            }
            8 -> {
                "超剂量用药"
            }
            16 -> {
                "十八反/十九畏"
            }
            512 -> {
                "十八反/超剂量用药"
            }
            1024 -> {
                "十九畏/超剂量用药"
            }
            32 -> {
                "十八反/十九畏/超剂量用药"
            }
            else -> {
                null
            }
        }
        return failReason
    }
}
