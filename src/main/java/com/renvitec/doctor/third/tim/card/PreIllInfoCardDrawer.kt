/*
 * Draws the pre-diagnosis card into a chat message holder for the two pre-ill notify types and
 * ignores every other message type. onDraw filters by msgType and casts the message to
 * WmSysNotificationData. drawPreIllCard then clears any earlier card with the same tag, inflates a
 * fresh card and fills it from the data. A click on a filled card goes to the optional
 * OrderMessageListener with the position and the order and message ids.
 */
package com.renvitec.doctor.third.tim.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.models.tim.NotifyType
import com.renvitec.doctor.models.tim.WmSysNotificationData
import com.renvitec.doctor.third.tim.callback.OrderMessageListener
import com.renvitec.ui.utils.FrequentClickUtils
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo

class PreIllInfoCardDrawer(
    private var listener: OrderMessageListener?
) : IOnCustomMessageDrawListener {
    /**
     * Set as the inflated card's View tag and compared with each child's tag, so a later draw on
     * the same holder finds and removes this drawer's earlier card.
     */
    val tag = "PreillInfoDrawImpl"


    override fun onDraw(parent: ICustomMessageViewGroup, info: MessageInfo, position: Int) {
        when (info.msgType) {
            NotifyType.PRE_ILL_INFO_WAIT_FILL, NotifyType.PRE_ILL_INFO_USER_FILLED -> {
                // The cast expects messages of these two types to be WmSysNotificationData; any
                // other MessageInfo subclass here throws ClassCastException.
                drawPreIllCard(parent, info as WmSysNotificationData, position)
            }
            else -> {}
        }
    }

    private fun drawPreIllCard(parent: ICustomMessageViewGroup, data: WmSysNotificationData?, position: Int) {
        if (data == null) return
        val holder = parent as MessageCustomHolder
        //移除之前添加过的同 tag 视图
        (holder.itemView as? ViewGroup)?.run {
            // Walks the children from the last index down, so removing one does not shift the
            // indices still to be visited.
            for (index in childCount - 1 downTo 0) {
                val childAt = getChildAt(index)
                if (this@PreIllInfoCardDrawer.tag == childAt.tag) {
                    removeView(childAt)
                    XLog2.debugWithTag("PreillInfoDrawImpl", "视图的tag 已删除掉")
                }
            }
        }


        // Inflating with a null root means the layout's own root layout params are not applied.
        val inflate = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.tim_diy_pre_ill_info_card, null)
        inflate.tag = tag
        inflate.findViewById<TextView>(R.id.tvTitle).text = "预诊信息"
        inflate.findViewById<TextView>(R.id.tvDesc).text = data.desc ?: ""
        val tvGoDetail = inflate.findViewById<TextView>(R.id.tvGoDetail)
        val iconView = inflate.findViewById<ImageView>(R.id.iconView)
        //待填写时卡片不可点击
        if (data.code == 2) {
            tvGoDetail.text = "去填写"
            iconView.setImageResource(R.mipmap.ic_tim_chat_pre_ill_todo)
        } else {
            tvGoDetail.text = "查看"
            iconView.setImageResource(R.mipmap.ic_tim_chat_pre_ill_done)
            // The position captured here is the one passed to this draw, and it is handed
            // unchanged to the listener on click.
            inflate.setOnClickListener { onPreIllCardClick(position, data, it) }
        }
        parent.addMessageContentView(inflate)
    }

    private fun onPreIllCardClick(position: Int, data: WmSysNotificationData, view: View) {
        if (FrequentClickUtils.match()) return
        listener?.onOrderMessageUpdated(position, data.orderId, data.messageId)
    }
}
