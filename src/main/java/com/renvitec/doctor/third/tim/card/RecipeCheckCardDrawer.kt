/*
 * Draws the recipe review card into a chat message holder for the two recipe notify types and
 * opens the card's doctorUrl in a web page when it is tapped. onDraw filters by msgType and casts
 * to WmSysNotificationData. drawRecipeCard removes any earlier card with the same tag, then
 * inflates either the full card or a blank space layout depending on lookLevel. A code of 9 uses
 * the error colour, the fail icon and the default action text 查看; any other code uses the warm
 * orange colour, the wait-for-edit icon and 修改. The view is added through addMessageItemView,
 * while the other card drawers use addMessageContentView.
 */
package com.renvitec.doctor.third.tim.card

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.models.tim.NotifyType
import com.renvitec.doctor.models.tim.WmSysNotificationData
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.ui.utils.Dp2pxUtils
import com.renvitec.ui.utils.FrequentClickUtils
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo

class RecipeCheckCardDrawer : IOnCustomMessageDrawListener {
    val simpleName = RecipeCheckCardDrawer::class.java.simpleName
    /**
     * The tag equals the class simple name, so removal matches only views that this drawer tagged.
     */
    val tag = simpleName

    override fun onDraw(parent: ICustomMessageViewGroup, info: MessageInfo, position: Int) {
        when (info.msgType) {
            //处方审核卡片
            NotifyType.RECIPE_FAIL_CHECK_NOTIFICATION,
            NotifyType.RECIPE_SEND_BACK_2_MOD_NOTIFICATION -> {
                drawRecipeCard(parent, info as WmSysNotificationData)
            }
            else -> {}
        }
    }

    private fun drawRecipeCard(parent: ICustomMessageViewGroup, data: WmSysNotificationData?) {
        if (data == null) return
        val holder = parent as MessageCustomHolder
        //移除之前添加过的同 tag 视图
        (holder.itemView as? ViewGroup)?.run {
            val childCount = childCount
            for (index in childCount - 1 downTo 0) {
                val childAt = getChildAt(index)
                if (this@RecipeCheckCardDrawer.tag == childAt.tag) {
                    removeView(childAt)
                    XLog2.debugWithTag("PreillInfoDrawImpl", "视图的tag 已删除掉")
                }
            }
        }

        //是否可见，0：可见，1：不可见(此时，界面应不显示卡片)
        val visible = (1 != data.lookLevel)

        // With lookLevel 1 the blank layout is inflated and none of the text or icon setup below
        // runs; any other value shows the full card.
        val inflate = LayoutInflater.from(BaseApplication.getInstance()).inflate(if (visible) R.layout.tim_diy_recipe_fail_check_card
        else R.layout.tim_diy_white_space_layout, null)
        inflate.tag = tag

        if (visible) {
            val tvTitle = inflate.findViewById<TextView>(R.id.tvTitle)
            val tvDesc = inflate.findViewById<TextView>(R.id.tvDesc)

            tvDesc.text = data.desc ?: ""
            val tvGoDetail = inflate.findViewById<TextView>(R.id.tvGoDetail)


            val rightDrawable: Drawable?
            if (9 == data.code) {
                tvGoDetail.text = data.rightMore ?: "查看"
                rightDrawable = BaseApplication.getInstance().getDrawable(R.mipmap.ic_tim_chat_recipe_fail)
                tvTitle.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.color_wm_com_error))
            } else {
                tvGoDetail.text = data.rightMore ?: "修改"
                rightDrawable = BaseApplication.getInstance().getDrawable(R.mipmap.ic_tim_chat_recipe_wait_mod)
                tvTitle.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.color_wm_com_orange_warm))
            }

            if (rightDrawable != null) {
                // setCompoundDrawables uses the drawable's current bounds, so a 20dp square is set
                // first; the drawable goes in the left slot despite its name.
                rightDrawable.setBounds(0, 0, Dp2pxUtils.toPx(tvTitle.context, 20f), Dp2pxUtils.toPx(tvTitle.context, 20f))
                tvTitle.setCompoundDrawables(rightDrawable, null, null, null)
            }
            tvTitle.text = data.leftTitle ?: "处方审核不通过"

        }

        // The click listener is attached for both layouts, so the blank space view also opens
        // doctorUrl when tapped.
        inflate.setOnClickListener { onRecipeCardClick(data, it) }
        parent.addMessageItemView(inflate)
    }

    private fun onRecipeCardClick(data: WmSysNotificationData, view: View) {
        if (FrequentClickUtils.match()) return
        val doctorUrl = data.doctorUrl
        // A null top activity shows an error toast and returns before the empty-url check below.
        if (doctorUrl != null) {
            val topActivity = ActivityStack.getInstance().topActivity
                ?: run {
                    ToastHelper.showError("栈顶context为空!")
                    return
                }
            PageInterceptor.openWebPageWithLife(topActivity, "", doctorUrl, 0)
        }
        // This check runs after any navigation attempt: an empty but non-null doctorUrl is still
        // passed to openWebPageWithLife and then also logged, while a null one is only logged.
        if (data.doctorUrl.isNullOrEmpty()) {
            XLog2.errorWithTag(simpleName, "跳转地址为空!")
        }
    }
}
