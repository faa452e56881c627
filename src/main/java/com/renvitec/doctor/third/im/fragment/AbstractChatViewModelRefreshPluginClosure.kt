package com.renvitec.doctor.third.im.fragment

import com.renvitec.net.base.HttpInfo

/**
 * Hands the finished plugin query to the caller and marks the response handled.
 */
internal class AbstractChatViewModelRefreshPluginClosure(
    private val callBack: (HttpInfo) -> Unit
) : (HttpInfo) -> Boolean {
    override fun invoke(info: HttpInfo): Boolean {
        callBack(info)
        // Returning true stops any further handling of this response.
        return true
    }
}
