/*
 * Shows RC:WMHelperMsg messages as a plain text bubble and reuses the same text as the
 * conversation-list preview. getLayoutId picks a left or right bubble layout from the direction.
 * bindMessage writes the message content into tv_msgContent, so both layouts must contain a view
 * with that id.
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

class HelperMessageProvider : BaseMessageProvider<WmHelperMessage?>() {
    override fun getName(): String {
        return "RC:WMHelperMsg"
    }

    override fun getLayoutId(
        mContext: Context?,
        mInflater: LayoutInflater?,
        holder: WMIMUIViewHolder?,
        direction: WMIMUIViewDirection?,
        itemType: Int
    ): Int {
        // Only LEFT selects layout_msg_text; RIGHT and a null direction both fall through to
        // layout_msg_text_r.
        return if (direction == WMIMUIViewDirection.LEFT) {
            R.layout.layout_msg_text
        } else {
            R.layout.layout_msg_text_r
        }
    }

    /**
     * 聊天窗口item处理
     */
    override fun bindMessage(
        direction: WMIMUIViewDirection?,
        holder: WMIMUIViewHolder?,
        msgObj: RawCustomMessage?,
        msgContent: WmHelperMessage?
    ) {
        // Unlike most providers here, a null holder or null payload just skips binding instead of
        // throwing.
        if (holder != null && msgContent != null) {
            val vHolder = holder.frameContainer
            val tvContent = vHolder.findViewById<TextView>(R.id.tv_msgContent)
            // The lookup does not depend on direction, so it relies on tv_msgContent being present
            // in both layouts.
            tvContent.text = msgContent.content
        }
    }

    /**
     * 更新列表预览 内容
     */
    override fun toSummary(t: WmHelperMessage?): Spanned? {
        // A null message and a message with null content both give an empty preview; otherwise the
        // preview is the full content.
        return if (t == null) {
            SpannableString("")
        } else SpannableString(t.content ?: "")
    }
}
