/*
 * Registers the card under the RCD:WMQuikCardMsg name and supplies one layout for both directions.
 * It builds the list summary from typeName and fills the card's views from the message fields,
 * clearing or hiding each view whose data is missing.
 */
package com.renvitec.doctor.third.im.tprovider

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.BaseMessageProvider
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.LayoutQuickConsultMessageBinding
import com.renvitec.doctor.third.im.message.QuickConsultMessage

/**
 * Renders "RCD:WMQuikCardMsg", a speed-consult request: the patient, the illness description, the
 * purposes and how many images came with it.
 */
class QuickConsultMessageProvider : BaseMessageProvider<QuickConsultMessage?>() {
    override fun getName(): String {
        return "RCD:WMQuikCardMsg"
    }

    override fun getLayoutId(
        mContext: Context?, mInflater: LayoutInflater?, holder: WMIMUIViewHolder?,
        direction: WMIMUIViewDirection?, itemType: Int
    ): Int {
        return R.layout.layout_quick_consult_message
    }

    override fun toSummary(data: QuickConsultMessage?): Spanned? {
        // A null message gives an empty summary, and a missing typeName falls back to 快速问诊, so the
        // summary reads [快速问诊].
        return SpannableString(if (data == null) "" else "[" + (data.typeName ?: "快速问诊") + "]")
    }

    override fun bindMessage(
        direction: WMIMUIViewDirection?,
        holder: WMIMUIViewHolder?,
        msgObj: RawCustomMessage?,
        msgContent: QuickConsultMessage?
    ) {
        if (msgContent == null) {
            return
        }
        // The row's view is the first child of frameContainer; when nothing has been inflated
        // there yet, binding is skipped.
        val root = holder!!.frameContainer.getChildAt(0) ?: return
        val binding = LayoutQuickConsultMessageBinding.bind(root)
        val patient = msgContent.patient ?: emptyMap<String, String>()
        binding.tvPatientName.text = patient["name"] ?: ""
        // Missing parts are dropped before joining, so sex 男 with no age gives 男 without a
        // trailing space.
        binding.tvSexAge.text = listOfNotNull(patient["sex"], patient["age"]).joinToString(" ")
        // illnessDesc takes priority: descPatient is shown only when illnessDesc is null, and an
        // empty illnessDesc still takes priority.
        binding.tvDisease.text = msgContent.illnessDesc ?: msgContent.descPatient ?: ""
        val purposes = msgContent.purposeInfoList
        binding.tvIntents.text = purposes?.joinToString("、") ?: ""
        // The purpose heading is hidden for both a null list and an empty one.
        binding.tvPurposeTitle.visibility = if (purposes.isNullOrEmpty()) View.GONE else View.VISIBLE
        val images = msgContent.imageList?.size ?: 0
        // A null list counts as 0; three images show 图片 3 张, and none clears the text.
        binding.tvImages.text = if (images > 0) "图片 $images 张" else ""
    }
}
