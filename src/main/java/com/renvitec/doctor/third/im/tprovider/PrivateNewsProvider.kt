/*
 * Renders private news messages in chat as a card showing a title, a subtitle and an image.
 * bindMessage copies title and detailLabel into the text views and loads showUrl into the image
 * view through ImageLoader, with a failure drawable. getLayoutId, toSummary and getName supply the
 * layout, a plain-title preview and the fixed type name.
 */
package com.renvitec.doctor.third.im.tprovider

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.BaseMessageProvider
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage
import com.renvitec.doctor.R
import com.renvitec.doctor.third.im.message.PrivateNewsMessage
import com.renvitec.tools.image.ImageLoader

class PrivateNewsProvider : BaseMessageProvider<PrivateNewsMessage>() {
    override fun bindMessage(
        direction: WMIMUIViewDirection?,
        holder: WMIMUIViewHolder?,
        data: RawCustomMessage?,
        message: PrivateNewsMessage?
    ) {
        // A null message returns early and leaves the card's views unchanged.
        if (message == null) return
        // The holder is force-unwrapped, so a null holder with a non-null message throws here.
        val frameContainer = holder!!.frameContainer
        val textViewTitle = frameContainer.findViewById<TextView>(R.id.text_view_title)
        val textViewSubTitle = frameContainer.findViewById<TextView>(R.id.text_view_sub_title)
        val imageView = frameContainer.findViewById<ImageView>(R.id.image_view)
        val title = message.title
        val detailLabel = message.detailLabel
        val imageUrl = message.showUrl
        textViewTitle.text = title
        textViewSubTitle.text = detailLabel
        // The container and a failure drawable go to ImageLoader together with the URL, so a
        // failed load shows the default fail image.
        ImageLoader.load(frameContainer, imageUrl, R.mipmap.ic_image_loadel_fail_default, imageView)
    }
    override fun getLayoutId(
        context: Context?,
        inflater: LayoutInflater?,
        holder: WMIMUIViewHolder?,
        direction: WMIMUIViewDirection?,
        itemType: Int
    ): Int {
        return R.layout.im_layout_group_news_message
    }

    override fun toSummary(t: PrivateNewsMessage?): Spanned? {
        // A null message or a null title gives an empty summary, and the title is shown without
        // brackets, unlike the order card.
        val result = if (t == null) {
            ""
        } else {
            val title = t.title
            title ?: ""
        }
        return SpannableString(result)
    }

    override fun getName(): String {
        return "RCD:WMPrivateNewsMsg"
    }

}
