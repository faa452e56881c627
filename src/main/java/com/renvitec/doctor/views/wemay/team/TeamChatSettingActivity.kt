/*
 * Shows a team chat's settings: its name, member count, up to five overlapping member avatars and
 * a do-not-disturb switch. onCreate reads the team id, binds the views and then calls loadData.
 * loadData starts an HTTP GET for the team info and asks the view model for the notice status, and
 * both callbacks write to views, so initView must run before it. The switch stays disabled until
 * the status arrives, and each later toggle posts the new setting to the server. Tapping the name
 * may open a web page, and tapping the count or the avatars opens the member list.
 */
package com.renvitec.doctor.views.wemay.team

import com.renvitec.net.job.JobManagerHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.util.StringUtils
import com.renvitec.base.util.ViewUtils
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.models.entity.TeamChatSettingInfo
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.third.im.fragment.AbstractChatViewModel
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost
import com.renvitec.tools.image.ImageLoader
import com.renvitec.ui.customdialog.base.BorderInterface
import com.renvitec.ui.customdialog.base.ClickListenerBean
import com.renvitec.ui.customdialog.base.CustomDialog
import com.renvitec.ui_library.utils.DensityUtils

class TeamChatSettingActivity : BaseActivity(), View.OnClickListener {

    companion object Launcher {
        private const val STARTER_PARAMS_TEAM_ID = "teamId"

        /**
         * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because starting an
         * activity from a non-activity context needs a new task.
         */
        fun start(context: Context, teamId: String) {
            val intent = Intent(context, TeamChatSettingActivity::class.java)
            intent.putExtra(STARTER_PARAMS_TEAM_ID, teamId)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Converts 30dp to pixels once, using the application instance so the value is ready before
     * onCreate gives this activity a display context.
     */
    private val avatarSize = DensityUtils.dpToPx(
        BaseApplication.getInstance(),
        30f
    )

    private lateinit var vm: AbstractChatViewModel

    private lateinit var textViewName: TextView
    private lateinit var textViewNumber: TextView
    private lateinit var layoutMemberPhotos: FrameLayout

    // 免打扰开关
    private lateinit var switchNoDisturbing: SwitchCompat

    /**
     * Set once from the intent, then sent as groupId in the info request, as targetId in the
     * notice setting, and to the member screen.
     */
    internal var teamId = ""

    // 团队数据信息
    private var teamInfo: TeamChatSettingInfo? = null

    override fun getUmengActivityName(): String {
        return getString(com.renvitec.doctor.R.string.team_chat_setting)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.renvitec.doctor.R.layout.activity_team_chat_setting)

        vm = ViewModelProvider(this)[AbstractChatViewModel::class.java]

        readTeamIdFromIntent()
        initView()
        loadData()
    }

    private fun readTeamIdFromIntent() {
        val intent = intent
        // The !! throws if the extra is missing; start always puts it.
        teamId = intent.getStringExtra(STARTER_PARAMS_TEAM_ID)!!
    }

    /**
     * 请求后台获取团队信息
     */
    private fun loadData() {
        val url = "/dprs/team_advice/team_group_info".toPlatform4Url()
        val params = mapOf("groupId" to teamId)
        httpGet<TeamChatSettingInfo>(url, JobManagerHolder.createGlobalTracker(), params = params) { info ->
            teamInfo = info
            // Stores the response before refreshing, because refreshTeamInfo and showMemberAvatars
            // read the field and not the callback value.
            refreshTeamInfo()
        }

        //更新开关状态
        vm.syncNoticeStatus(
            teamId,
            3
        ) {
            // The view model callback gives the current do-not-disturb state for this team.
            applyNoDisturbing(it)
        }
    }

    /**
     * Sets the checked state while the switch is still disabled, so the change listener returns
     * early during the first sync and neither shows the dialog nor posts the value back.
     */
    private fun applyNoDisturbing(enabled: Boolean) {
        switchNoDisturbing.isChecked = enabled
        switchNoDisturbing.isEnabled = true
    }

    /**
     * 重新设置团队信息
     */
    private fun refreshTeamInfo() {
        // Does nothing until the GET has filled teamInfo.
        val teamInfo = teamInfo ?: return
        textViewName.text = com.renvitec.base.util.StringUtils.safeString(teamInfo.teamName)
        val drawableLeft: Int
        drawableLeft =
            if ("1" == teamInfo.canClick) com.renvitec.doctor.R.mipmap.ic_arrow_right else 0
        textViewName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableLeft, 0)
        // The name is tappable only with the same "1" flag, matching the arrow.
        textViewName.isEnabled = "1" == teamInfo.canClick
        // For example, a chatPersonNum of 8 gives "共8人".
        textViewNumber.text = StringUtils.safeString("共" + teamInfo.chatPersonNum + "人")
        showMemberAvatars()
    }

