/*
 * Renders the review-invitation chat message of type "RCD:WMEvaluationMsg". getLayoutId picks the
 * evaluation layout, and bindMessage copies the title, button label, detail text and image URL
 * from an EvaluationMessage into it. The button only receives text; this provider attaches no
 * click handler to it. toSummary shows the title.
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
import com.renvitec.doctor.third.im.message.EvaluationMessage
import com.renvitec.tools.image.ImageLoader

/**
<pre>
{
  "buttonName": "详情",
  "detail": "本次问诊已完成，邀请患者为本次问诊服务评价。",
  "imageName": "http://url",
  "titleName": "点评本次问诊"
}
</pre>
 */
class EvaluationMessageProvider : BaseMessageProvider<EvaluationMessage>() {

    override fun getName(): String {
        return "RCD:WMEvaluationMsg"
    }

    override fun getLayoutId(context: Context?, from: LayoutInflater?, holder: WMIMUIViewHolder?, position: WMIMUIViewDirection?, viewType: Int): Int {
        return R.layout.im_evaluation_message_style
    }

    /**
     * A null message leaves the views untouched. Otherwise all four views are set from the message
     * on every bind. The image goes through ImageLoader.load, with ic_image_loadel_fail_default as
     * the fallback resource.
     */
    override fun bindMessage(position: WMIMUIViewDirection?, holder: WMIMUIViewHolder?, rawCustomMessage: RawCustomMessage?, data: EvaluationMessage?) {
        if(data == null) {
            return
        }

        val frameLayout = holder!!.frameContainer
        val titleTV = frameLayout.findViewById<TextView>(R.id.text_view_title)
        val buttonTV = frameLayout.findViewById<TextView>(R.id.text_view_button)
        val detailTV = frameLayout.findViewById<TextView>(R.id.text_view_detail)
        val imageView = frameLayout.findViewById<ImageView>(R.id.image_view)
        titleTV.text = data.titleName
        buttonTV.text = data.buttonName
        detailTV.text = data.detail

        // 图片
        ImageLoader.load(frameLayout, data.imageName, R.mipmap.ic_image_loadel_fail_default, imageView)
    }

    override fun toSummary(data: EvaluationMessage?): Spanned? {
        // The summary is titleName, or an empty string when the message or titleName is null.
        return SpannableString(data?.let { it.titleName } ?: "")
    }
}
