/*
 * Turns copying into a no-argument lambda: each call puts the stored record's response body on the
 * clipboard.
 */
package com.renvitec.net_ui.detail

import com.renvitec.net_ui.db.HttpInformation
import com.renvitec.net_ui.utils.copyToClipboard

internal class MonitorDetailPageResponseBodyClosure3x1(private val httpInfo: HttpInformation) : () -> Unit {

    override fun invoke() {
        copyResponse()
    }

    private fun copyResponse() {
        copyToClipboard(httpInfo.responseBody)
    }
}
