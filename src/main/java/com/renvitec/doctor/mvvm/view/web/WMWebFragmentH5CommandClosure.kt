/*
 * Handles a bottom dialog choice: closes the dialog, sends the recommended goods for item 0 or the
 * article for any other item as a distribution message, then finishes the activity.
 */
package com.renvitec.doctor.mvvm.view.web

import android.view.View
import com.renvitec.base.entity.JsBridgeInfo
import com.renvitec.doctor.third.im.ChatNewToolsManager
import com.renvitec.ui.dialogs.BottomAlertDialog

internal class WMWebFragmentH5CommandClosure(
    private val bridgeInfo: JsBridgeInfo,
    private val fragment: WMWebFragment
) : Function3<Int, View?, BottomAlertDialog, Unit> {
    override fun invoke(index: Int, view: View?, dialog: BottomAlertDialog) {
        dialog.dismiss()
        if (index == 0) {
            ChatNewToolsManager.sendDistributionMessage(
                bridgeInfo.biz.distributionRecommend.data.goods
            )
        } else {
            ChatNewToolsManager.sendDistributionMessage(
                bridgeInfo.biz.distributionRecommend.data.article
            )
        }
        // A detached fragment has no activity, so the message is still sent but nothing is
        // finished.
        val activity = fragment.activity ?: return
        activity.finish()
    }
}
