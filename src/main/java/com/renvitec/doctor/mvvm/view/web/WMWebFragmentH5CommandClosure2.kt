/*
 * Shares a prescription: builds a share model from the chosen ShareContent with the prescription
 * id as extra, reuses the fragment's ShareHandler or creates it on first use, then shares by type
 * 6 or 3 depending on tranforByWx.
 */
package com.renvitec.doctor.mvvm.view.web

import com.renvitec.base.entity.JsBridgeInfo
import com.renvitec.base.entity.ShareModel
import com.renvitec.doctor.models.entity.ShareContent
import com.renvitec.doctor.third.share.ShareHandler
import com.renvitec.doctor.third.share.callback.ShareCallback

internal class WMWebFragmentH5CommandClosure2(
    private val bridgeInfo: JsBridgeInfo,
    private val fragment: WMWebFragment,
    private val tranforByWx: Boolean
) : Function1<ShareContent, Unit> {
    override fun invoke(shareContent: ShareContent) {
        val content =
            ShareModel(
                shareContent.title,
                shareContent.content,
                shareContent.icon,
                shareContent.patientRecipeUrl
            ).setExtra(bridgeInfo.biz.prescriptionShareInfo.prescriptionId)
        content.iShareMode = "4"
        // The handler is created once and kept on the fragment for later shares; the fragment's
        // activity must implement ShareCallback, or the cast throws.
        if (fragment.shareHelper == null) {
            fragment.shareHelper = ShareHandler(fragment.activity, content)
                .setListener(fragment.activity as ShareCallback)
        } else {
            fragment.shareHelper!!.setShareModel(content)
        }
        fragment.shareHelper!!.shareByType(if (tranforByWx) 6 else 3)
    }
}
