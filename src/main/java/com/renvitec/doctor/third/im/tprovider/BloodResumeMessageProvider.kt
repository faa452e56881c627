/*
 * Renders blood-pressure file messages as a titled card that opens the blood-pressure management
 * screen when tapped. getName gives the message type key, getLayoutId the card layout, and
 * bindMessage fills the title and sets a click listener. The listener reads the report id from the
 * payload and the sender from the raw message, then hands both to openBloodResume. toSummary
 * returns the same fixed label for every message.
 */
package com.renvitec.doctor.third.im.tprovider

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.BaseMessageProvider
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.v.bloodmgr.activity.BloodMgrActivity
import com.renvitec.doctor.third.im.message.BloodResumeMessage
import com.renvitec.frame.toast.ToastHelper

class BloodResumeMessageProvider : BaseMessageProvider<BloodResumeMessage?>() {
    override fun getName(): String {
        return "RCD:WMBloodPressureFileMsg"
    }

    override fun getLayoutId(
        mContext: Context?, mInflater: LayoutInflater?,
        holder: WMIMUIViewHolder?, direction: WMIMUIViewDirection?, itemType: Int
    ): Int {
        return R.layout.layout_blood_resume_msg
    }
    /**
     * Starts BloodMgrActivity with the patient id under "userId" and the report id under
     * "reportId". An empty typeId shows a toast and starts nothing. A null patientId is still put
     * as the "userId" extra.
     */
    private fun openBloodResume(context: Context, typeId: String, patientId: String?) {
        if (TextUtils.isEmpty(typeId)) {
            ToastHelper.showDefault("档案ID为空")
            return
        }
        val intent = Intent()
        intent.setClass(context, BloodMgrActivity::class.java)
        intent.putExtra("userId", patientId)
        intent.putExtra("reportId", typeId)
        context.startActivity(intent)
    }

    /**
     * 聊天窗口item处理
     */
    override fun bindMessage(
        direction: WMIMUIViewDirection?,
        holder: WMIMUIViewHolder?,
        msgObj: RawCustomMessage?,
        msgContent: BloodResumeMessage?
    ) {
        // With no payload nothing is bound: no title and no click listener.
        if (msgContent == null) return


        // holder is asserted non-null, so a null holder throws here once a payload is present.
        val vHolder = holder!!.frameContainer
        val tvTitle = vHolder.findViewById<TextView>(R.id.textViewTitle)

        val title = msgContent.getTitle()
        // A null or empty title falls back to the default label, so the card is never blank.
        tvTitle.text = if (TextUtils.isEmpty(title)) "我的血压档案" else title

        vHolder.setOnClickListener {
            // the sender of the message is the patient whose file is opened
            val patientId = msgObj?.getMessage()?.message?.sender
            // An empty reportId ends in the "档案ID为空" toast inside openBloodResume rather than an
            // activity start.
            openBloodResume(vHolder.context, msgContent.reportId, patientId)
        }
    }
    /**
     * 更新列表预览 内容
     */
    override fun toSummary(data: BloodResumeMessage?): Spanned? {
        // Ignores data, so even a null payload gets this label.
        return SpannableString("[血压档案]")
    }
}
