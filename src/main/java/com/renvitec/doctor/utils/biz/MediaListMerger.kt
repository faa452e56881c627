package com.renvitec.doctor.utils.biz

import com.luck.picture.lib.entity.LocalMedia

/**
 * Puts the images uploaded earlier (cached under their old list positions) back among the picker's
 * new result, each at its position, so the article keeps its order.
 */
object MediaListMerger {
    fun mergeSelectList(selected: List<LocalMedia>, cache: Map<Int, LocalMedia>): List<LocalMedia> {
        val merged = ArrayList(selected)
        // Keys go in ascending order, so each earlier position is already filled. A position past
        // the end is appended instead. Example: [a, b] with {0: x, 5: y} becomes [x, a, b, y].
        for (index in cache.keys.sorted()) {
            merged.add(minOf(index, merged.size), cache.getValue(index))
        }
        return merged
    }
}
