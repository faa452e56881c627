/*
 * Renders card messages showing a title and a content line. getName gives the type key, and
 * getLayoutId returns a single layout for both directions. bindMessage writes the title and
 * content into two TextViews, turning null or empty values into empty text. toSummary wraps the
 * title in brackets for the conversation list.
 */
package com.renvitec.doctor.third.im.tprovider

import android.content.Context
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
import com.renvitec.doctor.third.im.message.ShowCardMessage

class ShowCardMessageProvider:
    BaseMessageProvider<ShowCardMessage?>() {
    override fun getName(): String {
        return "RCD:WMShowCardMsg"
    }

    override fun getLayoutId(
        mContext: Context?, mInflater: LayoutInflater?, holder: WMIMUIViewHolder?,
        direction: WMIMUIViewDirection?, itemType: Int
    ): Int {
        return R.layout.layout_show_card_message
    }

    /**
     * 更新列表预览 内容
     */
    override fun toSummary(data: ShowCardMessage?): Spanned? {
        // Title "随访" gives "[随访]". A null payload gives an empty preview, but a null title in a
        // present payload is concatenated as "[null]".
        return SpannableString(if (data == null) "" else "[" + data.getTitle() + "]")
    }

    /**
     * 聊天窗口item处理
     */
    override fun bindMessage(
        direction: WMIMUIViewDirection?,
        holder: WMIMUIViewHolder?,
        msgObj: RawCustomMessage?,
        msgContent: ShowCardMessage?
    ) {

        // Nothing is bound without a payload; after this, holder is asserted non-null.
        if (msgContent == null) {
            return
        }
        val vHolder = holder!!.frameContainer

        val frameTitle = vHolder.findViewById<TextView>(R.id.textViewTitle)
        val frameContent = vHolder.findViewById<TextView>(R.id.textViewContent)

        // TextUtils.isEmpty treats null and "" alike, so a missing title shows as empty text
        // rather than "null".
        frameTitle.text = if (TextUtils.isEmpty(msgContent.getTitle())) "" else msgContent.getTitle()
        // Same null-to-empty rule as the title.
        frameContent.text =
            if (TextUtils.isEmpty(msgContent.getContent())) "" else msgContent.getContent()
    }
}
