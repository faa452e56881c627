/*
 * Registers the RCD:WMWechatMsg name and binds the message content into a plain text row; the same
 * content serves as the conversation summary.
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
import com.renvitec.doctor.third.wmim.message.WmHelperMessage

/**
 * Renders "RCD:WMWechatMsg" (text that reached the chat from WeChat; its body has the helper message's
 * content field) as a text row, mirrored by direction.
 */
class WmCustomWechatMessageProvider : BaseMessageProvider<WmHelperMessage?>() {
    override fun getName(): String = "RCD:WMWechatMsg"

    /**
     * LEFT picks layout_msg_text, while RIGHT and a null direction both pick layout_msg_text_r.
     */
    override fun getLayoutId(mContext: Context?, mInflater: LayoutInflater?, holder: WMIMUIViewHolder?,
                             direction: WMIMUIViewDirection?, itemType: Int): Int =
        if (direction == WMIMUIViewDirection.LEFT) R.layout.layout_msg_text else R.layout.layout_msg_text_r

    override fun bindMessage(direction: WMIMUIViewDirection?, holder: WMIMUIViewHolder?, msgObj: RawCustomMessage?,
                             msgContent: WmHelperMessage?) {
        // If either value is null, binding is skipped. Both layouts need a tv_msgContent view;
        // otherwise findViewById returns null and the text assignment throws.
        if (holder != null && msgContent != null) {
            holder.frameContainer.findViewById<TextView>(R.id.tv_msgContent).text = msgContent.content
        }
    }

    /**
     * A null message or null content gives an empty summary.
     */
    override fun toSummary(t: WmHelperMessage?): Spanned? = SpannableString(t?.content ?: "")
}
