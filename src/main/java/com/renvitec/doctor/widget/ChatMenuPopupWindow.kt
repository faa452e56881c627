/*
 * A popup menu for a chat screen whose items open chat settings, end the chat through a
 * caller-supplied listener, open a complaint web page, or call customer service. Callers pick one
 * of the show methods to set which items are visible, may set a remark and a listener, then call
 * toggle to show the popup under an anchor view. Each show method first resets every child of the
 * root layout and then hides items, so the latest call alone decides what is visible. Every click
 * runs its action and then dismisses the popup.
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
import com.renvitec.doctor.binding.PopChatMenuBinding
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.views.wemay.team.TeamChatSettingActivity
import com.renvitec.ui.popupwindow.BasePopupWindow

/**
 * 聊天页面更多菜单
 */
class ChatMenuPopupWindow(
    context: Context,
    private val  imTargetID: String,
    private val  telnerexHao: String,
    private val isGroup:Boolean = false,
) : BasePopupWindow<PopChatMenuBinding>(context, false),
    View.OnClickListener {

    /**
     * Null until setListener is called; until then, tapping the end-chat item only dismisses the
     * popup.
     */
    private var listener: ActionListener? = null

    private var remark: String? = ""

    /**
     * Called after every visibility reset, because resetting children to VISIBLE would otherwise
     * bring the settings item back when isGroup is false (the constructor default).
     */
    private fun hideGroupOnlyItem() {
        if (isGroup.not()) mB.tvChatSetting.visibility = View.GONE
    }
    /**
     * Children already at the requested value are left alone; an empty root layout skips the loop
     * entirely.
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
        mB.tvChatSetting.setOnClickListener(this)
        mB.tvCloseChat.setOnClickListener(this)
        mB.tvChatComplaint.setOnClickListener(this)
        mB.tvChatService.setOnClickListener(this)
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
     * Chat mode shows everything except the end-chat item.
     */
    fun showChatMenu(): ChatMenuPopupWindow {
        setAllChildrenVisibility(View.VISIBLE)
        hideGroupOnlyItem()
        mB.tvCloseChat.visibility = View.GONE
        return this
    }

    fun showOtherMenu(): ChatMenuPopupWindow {
        // Hiding every child first leaves only the customer-service item visible.
        setAllChildrenVisibility(View.GONE)
        hideGroupOnlyItem()
        mB.tvChatService.visibility = View.VISIBLE
        return this
    }

    /**
     * 显示全部的菜单项
     */
    fun showAllMenu(): ChatMenuPopupWindow {
        setAllChildrenVisibility(View.VISIBLE)
        hideGroupOnlyItem()
        return this
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            mB.tvChatSetting.id -> TeamChatSettingActivity.start(context, imTargetID)
            mB.tvCloseChat.id -> {
                //主动结束
                listener?.onAction()
            }
            // 投诉用户
            mB.tvChatComplaint.id -> {
                // When no template is configured, nothing opens, but the popup is still dismissed
                // below.
                val informUrl = ProfilerUtils.getUrl("informUser")
                if (informUrl.isNullOrEmpty().not()) {
                    // Each placeholder in the template is replaced with the value of the same
                    // name; if there is no current user, the user ID placeholder becomes the text
                    // "null".
                    val url = informUrl!!.replace("%telnerexHao", telnerexHao).replace(
                        "%doctorUserID",
                        UserSession.currentUser?.userId.toString()
                    ).replace("%imTargetID", imTargetID)

                    PageInterceptor.openWebPageWithLife(context, "", url, 0)
                }
            }
            // 平台客服
            mB.tvChatService.id -> {
                // A null remark is passed on as an empty string.
                PageInterceptor.callCustomerService(context, remark ?: "")
            }
        }
        // Runs after every click, including an id that matches no item.
        dismiss()
    }

    /**
     * 设置用户备注名
     */
    fun setRemark(remark: String?) {
        this.remark = remark
    }

    fun setListener(listener: ActionListener): ChatMenuPopupWindow {
        this.listener = listener
        return this
    }

    interface ActionListener {
        fun onAction()
    }

    /**
     * Each call flips between shown and dismissed; when showing, the popup drops below baseView,
     * aligned to its end edge with no offset.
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
