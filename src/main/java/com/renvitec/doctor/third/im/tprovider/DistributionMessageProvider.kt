/*
 * Renders an education-content chat message ("RCD:WMDistributionMsg") from a DistributionMessage.
 * bindMessage sets the title, shows or hides the icon, takes an intro line from the JSON string in
 * extraData, and attaches a click listener. A tap goes through openDoctorUrl, which opens the
 * doctor-side URL as a web page through PageInterceptor when that URL is not empty. toSummary uses
 * the title alone.
 */
package com.renvitec.doctor.third.im.tprovider

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.BaseMessageProvider
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage
import com.renvitec.base.entity.DistributionMessage
import com.renvitec.base.util.JsonUtils2
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.tools.image.ImageLoader

/**
 * 宣教消息
 * 使用示例：{
"collectStatus":1,
"content":"宝宝如何做生长发育监测？",
"docId":"12345",
"duration":120,
"icon":"http://url",
"id":"33",
"num":3,
"numUrl":"http://url",
"title":"宝宝如何做生长发育监测？",
"type":4,
"typeName":"音频",
"url":"http://url",
"urlForDoctor":"http://url"
}
 */
class DistributionMessageProvider : BaseMessageProvider<DistributionMessage>() {
    /**
     * A null message returns before any view, intro text or listener is set.
     */
    override fun bindMessage(position: WMIMUIViewDirection?, holder: WMIMUIViewHolder?, rawCustomMessage: RawCustomMessage?, data: DistributionMessage?) {
        if(data == null) {
            return
        }
        val frameLayout = holder!!.frameContainer
        val title = frameLayout.findViewById<TextView>(R.id.tv_title)
        val iconIV = frameLayout.findViewById<ImageView>(R.id.img_icon)
        val introTV = frameLayout.findViewById<TextView>(R.id.tvIntro)
        title.text = data?.title
        // View.GONE removes the icon from the layout when there is no URL, so no empty image space
        // is kept. Otherwise it is made visible again, in case an earlier bind hid it.
        if (TextUtils.isEmpty(data?.icon)) {
            iconIV.visibility = View.GONE
        } else {
            iconIV.visibility = View.VISIBLE
            ImageLoader.load(frameLayout, data?.icon, R.mipmap.ic_image_loadel_fail_default, iconIV)
        }

        // extraData is a JSON string map. The intro is set only when "newsTitle" is present, so a
        // message without it shows an empty intro.
        introTV.text = ""
        val extraData = data?.extraData
        if (!TextUtils.isEmpty(extraData)) {
            // The parsed map is handled as possibly null by the safe calls below; a null map
            // counts as having neither key.
            val map = JsonUtils2.parseStringMap(extraData)
            if (map?.containsKey("newsTitle") == true) {
                introTV.text = map["newsTitle"]
            }
            if (map?.containsKey("newsUrl") == true) {
                val url = map["newsUrl"]
            }
        }
        // setOnClickListener replaces any listener from an earlier bind. The lambda captures this
        // bind's data, so a tap opens the URL of the message currently shown.
        frameLayout.setOnClickListener { v -> openDoctorUrl(data, frameLayout, v) }
    }

    /**
     * Reads the URL through getUrlForDoctor and does nothing when it is null or empty. The page
     * context comes from frameLayout.
     */
    private fun openDoctorUrl(data: DistributionMessage?, frameLayout: View, v: View?) {
    // 跳转url
        val url: String? = data?.getUrlForDoctor()
        if (!TextUtils.isEmpty(url)) {
            // Opens the page with an empty title and 0 as the last argument.
            PageInterceptor.openWebPage(frameLayout.context,"", url, 0)
        }
    }

    override fun getName(): String {
        return MESSAGE_TYPE
    }

    override fun getLayoutId(context: Context?, inflater: LayoutInflater?, holder: WMIMUIViewHolder?, position: WMIMUIViewDirection?, viewType: Int): Int {
        return R.layout.layout_distribution_message
    }

    override fun toSummary(data: DistributionMessage?): Spanned? {
        // The summary is the title, or an empty string when the message or its title is null.
        return SpannableString(data?.let { it.title } ?: "")
    }


    /**
     * MESSAGE_TYPE is the type string that getName returns.
     */
    companion object{
        /**
         * 消息类型
         */
        const val MESSAGE_TYPE = "RCD:WMDistributionMsg"
    }
}
