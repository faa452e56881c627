/*
 * Renders a business-card chat message. The chat kit matches it by the type string from getName,
 * inflates the layout from getLayoutId, fills that layout from a CardMessage in bindMessage, and
 * shows toSummary's text as a one-line preview. The provider keeps no state of its own, so each
 * bind sets every card field from the message it is given.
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
import com.renvitec.doctor.third.im.message.CardMessage
import com.renvitec.tools.image.ImageLoader

/**
 * 名片消息
 * 使用示例：{"name":"name","headUrl":"http://imgUrl","hospital":"hospital","department":"department","title":"title"}
 */
class BusinessCardMessageProvider :
    BaseMessageProvider<CardMessage>() {
    /**
     * A null message returns before any view is touched, which leaves the views as they were.
     */
    override fun bindMessage(position: WMIMUIViewDirection?, holder: WMIMUIViewHolder?, rawCustomMessage: RawCustomMessage?, data: CardMessage?) {
        if(data == null) {
            return
        }
        val frameLayout = holder!!.frameContainer
        val name = frameLayout.findViewById<TextView>(R.id.text_view_name)
        val hospital = frameLayout.findViewById<TextView>(R.id.text_view_hospital)
        val department = frameLayout.findViewById<TextView>(R.id.text_view_department)
        val title = frameLayout.findViewById<TextView>(R.id.text_view_title)
        val imageViewHeadIcon = frameLayout.findViewById<ImageView>(R.id.image_view_head_icon)
        name.text = data?.name
        hospital.text = data?.hospital
        department.text = data?.department
        title.text = data?.title
        // Passes headUrl and the avatar view to ImageLoader.loadCircle, with ic_head_doc as the
        // fallback resource.
        ImageLoader.loadCircle(imageViewHeadIcon, data?.headUrl, R.mipmap.ic_head_doc, imageViewHeadIcon)
    }

    override fun getName(): String {
        return MESSAGE_TYPE
    }

    override fun getLayoutId(context: Context?, inflater: LayoutInflater?, holder: WMIMUIViewHolder?, position: WMIMUIViewDirection?, viewType: Int): Int {
        return R.layout.layout_business_card_message
    }

    override fun toSummary(data: CardMessage?): Spanned? {
        // Wraps the name with brackets and a fixed suffix. For example, name "Li" gives "[Li的名片]",
        // and a null message gives an empty summary.
        return SpannableString(data?.let { "[" + it.name + "的名片]" } ?: "")
    }


    /**
     * MESSAGE_TYPE is the const, public type string that getName returns.
     */
    companion object{
        /**
         * 消息类型
         */
        const val MESSAGE_TYPE = "RCD:WMBusinessCardMsg"
    }
}
