/*
 * Works on comma-separated id strings: it counts their non-empty parts, and it keeps only the ids,
 * or names, that appear in any of six filter lists of an AssistantFilterData.
 */
package com.renvitec.doctor.utils.biz

import com.renvitec.doctor.views.assistant.model.AssistantFilterData

object DrugIdFilter {

    /**
     * 计算以splitChar为分隔符的非空子字符串个数
     */
    fun countSplitParts(msgTxt: String?, splitChar: String): Int {
        if(msgTxt.isNullOrEmpty()) {
            return 0
        }
        // Empty pieces from doubled or trailing separators are dropped, so "a,,b," split on ","
        // counts 2.
        return msgTxt.split(splitChar)
            .filter { it.isNotEmpty() }
            .size
    }

    /**
     * 取交集
     */
    fun filterIds(ids: String?, filters : AssistantFilterData?, isCheckName: Boolean = false): String?{
        if( filters == null || ids.isNullOrEmpty()){
            return ids
        }

        // Null filter lists count as empty, so the check list is the union of whichever groups are
        // present.
        val checkList = ArrayList<AssistantFilterData.FilterItem>()
        checkList.addAll(filters.categoryFilterItemList ?: listOf())
        checkList.addAll(filters.dicFilterItemList ?: listOf())
        checkList.addAll(filters.docNameFilterItemList ?: listOf())
        checkList.addAll(filters.labelList ?: listOf())
        checkList.addAll(filters.medicalFilterItemList ?: listOf())
        checkList.addAll(filters.statusFilterItemList ?: listOf())
        val idList = ids.split(",").toMutableList()

        // With no filter items at all the ids come back unchanged instead of being filtered to
        // nothing.
        if( idList.isNullOrEmpty() || checkList.isNullOrEmpty()){
            return ids
        }
        // 找到 idList中不在filters中的id
        val removeIds = ArrayList<String>()
        for( id in idList){
            // Matching is exact string equality on each split piece, so a space after a comma
            // stops that id from matching.
            val isIn = checkList.any { item-> (if(isCheckName) item.name else item.id) == id }
            if( !isIn ){
                removeIds.add(id)
            }
        }

        if(removeIds.size>0) idList.removeAll(removeIds)
        var result = ""
        // The result starts with a comma: ids "3,5,7" with filter ids 3 and 7 give ",3,7", and no
        // match at all gives "".
        for(id in idList){
            if(id.isNotEmpty()) result += ","+id
        }
        return result
    }
}
