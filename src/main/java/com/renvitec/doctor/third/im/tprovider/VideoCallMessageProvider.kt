/*
 * Renders video-call messages as a tappable bubble that starts the video call screen. bindMessage
 * chooses a background drawable from the direction, shows doctorString, and sets a click listener.
 * The listener passes the payload id to InterfaceManager.startVideoCallActivity. toSummary
 * prefixes doctorString with a fixed label.
 */
package com.renvitec.doctor.third.im.tprovider

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.widget.TextView
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.BaseMessageProvider
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage
import com.renvitec.doctor.R
import com.renvitec.doctor.third.im.message.WMVideoCallMessage
import com.renvitec.doctor.views.prescription.InterfaceManager

class VideoCallMessageProvider : BaseMessageProvider<WMVideoCallMessage?>() {
    override fun getName(): String {
        return "RCD:WMVideoCallMsg"
    }

    override fun getLayoutId(
        mContext: Context?, mInflater: LayoutInflater?,
        holder: WMIMUIViewHolder?, direction: WMIMUIViewDirection?, itemType: Int
    ): Int {
        return R.layout.layout_wm_video_message
    }

    /**
     * 聊天窗口item处理
     */
    override fun bindMessage(
        direction: WMIMUIViewDirection?,
        holder: WMIMUIViewHolder?,
        msgObj: RawCustomMessage?,
        msgContent: WMVideoCallMessage?
    ) {
        // Without a payload nothing is bound, including the background and click handler.
        if (msgContent == null) return


        // holder is asserted non-null; a missing holder throws once a payload is present.
        val vHolder = holder!!.frameContainer
        val tvBt = vHolder.findViewById<TextView>(R.id.textView)

        // Only RIGHT gets bg_8_0_8_8_ffffff; LEFT and a null direction both get bg_0_8_8_8_ffffff.
        if (direction == WMIMUIViewDirection.RIGHT) {
          vHolder.setBackgroundResource(R.drawable.bg_8_0_8_8_ffffff)
        } else {
            vHolder.setBackgroundResource(R.drawable.bg_0_8_8_8_ffffff)
        }

        // The same doctorString also feeds the list preview in toSummary.
        tvBt.text = msgContent.doctorString
        vHolder.setOnClickListener {
            // The payload captured at bind time supplies the id at click time.
            InterfaceManager.startVideoCallActivity(msgContent.id)
        }
    }

    /**
     * 更新列表预览 内容
     */
    override fun toSummary(data: WMVideoCallMessage?): Spanned? {
        return if (data == null) {
            SpannableString("")
        } else {
            // For doctorString "已结束" the preview is "[视频通话]已结束"; a null doctorString would give
            // "[视频通话]null".
            SpannableString("[视频通话]" + data.doctorString)
        }
    }
}
