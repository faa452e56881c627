/*
 * Renders reply messages: the quoted target's name and content above the reply text. getName gives
 * the type key, and getLayoutId returns one layout for both directions. bindMessage copies three
 * payload fields into three TextViews. toSummary previews only the reply text, leaving out the
 * quoted part.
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
import com.renvitec.doctor.third.im.message.ReplyMessage

class ReplyMessageProvider : BaseMessageProvider<ReplyMessage?>() {


    override fun getName(): String {
        return "RCD:WMReplyMsg"
    }

    override fun getLayoutId(
        mContext: Context?, mInflater: LayoutInflater?,
        holder: WMIMUIViewHolder?, direction: WMIMUIViewDirection?, itemType: Int
    ): Int {
            // No direction check, so sent and received replies look the same.
            return  R.layout.layout_reply_message
    }

    /**
     * 更新列表预览 内容
     */
    override fun toSummary(data: ReplyMessage?): Spanned? {
        // A null payload or null reply text gives an empty preview.
        return SpannableString(data?.replyMessage ?: "")
    }

    override fun bindMessage(
        direction: WMIMUIViewDirection?,
        holder: WMIMUIViewHolder?,
        msgObj: RawCustomMessage?,
        msgContent: ReplyMessage?
    ) {

        // Nothing is bound without a payload, leaving all three text views untouched.
        if (msgContent == null) return

        // holder is asserted non-null and throws if missing while a payload is present.
        val vHolder = holder!!.frameContainer

        val tvName = vHolder.findViewById<TextView>(R.id.tv_target_name)
        val tvContent = vHolder.findViewById<TextView>(R.id.tv_target_content)
        val replyMessage = vHolder.findViewById<TextView>(R.id.tv_reply_message)
        // Name and content of the quoted message come first, then the new reply text.
        tvName.text = msgContent.getTargetName()
        tvContent.text = msgContent.getTargetContent()
        replyMessage.text = msgContent.getReplyMessage()

    }


}
