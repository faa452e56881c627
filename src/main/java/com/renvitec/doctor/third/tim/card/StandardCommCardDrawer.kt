/*
 * Draws the standard common card for STANDARD_COMMON_CARD messages into a chat message holder and
 * opens the card's doctorUrl in a web page when it is tapped. Like the other card drawers, it
 * removes any earlier view carrying its tag from the holder's item view before inflating a fresh
 * one, so a holder drawn again keeps only one card. The title, description and action text come
 * from the notification data, each with a fallback. The icon is loaded from iconUrl or falls back
 * to a bundled icon.
 */
package com.renvitec.doctor.third.tim.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.models.tim.NotifyType
import com.renvitec.doctor.models.tim.WmSysNotificationData
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.tools.image.ImageLoader
import com.renvitec.tools.log.XLog
import com.renvitec.ui.utils.FrequentClickUtils
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo

class StandardCommCardDrawer : IOnCustomMessageDrawListener {
    val tag = "StandardCommCardImpl"


    override fun onDraw(parent: ICustomMessageViewGroup, info: MessageInfo, position: Int) {
        when (info.msgType) {
            NotifyType.STANDARD_COMMON_CARD -> {
                drawStandardCard(parent, info as WmSysNotificationData)
            }
            else -> {}
        }
    }

    private fun drawStandardCard(parent: ICustomMessageViewGroup, data: WmSysNotificationData?) {
        if (data == null) return
        val holder = parent as MessageCustomHolder
        //移除之前添加过的同 tag 视图
        (holder.itemView as? ViewGroup)?.run {
            val childCount = childCount
            for (index in childCount - 1 downTo 0) {
                val childAt = getChildAt(index)
                if (this@StandardCommCardDrawer.tag == childAt.tag) {
                    removeView(childAt)
                    XLog.d("PreillInfoDrawImpl", "视图的tag 已删除掉")
                }
            }
        }

        //是否可见，0：可见，1：不可见
        val showCard = 1 != data.lookLevel
        // Reuses the pre-ill card layout, so it shares that layout's tvTitle, tvDesc, tvGoDetail
        // and iconView ids.
        val inflate = LayoutInflater.from(BaseApplication.getInstance())
                .inflate(if (showCard) R.layout.tim_diy_pre_ill_info_card else R.layout.tim_diy_white_space_layout, null)
        inflate.tag = tag
        inflate.findViewById<TextView>(R.id.tvTitle).text = data.leftTitle ?: ""
        inflate.findViewById<TextView>(R.id.tvDesc).text = data.desc ?: ""
        val tvGoDetail = inflate.findViewById<TextView>(R.id.tvGoDetail)
        val iconView = inflate.findViewById<ImageView>(R.id.iconView)
        tvGoDetail.text = data.rightMore ?: "查看"
        data.iconUrl?.run {
            ImageLoader.load(iconView, this, R.mipmap.ic_tim_chat_pre_ill_todo, iconView)
        }

        if (data.iconUrl.isNullOrEmpty()) {
            iconView.setImageResource(R.mipmap.ic_tim_chat_pre_ill_todo)
        }

        inflate.setOnClickListener { onStandardCardClick(data, it) }
        parent.addMessageContentView(inflate)
    }

    private fun onStandardCardClick(data: WmSysNotificationData, view: View) {
        // Drops the tap when FrequentClickUtils.match() reports true.
        if (FrequentClickUtils.match()) {
            return
        }
        val doctorUrl = data.doctorUrl
        // Nothing happens for a null doctorUrl, and unlike the recipe drawer no error is logged; a
        // missing top activity shows an error toast instead of navigating.
        if (doctorUrl != null) {
            val topActivity = ActivityStack.getInstance().topActivity
                ?: run {
                    ToastHelper.showError("栈顶context为空!")
                    return
                }
            PageInterceptor.openWebPageWithLife(topActivity, "", doctorUrl, 0)
        }
    }
}
