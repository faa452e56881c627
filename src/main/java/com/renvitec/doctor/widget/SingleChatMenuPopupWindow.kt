/*
 * A popup chat menu with the same flow as the group menu but built on a different layout: its
 * items open chat settings, end the chat through a caller-supplied listener, open a complaint web
 * page, or call customer service. Callers choose showChatMenu or showAllMenu, may set a remark and
 * a listener, and then call toggle against an anchor view. isGroup is fixed to true, so
 * hideGroupOnlyItem never hides the settings item. Each click runs its action and then dismisses
 * the popup.
 */
package com.renvitec.doctor.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import com.renvitec.base.dao.UserSession
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.doctor.binding.LayoutPopTeamMoreMenuBinding
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.views.wemay.team.TeamChatSettingActivity
import com.renvitec.ui.popupwindow.BasePopupWindow

/**
 * 聊天页面更多菜单
 */
class SingleChatMenuPopupWindow(
    context: Context,
    private val  imTargetID: String,
    private val  telnerexHao: String,
) : BasePopupWindow<LayoutPopTeamMoreMenuBinding>(context, false),
    View.OnClickListener {

    /**
     * Stays null unless setListener is called; the end-chat item then does nothing except dismiss
     * the popup.
     */
    private var listener: ActionListener? = null

    private val isGroup: Boolean = true

    /**
     * Starts empty and is sent to customer service on that item's click.
     */
    private var remark: String? = ""

    private fun hideGroupOnlyItem() {
        if (isGroup.not()) mB.chatSetting.visibility = View.GONE
    }
    /**
     * Skips children already at the requested value; with no children the loop never runs.
     */
    private fun setAllChildrenVisibility(@VisibilityFlag visibility: Int) {
        val count = mB.rootLayout.childCount
        if (count > 0) {
            for (i in 0 until count) {
                val childView = mB.rootLayout.getChildAt(i)
                if (childView != null && childView.visibility != visibility) {
                    childView.visibility = visibility
                }
            }
        }
    }

    /**
     *  获取用户备注名
     */
    fun getRemark(): String? {
        return remark
    }

    override fun initData() {
        mB.chatSetting.setOnClickListener(this)
        mB.closeChat.setOnClickListener(this)
        mB.chatComplaint.setOnClickListener(this)
        mB.chatService.setOnClickListener(this)
    }

    override fun initViews() {
        hideGroupOnlyItem()
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置PopupWindow可获得焦点
        isFocusable = true
        // 设置PopupWindow可触摸区域外可消失
        isOutsideTouchable = true
        // 设置PopupWindow的背景色
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
    }


    /**
     * Resets everything to visible first, so an item hidden by an earlier call comes back, and
     * then hides only the end-chat item.
     */
    fun showChatMenu(): SingleChatMenuPopupWindow {
        setAllChildrenVisibility(View.VISIBLE)
        hideGroupOnlyItem()
        mB.closeChat.visibility = View.GONE
        return this
    }

    /**
     * 显示全部的菜单项
     */
    fun showAllMenu(): SingleChatMenuPopupWindow {
        setAllChildrenVisibility(View.VISIBLE)
        hideGroupOnlyItem()
        return this
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mB.chatSetting.id -> TeamChatSettingActivity.start(context, imTargetID)
            mB.closeChat.id -> {
                //主动结束
                listener?.onAction()
            }
            // 投诉用户
            mB.chatComplaint.id -> {
                // A null or empty template opens nothing, but the popup is still dismissed below.
                val informUrl = ProfilerUtils.getUrl("informUser")
                if (informUrl.isNullOrEmpty().not()) {
                    // Replaces the placeholders for the chat number, the current user's ID and the
                    // target ID; with no current user, the ID placeholder becomes the text "null".
                    val url = informUrl!!.replace("%telnerexHao", telnerexHao).replace(
                        "%doctorUserID",
                        UserSession.currentUser?.userId.toString()
                    ).replace("%imTargetID", imTargetID)

                    PageInterceptor.openWebPageWithLife(context, "", url, 0)
                }
            }
            // 平台客服
            mB.chatService.id -> {
                // A null remark is passed on as an empty string.
                PageInterceptor.callCustomerService(context, remark ?: "")
            }
        }
        // Runs for every click, whether or not the id matched an item.
        dismiss()
    }

    /**
     * 设置用户备注名
     */
    fun setRemark(remark: String?) {
        this.remark = remark
    }

    fun setListener(listener: ActionListener): SingleChatMenuPopupWindow {
        this.listener = listener
        return this
    }

    interface ActionListener {
        fun onAction()
    }

    /**
     * Alternates between showing and dismissing; the popup drops below baseView, aligned to its
     * end edge with no offset.
     */
    fun toggle(baseView: View) {
        if (isShowing) {
            dismiss()
        } else {
            showAsDropDown(baseView, 0, 0, Gravity.END)
        }
    }

    /**
     * Restricts the setAllChildrenVisibility argument to VISIBLE or GONE for lint checks.
     */
    @IntDef(View.VISIBLE, View.GONE)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class VisibilityFlag
}
