/*
 * Renders a benefit summary ("RCD:WMEvaluationSummaryMsg") with a title, optional content and a
 * wrapping row of tag labels. bindMessage hides the holder's meta area and widens the container to
 * screen width minus 30dp. It then clears and rebuilds the FlexboxLayout from labels on each bind,
 * using createLabelView for each tag. adjustSpacing returns Gravity.CENTER whatever the direction.
 */
package com.renvitec.doctor.third.im.tprovider

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.BaseMessageProvider
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.third.im.message.EvaluationSummaryMessage

/**
 * <pre>
 * 消息类型：RCD:WMEvaluationSummaryMsg

 * 消息样式
{
	"title": "本次问诊您的权益如下：",
	"content": "1 图文问诊免费咨询12天，剩余1天",
	"labels": ["处方", "电子病历", "心脏不三轨"]
}
</pre>
 */
class EvaluationSummaryMessageProvider : BaseMessageProvider<EvaluationSummaryMessage>() {

    override fun getName(): String {
        return "RCD:WMEvaluationSummaryMsg"
    }

    override fun getLayoutId(context: Context?, from: LayoutInflater?, holder: WMIMUIViewHolder?, position: WMIMUIViewDirection?, viewType: Int): Int {
        return R.layout.layout_evaluation_summary_message
    }

    override fun bindMessage(position: WMIMUIViewDirection?, holder: WMIMUIViewHolder?, rawCustomMessage: RawCustomMessage?, data: EvaluationSummaryMessage?) {
        // The meta area is hidden before the null check, so a null message also gets it hidden.
        holder!!.setMetaVisibility(View.GONE)
        if(data == null) {
            return
        }
        val frameLayout      = holder.frameContainer
        val titleTxt         = frameLayout.findViewById<TextView>(R.id.textViewTitle)
        val contentTxt       = frameLayout.findViewById<TextView>(R.id.textViewContent)
        val labelsLinearView = frameLayout.findViewById<FlexboxLayout>(R.id.layoutLabels)

        // The container width is recomputed on every bind. For example, a 1080px screen where
        // dpToPx(30f) returns 90 gives a width of 990px.
        var layoutParams = frameLayout.layoutParams
        val screenWidth = ViewUtils.getScreenWidth()
        layoutParams.width = screenWidth - ViewUtils.dpToPx(30f)
        frameLayout.layoutParams = layoutParams

        // title
        titleTxt.text = data.title
        // content
        if(TextUtils.isEmpty(data.content)) {
            contentTxt.visibility = View.GONE
        } else {
            contentTxt.visibility = View.VISIBLE
            contentTxt.text = data.content
        }

        // labels
        labelsLinearView.visibility = View.GONE
        // removeAllViews drops the label views added by an earlier bind into this container;
        // without it, tags would pile up on each bind.
        labelsLinearView.removeAllViews()
        val labels = data.labels
        // The labels are shown only for a non-null, non-empty list. Blank entries are skipped, so
        // a list of only empty strings leaves the container visible but empty.
        if(null != labels && labels.size > 0) {
            labelsLinearView.visibility = View.VISIBLE
            for (index in data.labels) {
                if(!TextUtils.isEmpty(index)) {
                    // Each tag is added with wrap-content width and a fixed height of dpToPx(20f),
                    // which is the sum 15f + 5f.
                    labelsLinearView.addView(
                        createLabelView(frameLayout.context, index),
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewUtils.dpToPx(15f + 5f))
                }
            }

        }

    }

    /**
     * Builds a centered, single-line tag with 7dp horizontal padding and grey text 0xffa6abbb. Its
     * background is a GradientDrawable with 2dp corners and a 0.5dp stroke of the same grey. Long
     * text is cut with an ellipsis at the end.
     */
    private fun createLabelView(context: Context, label: String): TextView {
        return TextView(context).also {
            it.gravity = Gravity.CENTER
            it.includeFontPadding = false
            it.ellipsize = TextUtils.TruncateAt.END
            it.setLines(1)
            val px = ViewUtils.dpToPx(7f)
            it.setPadding(px, 0, px, 0)

            it.text = label
            it.setTextColor(0xffa6abbb.toInt())

            it.background = GradientDrawable().also { bg ->
                bg.cornerRadius = ViewUtils.dpToPx(2f).toFloat()
                bg.setStroke(ViewUtils.dpToPx(0.5f), 0xffa6abbb.toInt())
            }

        }
    }

    override fun toSummary(data: EvaluationSummaryMessage?): Spanned? {
        // The summary is the title in brackets, or an empty string for a null message.
        return SpannableString(data?.let { "[" + it.title + "]" } ?: "")
    }

    /**
     * Returns Gravity.CENTER whatever the direction, gravity or view type passed in.
     */
    override fun adjustSpacing(position: WMIMUIViewDirection?, gravity: Int, viewType: Int): Int {
        return Gravity.CENTER
    }
}
