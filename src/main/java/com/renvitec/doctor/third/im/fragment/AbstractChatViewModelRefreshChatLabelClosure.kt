/*
 * Passes each ChatLabelInfo unchanged to the success function given at construction.
 */
package com.renvitec.doctor.third.im.fragment

import com.renvitec.doctor.models.entity.ChatLabelInfo

internal class AbstractChatViewModelRefreshChatLabelClosure(
    private val success: (ChatLabelInfo) -> Unit
) : (ChatLabelInfo) -> Unit {

    override fun invoke(info: ChatLabelInfo) {
        success(info)
    }
}
