/*
 * Renders one custom chat message type as a tappable card and routes taps to pages according to
 * the message's function tag. bindMessage fills the card's title, content, "see more" label, icon
 * and, for tag "9", a price and name row, then installs a click listener that calls
 * dispatchFunction. dispatchFunction parses the message's functionInfo JSON into a string map and,
 * per tag, opens a web page built from a ProfilerUtils URL template, a blood record screen or a
 * visit template screen. The targetId field is shared state: every bindMessage overwrites it, and
 * only the tag "8" tap reads it, so it holds whatever the most recent bind stored.
 */
package com.renvitec.doctor.third.im.tprovider

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.BaseMessageProvider
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewDirection
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage
import com.renvitec.base.dao.UserSession
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.util.JsonUtils2
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.v.bloodmgr.activity.BloodShowByDayActivity
import com.renvitec.doctor.third.im.message.FunctionMessage
import com.renvitec.doctor.utils.UrlPlaceholderReplacer
import com.renvitec.doctor.views.visit.VisitTemplateDetailActivity
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.tools.image.ImageLoader
import io.rong.imkit.userInfoCache.RongUserInfoManager

class FunctionMessageProvider :
    BaseMessageProvider<FunctionMessage>() {

    override fun getName(): String {
        return "RCD:WMFunctionMsg"
    }

    override fun getLayoutId(
        context: Context?,
        inflater: LayoutInflater?,
        holder: WMIMUIViewHolder?,
        direction: WMIMUIViewDirection?,
        itemType: Int
    ): Int {
        // The same layout is returned for every direction and item type, so sent and received
        // cards share one view structure.
        return R.layout.layout_function_card_message
    }

    /**
     * Set on each bindMessage from the raw message's target id, or null when any link in that
     * chain is null; read only when a tag "8" card is tapped.
     */
    var targetId: String? = null

    override fun bindMessage(
        direction: WMIMUIViewDirection?,
        holder: WMIMUIViewHolder?,
        data: RawCustomMessage?,
        message: FunctionMessage?
    ) {
        // 在这里在设置相应的界面数据
        message ?: return
        // The holder is asserted non-null, so a null holder throws here, after the message null
        // check.
        val view = holder!!.frameContainer

        targetId = data?.getMessage()?.message?.targetId

        val textViewTitle = view.findViewById<TextView>(R.id.textViewTitle)
        val textViewContent = view.findViewById<TextView>(R.id.textViewContent)
        val imageViewIcon = view.findViewById<ImageView>(R.id.imageViewIcon)
        val tvSeeMore = view.findViewById<TextView>(R.id.tvSeeMore)
        // 护工信息部分
        val nurseLayout = view.findViewById<RelativeLayout>(R.id.rlNurseHomeInfo)
        val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        val tvName = view.findViewById<TextView>(R.id.tvName)

        // TextUtils.isEmpty treats both null and "" as empty, so the text views always receive a
        // non-null string.
        textViewTitle.text = if (!TextUtils.isEmpty(message.title)) message.title else ""
        textViewContent.text = if (!TextUtils.isEmpty(message.content)) message.content else ""
        // Only tags "5" to "9" show the label; "7" and "8" get their own wording and the rest get
        // the default text.
        val hasSeeMore = hasSeeMore(message.functionTag)
        tvSeeMore.visibility = if (hasSeeMore) View.VISIBLE else View.GONE
        if (hasSeeMore) {
            tvSeeMore.text = getMoreButtonText(view.context, message.functionTag)
        }
        bindIcon(
            subType = message.functionTag,
            imageView = imageViewIcon,
            webLogoUrl = message.icon,
            iconResdId = message.iconResId
        )
        // 护工信息
        if ("9" == message.functionTag) {
            // Both branches set the nurse row's visibility, so a reused card view never keeps the
            // row from an earlier binding.
            nurseLayout.visibility = View.VISIBLE
            val functionInfo = message.functionInfo
            // Only a functionInfo that is not all digits is parsed; for example "123" is skipped
            // and the price and name are left unchanged, while a JSON object with price "20" shows
            // "¥20".
            if (!TextUtils.isDigitsOnly(functionInfo)) {
                val funcInfoMap = JsonUtils2.jsonToMap(functionInfo)
                tvPrice.text = "¥" + funcInfoMap["price"]
                tvName.text = funcInfoMap["serviceName"]
            }
        } else {
            nurseLayout.visibility = View.GONE
        }
        // The listener is replaced on every bind and captures this bind's message and raw data.
        view.setOnClickListener { v ->
            dispatchFunction(v, message, data)
        }
    }

    /**
     * 根据功能码设置icon
     *
     * @param subType   功能码
     * @param imageView 显示 的 imageview
     */
    private fun bindIcon(subType: String, imageView: ImageView, webLogoUrl: String, iconResdId: Int) {
        // Tags "5" to "8" always use a fixed local drawable, passing 0 as the fallback because the
        // resource is set directly; any other tag uses the message's own resource id or web icon,
        // with a failure image.
        if ("5" == subType) {
            showIcon(imageView, "", R.mipmap.ic_chat_item_logo_blood_record, 0)
        } else if ("6" == subType) {
            showIcon(imageView, "", R.mipmap.ic_rong_function_card_nurse, 0)
        } else if ("8" == subType || "7" == subType) {
            showIcon(imageView, "", R.mipmap.ic_rong_function_card_chart, 0)
        } else {
            showIcon(imageView, webLogoUrl, iconResdId, R.mipmap.ic_image_loadel_fail_default)
        }
    }

    private fun showIcon(img: ImageView, url: String?, iconResId: Int, defalutResId: Int) {
        // A non-zero resource id wins over the URL; 0 means "no resource" and sends the URL to
        // ImageLoader with defalutResId as its fallback.
        if (iconResId != 0) {
            img.setImageResource(iconResId)
        } else {
            ImageLoader.load(img, url, defalutResId, img)
        }
    }

    /**
     * 获取按钮的文字
     *
     * @param funcType 类型
     * @return 文字值
     */
    private fun getMoreButtonText(ctx: Context, funcType: String): String {
        // Tags "5", "6" and "9" also show the label but fall through to the default text.
        return if ("7" == funcType) {
            ctx.resources.getString(R.string.im_card_more_do_testing)
        } else if ("8" == funcType) {
            ctx.resources.getString(R.string.im_card_more_look_chart_ret)
        } else {
            ctx.resources.getString(R.string.im_card_more_default)
        }
    }


    /**
     * The summary wraps the title in brackets, so the title "Report" becomes "[Report]"; a null
     * message gives an empty summary.
     */
    override fun toSummary(t: FunctionMessage?): Spanned {
        // 显示的最新消息概要
        return SpannableString(if (t == null) "" else "[${t.title}]")
    }

    /**
     * 分发功能
     */
    fun dispatchFunction(view: View, mixedMessage: FunctionMessage?, data: RawCustomMessage?) {
        // A null message or null functionInfo returns silently, before the empty-tag toast is
        // considered.
        if (mixedMessage == null || mixedMessage.functionInfo == null) {
            return
        }
        val function = mixedMessage.functionTag
        // An empty tag shows the same "app too low" toast as an unrecognised tag.
        if (TextUtils.isEmpty(function)) {
            ToastHelper.showDefault(view.context.resources.getString(R.string.your_app_is_too_low))
            return
        }
        val context = view.context ?: return
        // Every value in the map is read as a string key lookup; absent keys give null.
        val functionInfoMap = JsonUtils2.jsonToMap(mixedMessage.functionInfo)
        when (function) {
            "1" -> {
                // Tag "1" fills the template's "%dUId" with the current user's code and "%id" with
                // serviceId; for example "detail?u=%dUId&id=%id" with code "A1" and id "42"
                // becomes "detail?u=A1&id=42". An empty template opens nothing.
                if (functionInfoMap.containsKey("serviceId")) {
                    val id = functionInfoMap["serviceId"]
                    val userUrl = ProfilerUtils.getUrl("specialized_detail_url")
                    if (!TextUtils.isEmpty(userUrl)) {
                        val doctorUrl = userUrl!!.replace("%dUId", UserSession.userCodeText)
                        PageInterceptor.openWebPage(
                            context, "",
                            doctorUrl.replace("%id", id!!), 0
                        )
                    }
                }
            }
            "2" -> {
                if (functionInfoMap.containsKey("visitMessageId")) {
                    val visitMessageId = functionInfoMap["visitMessageId"]
                    if (!TextUtils.isEmpty(visitMessageId)) {
                        VisitTemplateDetailActivity.Launcher.start(view.context, visitMessageId)
                    }
                }
            }
            "5" -> {
                if (functionInfoMap.containsKey("reportId")) {
                    val reportId = functionInfoMap["reportId"]
                    var startTime = 0L
                    var endTime = 0L
                    try {
                        // A missing key or a non-numeric value throws here and is caught; if only
                        // endTime fails, startTime keeps its parsed value and endTime stays 0.
                        startTime = functionInfoMap["startTime"]!!.toLong()
                        endTime = functionInfoMap["endTime"]!!.toLong()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The record is opened only with a non-empty reportId, and the raw message's
                    // sender is passed as the chat user.
                    if (!TextUtils.isEmpty(reportId)) {
                        openBloodRecord(
                            context,
                            reportId,
                            startTime,
                            endTime,
                            data?.getMessage()?.message?.sender
                        )
                    }
                }
            }
            "6" -> {
                // Tag "6" substitutes "%commodityId" and "%doctorId" in the hch_service_detail
                // template; an empty template opens nothing.
                val commodityId = functionInfoMap["commodityId"]
                val doctorId = functionInfoMap["doctorId"]
                val userUrl = ProfilerUtils.getUrl("hch_service_detail")
                if (!TextUtils.isEmpty(userUrl)) {
                    val doctorUrl = userUrl!!.replace("%commodityId", commodityId!!)
                        .replace("%doctorId", doctorId!!)
                    PageInterceptor.openWebPage(context, "", doctorUrl, 0)
                }
            }
            "7" -> {
                // 去做测试
                val gaugeId = functionInfoMap["gaugeId"]
                // Tag "7" opens the chart detail page through openChartDetail.
                val pushMsgId = functionInfoMap["pushMsgId"]
                val doctorId = functionInfoMap["doctorId"]
                openChartDetail(context, gaugeId, doctorId, pushMsgId)
            }
            "8" -> {
                // 看报告
                val recordId = functionInfoMap["recordId"]
                // Tag "8" pairs the card's recordId with the targetId stored by the most recent
                // bind.
                openChartTestResult(context, recordId, targetId)
            }
            "0", "3", "4", "9" -> {
                // Tags "0", "3", "4" and "9" open the supplied doctorUrl as is; an empty one shows
                // a toast and returns.
                val functionUrl = functionInfoMap["doctorUrl"]
                if (TextUtils.isEmpty(functionUrl)) {
                    ToastHelper.showDefault("跳转地址为空")
                    return
                }
                PageInterceptor.openWebPageInternal(context, "", functionUrl, 0, true)
            }
            "10" -> {
                // 无需处理
            }
            "12" -> {
                // Tag "12" opens jumpUrl through openWebPageWithLife; an empty jumpUrl is ignored
                // without a toast.
                val jumpUrl = functionInfoMap["jumpUrl"]
                if (!TextUtils.isEmpty(jumpUrl)) {
                    PageInterceptor.openWebPageWithLife(context, "", jumpUrl, 0)
                }
            }
            else -> {
                // 不认识的类型
                ToastHelper.showDefault(view.context.resources.getString(R.string.your_app_is_too_low))
            }
        }
    }

    /**
     * 打开记录详情
     */
    private fun openBloodRecord(
        context: Context,
        reportId: String?,
        startTime: Long?,
        endTime: Long?,
        chatUid: String?
    ) {
        // An explicit intent targets BloodShowByDayActivity and carries the user id, user name,
        // report id and time range as extras.
        val intent = Intent()
        intent.setClass(context, BloodShowByDayActivity::class.java)
        intent.putExtra("userId", chatUid)
        val fromUserInfo = RongUserInfoManager.getInstance().getUserInfo(chatUid)
        // The name comes from the Rong user cache and falls back to "" when that user is not
        // cached.
        val userName = if (fromUserInfo != null) fromUserInfo.name else ""
        intent.putExtra("userName", userName)
        intent.putExtra("reportId", reportId)
        intent.putExtra("startTime", startTime)
        intent.putExtra("endTime", endTime)
        context.startActivity(intent)
    }

    /**
     * 打开图表详情
     */
    private fun openChartDetail(ctx: Context, chartId: String?, doctorId: String?, pushMsgId: String?) {
        // The "chartDetail" template gets "%gaugeId" replaced, with a null id becoming an empty
        // string; an empty template opens nothing.
        val userUrl = ProfilerUtils.getUrl("chartDetail")
        if (!TextUtils.isEmpty(userUrl)) {
            var newUrl = userUrl!!.replace("%gaugeId", chartId ?: "")
            PageInterceptor.openWebPageInternal(ctx, "", newUrl, 0, true)
        }
    }

    /**
     * 是否有 查看更多
     *
     * @param functionTag 类型
     * @return true or false
     */
    private fun hasSeeMore(functionTag: String): Boolean {
        // An empty or null tag returns false before the comparisons; otherwise only "5" to "9"
        // return true.
        return (!TextUtils.isEmpty(functionTag)
                && ("5" == functionTag || "6" == functionTag
                || "7" == functionTag || "8" == functionTag || "9" == functionTag))
    }

    /**
     * 打开图表测试结果
     */
    private fun openChartTestResult(ctx: Context, recordId: String?, weimaihao: String?) {
        val userUrl = ProfilerUtils.getUrl("chartTestResult")
        if (!TextUtils.isEmpty(userUrl)) {
            // The replacer builder substitutes "%recordId" and "%weimaihao" in the chartTestResult
            // template; an empty template opens nothing.
            val url = UrlPlaceholderReplacer.create()
                .setTargetUrl(userUrl)
                .addReplacement("%recordId", recordId)
                .addReplacement("%weimaihao", weimaihao)
                .build()
            PageInterceptor.openWebPageInternal(ctx, "", url, 0, true)
        }
    }
}