    private fun showMemberAvatars() {
        if (teamInfo == null) {
            return
        }
        // Clears old avatars first, so a repeated refresh does not stack duplicates.
        layoutMemberPhotos.removeAllViews()
        val memberAvatars = teamInfo!!.memberAvatars
        if (memberAvatars.isNullOrEmpty()) {
            return
        }

        if (teamInfo!!.memberAvatars.size > 5) {
            // Replaces the stored list with its first five entries, so later refreshes see at most
            // five.
            teamInfo!!.memberAvatars = teamInfo!!.memberAvatars.subList(0, 5)
        }

        // Adds avatars from last to first, so the first avatar is added last and is drawn on top.
        // Each left margin is index×24dp and each avatar is 30dp wide, so neighbours overlap by
        // 6dp; for example, index 4 sits at 96dp.
        var index = teamInfo!!.memberAvatars.size - 1
        while (index >= 0) {
            val url = teamInfo!!.memberAvatars[index]
            val userPhoto = ImageView(this)
            val params =
                FrameLayout.LayoutParams(avatarSize, avatarSize)
            params.leftMargin = ViewUtils.dpToPx((index * 24).toFloat())
            params.gravity = Gravity.CENTER_VERTICAL
            // Loads each avatar as a circle with a 2dp white border and shows the fail image if
            // loading fails.
            ImageLoader.loadCircleWidthBorder(
                userPhoto,
                url,
                com.renvitec.doctor.R.mipmap.ic_image_loadel_fail_default,
                userPhoto,
                DensityUtils.dpToPx(this, 2f),
                Color.WHITE
            )
            layoutMemberPhotos.addView(userPhoto, params)
            index--
        }
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        val toolbar: Toolbar = findViewById<TopNavigation>(com.telnerex.login.R.id.navigation)
        toolbar.setTitle(com.renvitec.doctor.R.string.team_chat_setting)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        textViewName = findViewById(com.renvitec.doctor.R.id.textViewName)
        textViewName.setOnClickListener(this)
        textViewNumber = findViewById(com.renvitec.doctor.R.id.textViewMember)
        textViewNumber.setOnClickListener(this)
        layoutMemberPhotos = findViewById(com.renvitec.doctor.R.id.layoutMemberPhotos)
        layoutMemberPhotos.setOnClickListener(this)

        //初始化免打扰开关
        switchNoDisturbing = findViewById(com.renvitec.doctor.R.id.switchNoDisturbing);
        // Kept disabled until loadData's status callback calls applyNoDisturbing; the listener's
        // guard relies on this.
        switchNoDisturbing.isEnabled = false
        switchNoDisturbing.setOnCheckedChangeListener { buttonView, checkedValue ->
            if (!switchNoDisturbing.isEnabled) return@setOnCheckedChangeListener
            if (checkedValue) {
                showNoDisturbingDialog()
            } else {
                ToastHelper.showDefault("已关闭免打扰")
            }
            // Posts the new state for this team on every user toggle. A checked switch sends
            // noticeSwitch "0" and an unchecked one sends "1".
            val url = "imcenter/msg/operate/notice/setting".toPlatform4Url()
            val json = mapOf(
                "imUserId" to BaseManager.getInstance().getUserId(2),
                // 开启免打扰时传 "0"
                "noticeSwitch" to if (checkedValue) "0" else "1",
                "targetId" to teamId
            )
            // The response handler receives this activity and the checked value that was just
            // sent.
            httpPost<Boolean>(
                url, JobManagerHolder.createGlobalTracker(),
                json = json,
                onDataBack = TeamChatSettingActivityInitViewClosure5x1x2(this, checkedValue)
            )
        }
    }

    /**
     * Shows a notice after do-not-disturb is turned on, reusing an inflated hint layout with a new
     * title, message and confirm text. The dialog is 270dp wide with wrap-content height, and it
     * registers the confirm view as its click target.
     */
    @SuppressLint("InflateParams")
    private fun showNoDisturbingDialog() {
        val builder = CustomDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_answer_hint, null)
        val titleView: TextView = view.findViewById(R.id.text_view_title)
        titleView.text = "已设置消息免打扰"
        val messageView = view.findViewById<TextView>(R.id.text_view_message)
        messageView.text = getString(R.string.team_chat_dialog_tip)
        val yesView: TextView = view.findViewById(R.id.text_view_yes)
        yesView.text = "确定"

        builder.setView(view)
            .setBorder(BorderInterface.obtain(R.color.color_ffffff, 0, ViewUtils.dpToPx(4f).toFloat()))
            .setParams(ViewUtils.dpToPx(270f), ViewGroup.LayoutParams.WRAP_CONTENT)
            .addClickListener(ClickListenerBean.obtain(R.id.text_view_yes, true, null))
            .build()
            .show()
    }

    override fun onClick(v: View?) {
        if (v == null) return
        // Ignores a tap that isDoubleClick reports as a repeat.
        if (isDoubleClick()) return
        when (v.id) {
            com.renvitec.doctor.R.id.layoutMemberPhotos, com.renvitec.doctor.R.id.textViewMember -> TeamMemberActivity.start(
                this,
                teamId
            )
            com.renvitec.doctor.R.id.textViewName -> {
                // A name tap does nothing before the team info loads or when its url is null or
                // empty.
                val info = teamInfo ?: return
                if (!info.url.isNullOrEmpty()) {
                    PageInterceptor.openWebPageWithLife(
                        this,
                        "",
                        info.url,
                        0
                    )
                }
            }
            else -> {}
        }
    }
}
