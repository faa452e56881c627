/*
 * Draws a custom chat message that carries a title, content and icon as a card, and gives a short
 * text summary of it. getName returns the tag string for this provider, getLayoutId picks the card
 * layout, and bindMessage fills that layout's views from a FunctionCardMessage. toSummary builds
 * the preview text on its own, without any view.
 */
package com.renvitec.doctor.third.im.tprovider

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.BaseMessageProvider
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage
import com.renvitec.doctor.R
import com.renvitec.doctor.third.im.message.FunctionCardMessage
import com.renvitec.tools.image.ImageLoader

/**
 * Description : 功能入口
 */
class FunctionCardProvider :
    BaseMessageProvider<FunctionCardMessage>() {
    /**
     * Returns a fixed tag string that is the same for every instance.
     */
    override fun getName(): String {
        return "RCD:WMFunctionCardMsg"
    }

    override fun getLayoutId(
        context: Context?,
        inflater: LayoutInflater?,
        holder: WMIMUIViewHolder?,
        direction: WMIMUIViewDirection?,
        itemType: Int
    ): Int {
        // The same card layout is used for every direction and item type.
        return R.layout.layout_function_card_message
    }

    override fun bindMessage(
        direction: WMIMUIViewDirection?,
        holder: WMIMUIViewHolder?,
        data: RawCustomMessage?,
        message: FunctionCardMessage?,
    ) {
        // 在这里在设置相应的界面数据
        message ?: return
        // Views are looked up inside the holder's frameContainer, so the IDs below must exist in
        // the layout returned by getLayoutId; holder is asserted non-null and throws if it is
        // null.
        val view = holder!!.frameContainer
        val textViewTitle = view.findViewById<TextView>(R.id.textViewTitle)
        val textViewContent = view.findViewById<TextView>(R.id.textViewContent)
        val imageViewIcon = view.findViewById<ImageView>(R.id.imageViewIcon)
        // TextUtils.isEmpty is true for null as well as "", so a missing title or content shows as
        // blank text.
        textViewTitle.text = if (!TextUtils.isEmpty(message.title)) message.title else ""
        textViewContent.text = if (!TextUtils.isEmpty(message.content)) message.content else ""
        // The icon URL is handed to ImageLoader with a mipmap resource and the target view, and
        // this happens whether or not icon is empty.
        ImageLoader.load(
            view,
            message.icon,
            R.mipmap.ic_image_loadel_fail_default,
            imageViewIcon
        )
    }

    /**
     * A null message yields an empty summary; otherwise the title is wrapped in brackets, so a
     * title of "Booking" gives "[Booking]".
     */
    override fun toSummary(t: FunctionCardMessage?): Spanned {
        // 显示的最新消息概要
        return SpannableString(if (t == null) "" else "[${t.title}]")
    }
}
