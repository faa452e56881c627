/*
 * Draws a news-style custom chat message as an item with an image, a title and a detail label, and
 * supplies its title as the summary text. getName returns this provider's tag string, getLayoutId
 * selects the news layout, and bindMessage fills that layout from a NewsMessage. A null message
 * leaves the views untouched.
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
import com.renvitec.doctor.third.im.message.NewsMessage
import com.renvitec.tools.image.ImageLoader

/**
 * Description : 综合资讯
 */
class NewsMessageProvider :
    BaseMessageProvider<NewsMessage>() {
    /**
     * Returns a fixed tag string that is the same for every instance.
     */
    override fun getName(): String {
        return "RCD:WMGroupNewsMsg"
    }

    /**
     * The summary is the bare title with no brackets; a null message or null title gives an empty
     * string.
     */
    override fun toSummary(t: NewsMessage?): Spanned {
        // 显示的最新消息概要
        return SpannableString("${t?.title ?: ""}")
    }

    override fun getLayoutId(
        context: Context?, inflater: LayoutInflater?, holder: WMIMUIViewHolder?,
        direction: WMIMUIViewDirection?, itemType: Int
    ): Int {
        // The same news layout is used for every direction and item type.
        return R.layout.im_news_message_style
    }

    override fun bindMessage(
        direction: WMIMUIViewDirection?,
        holder: WMIMUIViewHolder?,
        data: RawCustomMessage?,
        message: NewsMessage?
    ) {
        // 在这里在设置相应的界面数据
        message ?: return
        // holder is asserted non-null, and the view IDs below must exist in the layout from
        // getLayoutId.
        val view = holder!!.frameContainer
        val imageView: ImageView = view.findViewById(R.id.image_view)
        val textTitle: TextView = view.findViewById(R.id.text_view_title)
        val textSubtitle: TextView = view.findViewById(R.id.text_view_sub_title)
        // Title and detailLabel are assigned as they are, with no empty check.
        textTitle.text = message.title
        textSubtitle.text = message.detailLabel
        // The image is requested only when showUrl is non-null and non-empty; otherwise imageView
        // keeps whatever it currently shows.
        if (!TextUtils.isEmpty(message.showUrl)) {
            ImageLoader.load(view, message.showUrl, R.mipmap.ic_image_loadel_fail_default, imageView)
        }
    }
}
