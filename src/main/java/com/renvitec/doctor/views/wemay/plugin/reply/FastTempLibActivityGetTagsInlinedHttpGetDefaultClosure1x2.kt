/*
 * Casts the received value to a list of Tag and does nothing else with it.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

import com.renvitec.doctor.models.entity.Tag

class FastTempLibActivityGetTagsInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        var dataList = data as ArrayList<Tag>
    }
}
