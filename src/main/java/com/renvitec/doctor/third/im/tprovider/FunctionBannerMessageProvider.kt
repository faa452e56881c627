/*
 * Renders a function notice ("RCD:WMFunctionBannerMsg") as a title with optional content. It is
 * sized to screen width minus 30dp, and the holder meta is hidden. A tap calls onBannerClick,
 * which turns functionParams, a JSON string nested inside the message, into a string map through
 * parseFunctionParams. If that map has a non-empty "doctorUrl", it is opened through
 * PageInterceptor.openWebPageWithLife. Click data is captured per bind by the listener lambda.
 */
package com.renvitec.doctor.third.im.tprovider

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.BaseMessageProvider
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.third.im.message.FunctionBannerMessage

/**
 * 功能通知消息
<pre>
消息类型：RCD:WMFunctionBannerMsg

消息样式
{
	"orderId": "",
	"title": "问诊提醒",
	"subTitle": "",
	"content": "接单已有3分钟，解答尚未开始",
	"functionType": 101,
	"functionParams": "",
	"operator": "",
	"createdTime": "2018-02-02 20:20:01",
	"createdUserId": "99",
	"modifiedTime": "2018-02-02 20:20:01",
	"modifiedUserId": 99
}

示例样式
{
	"orderId": "102FH202202081200101",
	"title": "超时提醒",
	"subTitle": "",
	"content": "接单已有3分钟，解答尚未开始",
	"functionType": 101,
	"functionParams": "{\"pushTitle\":\"test\", \"pushContent\":\"testContent\", \"pushType\":1 ,\"doctorUrl\":\"doctorUrl\" ,\"userUrl\":\"userUrl\"}",
	"operator": "",
	"createdTime": "",
	"createdUserId": "",
	"modifiedTime": "",
	"modifiedUserId": ""
}
</pre>
 */
class FunctionBannerMessageProvider : BaseMessageProvider<FunctionBannerMessage>() {
    override fun getName(): String {
        return "RCD:WMFunctionBannerMsg"
    }

    override fun getLayoutId(context: Context?, from: LayoutInflater?, holder: WMIMUIViewHolder?, position: WMIMUIViewDirection?, viewType: Int): Int
        = R.layout.layout_function_banner_message

    /**
     * Each bind sets a new click listener that captures this message and replaces the one from any
     * earlier bind.
     */
    override fun bindMessage(position: WMIMUIViewDirection?, holder: WMIMUIViewHolder?, rawCustomMessage: RawCustomMessage?, message: FunctionBannerMessage?
    ) {

        // The meta area is hidden before the null check, so even a null message leaves it hidden.
        holder!!.setMetaVisibility(View.GONE)
        if(message == null) {
            return
        }
        val frameLayout      = holder.frameContainer
        val titleTxt         = frameLayout.findViewById<TextView>(R.id.textViewTitle)
        val contentTxt       = frameLayout.findViewById<TextView>(R.id.textViewContent)

        // Uses the same sizing as the summary provider: screen width minus dpToPx(30f), recomputed
        // on every bind.
        val layoutParams = frameLayout.layoutParams
        val screenWidth = ViewUtils.getScreenWidth()
        layoutParams.width = screenWidth - ViewUtils.dpToPx(30f)
        frameLayout.layoutParams = layoutParams

        // title
        titleTxt.text = message.title
        // content
        if(TextUtils.isEmpty(message.content)) {
            contentTxt.visibility = View.GONE
        } else {
            contentTxt.visibility = View.VISIBLE
            contentTxt.text = message.content
        }

        // 点击响应
        frameLayout.setOnClickListener { view ->
            onBannerClick(message, this, view)
        }
    }

    override fun toSummary(message: FunctionBannerMessage?): Spanned? {
        // The summary puts the title in square brackets, or is an empty string for a null message.
        return SpannableString(message?.let { "[${it.title}]" } ?: "")
    }

    override fun adjustSpacing(position: WMIMUIViewDirection?, gravity: Int, viewType: Int): Int {
        // Returns Gravity.CENTER whatever the direction, gravity or view type passed in.
        return Gravity.CENTER
    }


    /**
     * 横幅点击响应处理
     */
    private fun onBannerClick(message: FunctionBannerMessage, provider: FunctionBannerMessageProvider, view: View) {
        // A null or empty functionParams makes the tap do nothing.
        if(!TextUtils.isEmpty(message.functionParams)) {
            // functionParams
            // "{\"pushTitle\":\"test\", \"pushContent\":\"testContent\", \"pushType\":1 ," +
            // "\"doctorUrl\":\"/chat\" ,\"userUrl\":\"userUrl\"}",
            val functionParams = message.functionParams
            // For example, "{\"doctorUrl\":\"/chat\"}" gives a map with doctorUrl "/chat", which
            // is then opened. Malformed JSON gives an empty map, so nothing opens.
            val map = provider.parseFunctionParams(functionParams)
            if(map.containsKey("doctorUrl") && !TextUtils.isEmpty(map.get("doctorUrl"))) {
                // Opens the page with an empty title and 0 as the last argument.
                PageInterceptor.openWebPageWithLife(
                    view.context,
                    "",
                    map.get("doctorUrl"),
                    0
                )
            }
        }
    }

    /**
     * Never returns null. It returns an empty HashMap both when Gson throws on malformed JSON and
     * when Gson yields null, as it does for the text "null".
     */
    private fun parseFunctionParams(json: String): Map<String, String> {
        return try {
            Gson().fromJson<Map<String, String>?>(
                json,
                object : TypeToken<Map<String?, String?>?>() {}.type
            ) ?: HashMap()
        } catch (e: Exception) {
            HashMap()
        }
    }

}
