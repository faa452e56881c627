/*
 * Runs a team consultation group chat for the target ID passed in the intent extras, with a group
 * conversation fragment placed in R.id.fragment. onLoadData asks TeamChatViewModel for data, and
 * two LiveData observers drive the screen. teamStateInfo sets the status label, the footer and the
 * two-line header. patientInfoResult either opens a single patient's web page or shows a
 * horizontal popup of patients. A custom-duration panel keeps the chosen follow-up duration in
 * SpHelper and sends it with the status posted through postFollowupStatus, and EventBus
 * registration from onCreate to onDestroy makes recall events for this chat reload the data.
 */
package com.renvitec.doctor.views.wemay.team

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.CollectionUtils
import com.ixsavan.wemay.lib.wmim_kit.base.BaseConversationFragment
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.fragment.GroupConversationFragment
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage
import com.renvitec.base.util.KeyboardUtils2
import com.renvitec.base.util.SpHelper
import com.renvitec.base.util.ViewUtils
import com.renvitec.base.widget.InputLimiters
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.ActivityTeamChatTxactivityBinding
import com.renvitec.doctor.models.entity.CustomerProfile
import com.renvitec.doctor.models.entity.PatientDetail
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.utils.SpanHonghuUtil
import com.renvitec.doctor.utils.biz.ChatGuideHelper
import com.renvitec.doctor.views.wemay.conversations.conversation.ChatPagePatientInfoAdapter
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.doctor.widget.SingleChatMenuPopupWindow
import com.renvitec.doctor.widget.ToolDoubleTitleView2
import com.renvitec.frame.annotation.ActivityConfig
import com.renvitec.frame.annotation.WindowConfig
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.toolbar.createTextItem
import com.renvitec.frame.toolbar.ToolBarBlueAnnotation
import com.renvitec.frame.toolbar.ToolBarConfig
import com.renvitec.frame.toolbar.view.ToolBarDoubleTitleView
import com.renvitec.ui.customdialog.base.BorderInterface
import com.renvitec.ui.customdialog.base.ClickListenerBean
import com.renvitec.ui.customdialog.base.CustomDialog
import com.renvitec.ui.listener.OnSingleClickListener
import com.renvitec.ui.shadow.honghu.ShadowChildBackDrawable
import com.renvitec.ui.utils.onAvoidFastClick
import com.renvitec.ui.utils.setVisibleOrGoneByText
import com.renvitec.ui.widget.RecyclerViewItemDivider

import io.rong.eventbus.EventBus

import kotlin.math.abs


/**
 * 问诊聊天页面
 */
@ToolBarBlueAnnotation(title = "", customBackPop = true, bottomLineVisible = true)
@WindowConfig(statusBarColor = "#1492FF")
@ActivityConfig(umengName = "团队咨询聊天页面", statusBarMode = 1, registerEventBus = false)
class TeamChatTXActivity : AbstractChatActivity<TeamChatViewModel,ActivityTeamChatTxactivityBinding>() {

    /**
     * Both extras are read on first access and then cached. targetId is force-unwrapped at several
     * call sites, so starting without "params_target_id" throws NullPointerException there.
     */
    private val targetIdLazy = lazy { intent.getStringExtra("params_target_id")}
    private val titleLazy = lazy { intent.getStringExtra("params_title") }

    private val targetId get() = targetIdLazy.value

    private val titleParam get() = titleLazy.value

    private var toolBar: ToolBarDoubleTitleView? = null
    /**
     * Built on the first plugin click and reused after that; the dismiss calls before the
     * open/close dialog and after applyChatStatus only close it.
     */
    private var chatOptionsPopup: SingleChatMenuPopupWindow? = null
    /**
     * Created by the first bindTeamHeader call and kept, so later state updates restyle the same
     * view instead of adding another header to the toolbar.
     */
    private var chatTitleView: ToolDoubleTitleView2? = null
    /**
     * Built lazily by showPatientInfoPopup and set back to null in onPause, so the next show
     * rebuilds it and measures its height again.
     */
    private var patientListPopup: PopupWindow? = null


    companion object {

        /**
         * A null context or a non-Activity context gets FLAG_ACTIVITY_NEW_TASK, which Android
         * requires when an activity is started from outside an activity.
         */
        fun createIntent(context: Context?, targetId: String?, title: String? = ""): Intent {
            return Intent(context, TeamChatTXActivity::class.java).apply {
                putExtra("params_target_id", targetId)
                putExtra("params_title", title)
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        }

        /**
         * 从外部打开问诊页面
         * @param targetId 聊天ID
         * @param title 标题
         */
        fun start(context: Context, targetId: String?, title: String? = ""){
            // Delegates to createIntent, so the new-task flag rule applies here too.
            context.startActivity(createIntent(context, targetId, title))
        }

    }

    /**
     * The right item passes true, so if exactly one patient exists, that patient's page opens
     * directly instead of the chooser popup.
     */
    override fun customizeToolBarConfig(toolBarConfig: ToolBarConfig): ToolBarConfig {
        toolBarConfig.rightItem = createTextItem().apply {
                text = "患者资料"
                textColor = Color.WHITE
                textSize = 14f
                onClickListener = {openPatientInfo(true)}
            }
        return toolBarConfig
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolBar = ToolBarDoubleTitleView(this).apply {
            this.subTitleView.setTextColor(Color.parseColor("#181E2E"))
            this.titleView.setTextColor(Color.parseColor("#181E2E"))
            addBetweenLeftViewAndRightView(this, true)
        }
        val drawable = StateListDrawable()
        drawable.addState(intArrayOf(android.R.attr.state_selected), ContextCompat.getDrawable(this, R.drawable.bg_f0f8ff_border_1px_1492ff_radius_15dp))
        drawable.addState(intArrayOf(-android.R.attr.state_selected), ContextCompat.getDrawable(this, R.drawable.bg_ffffff_border_1px_1492ff_radius_15dp))

        // textViewNext is visible only while the chat is inactive (see setChatActive), so this
        // always asks to open the chat and carries no duration.
        mBinding.textViewNext.onAvoidFastClick {
            showConfirmDialog(true, "")
        }

        // Restores the last saved duration selection before the panel can be shown.
        initCustomDurationViews()

        // targetId must be non-null here; the fragment is embedded into R.id.fragment under this
        // class's simple name.
        configFragment(targetId!!, 3, TeamChatTXActivity::class.java.simpleName, R.id.fragment)

        ChatGuideHelper.showFirstGuide(this)
    }

    /**
     * Also called from onResume and from recall events, so every reload goes through the same
     * view-model request.
     */
    open override fun onLoadData() {
        super.onLoadData()
        viewModel?.loadFirstData(targetId!!)
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        // teamStateInfo feeds the header and status; patientInfoResult answers loadPatientInfo
        // requests.
        viewModel?.teamStateInfo?.observe(this, Observer { onChatStateChanged(it) })
        viewModel?.patientInfoResult?.observe(this, Observer { onPatientListChanged(it) })
    }

    /**
     * Returns null until the first state arrives. The customer-id overrides, onResume and
     * MyGroupChatFragment all treat null as "not loaded".
     */
    fun getChatStateInfo(): com.renvitec.doctor.models.entity.TeamChatStateInfo? {
        return viewModel?.teamStateInfo?.value
    }

    /**
     * 患者资料
     */
    private fun openPatientInfo(oneToDetailPatientInfo:Boolean){
        // When the cached list is null or empty, it asks the view model to load it. The answer
        // comes back through patientInfoResult to onPatientListChanged, with the flag forwarded. A
        // non-empty cache is used at once without a request.
        val viewModel = this@TeamChatTXActivity.viewModel
        if (CollectionUtils.isEmpty(viewModel?.patientInfoList)) {
            viewModel?.loadPatientInfo(targetId!!, oneToDetailPatientInfo)
        } else {
            openPatientChooser(viewModel?.patientInfoList!!, oneToDetailPatientInfo)
        }
    }

    /**
     * Only status "1" counts as active; any other value, null included, ends the chat UI. The tip
     * row hides or shows according to information's text.
     */
    private fun bindChatState(chatStateInfo: PatientDetail) {
        val info = chatStateInfo
        mBinding.textViewTip.setVisibleOrGoneByText(info.information)
        setChatActive("1" == info.status)
        bindTeamHeader(info)
    }

    private fun bindTeamHeader(data: PatientDetail) {
        val view = this.chatTitleView ?: ToolDoubleTitleView2(this).also { view ->
            view.titleView.setTextColor(Color.WHITE)
            view.subTitleView.setTextColor(resources.getColor(R.color.white_70))
            this.addToLeftRightOfLeftView(view, true, -1)
            this.chatTitleView = view
        }
        // One bold line holds the name, two spaces, then sex/age; the name is sized 18 and sex/age
        // 14.
        SpanHonghuUtil.SpanBuilder()
            .appendStyle(data.showName() + "  "+ data.getSexAndAge(), Typeface.BOLD)
            .setAbsoluteSizeOfLast(data.showName(), 18)
            .setAbsoluteSizeOfLast(data.getSexAndAge(), 14).applyTo(view.titleView)

        view.subTitleView.text = data.teamName
        // The subtitle is clickable only when canClick is "1" and url is non-empty. For example,
        // canClick "1" with url "" disables it and hides the arrow. The listener is attached
        // anyway, but a disabled view does not deliver clicks.
        val canClick = "1" == data.canClick
        val hasUrl = canClick && !data.url.isNullOrEmpty()
        view.subTitleView.isEnabled = hasUrl
        view.ivSubGo?.visibility = if (hasUrl) View.VISIBLE else View.GONE
        view.subTitleView.setOnClickListener {

            openChatUrl(data, it)

        }
    }

    /**
     * Opens data.url as a web page with an empty title; the view argument is not read.
     */
    private fun openChatUrl(
        data: PatientDetail,
        it: View
    ) {
        PageInterceptor.openWebPageWithLife(this, "", data.url, 0)
    }

    /**
     * 确认自定义间隔时长
     */
    internal fun confirmCustomDuration(){
        // Works in two steps. The first call only reveals the hidden panel, and a later call reads
        // the selection and submits it.
        if(mBinding.layoutCustomDuration.visibility == View.GONE){
            mBinding.layoutCustomDuration.visibility = View.VISIBLE
            return
        }
        KeyboardUtils2.hideSoftInput(mBinding.customDurationEditText)
        var tag = ""
        // Takes the tag of the first selected option in the group. The custom option's tag mirrors
        // the trimmed input text, so choosing custom with an empty box yields "" and shows the
        // toast below.
        for (id in mBinding.groupCustomDurationLabel.referencedIds){
            val view = findViewById<View>(id)
            if(view.isSelected){
                tag = view.tag as String
                break
            }
        }
        if(TextUtils.isEmpty(tag)){
            ToastHelper.showDefault("请选择沟通时长")
            return
        }
        // Saved before posting, so initCustomDurationViews restores this choice the next time the
        // page is created.
        SpHelper.getInstance().setStringValue("sp_key_custom_flow_up_duration", tag)
        applyChatStatus(true, tag)
    }

    /**
     * Closes the options menu first so it does not sit over the dialog. Confirming posts the
     * status without a duration.
     */
    private fun showOpenCloseDialog(openOrClose:Boolean){
        chatOptionsPopup?.let {
            if(it.isShowing){
                it.dismiss()
            }
        }

        AlertDialog.Builder(this).setMessage(getString(if (openOrClose) R.string.team_open_chat_tips else R.string.team_end_chat_tips))
            .setNegativeButton("取消", null).setPositiveButton("确认", DialogInterface.OnClickListener { _, _ ->
                toggleChat(openOrClose)
            }).show()
    }

    private fun toggleChat(openOrClose: Boolean) {
        viewModel?.postFollowupStatus(targetId!!, openOrClose)
    }

    /**
     * Posts the status with the chosen duration, then closes the menu and the duration panel. It
     * is internal so ReminderClickListener can call it with the dialog's result.
     */
    internal fun applyChatStatus(openOrClose: Boolean, result:String) {
        viewModel?.postFollowupStatus(targetId!!, openOrClose, result)
        chatOptionsPopup?.let {
            if(it.isShowing){
                it.dismiss()
            }
        }

        mBinding.layoutCustomDuration.visibility = View.GONE
    }

    private fun onChatStateChanged(stateInfo: PatientDetail) {
        bindChatState(stateInfo)
    }

    /**
     * second is the oneToDetail flag carried through the load. A null or empty list only shows a
     * toast.
     */
    private fun onPatientListChanged(pair: Pair<ArrayList<CustomerProfile>?, Boolean>) {
        if (CollectionUtils.isNotEmpty(pair.first)) {
            openPatientChooser(pair.first!!, pair.second)
        }else{
            ToastHelper.showDefault("暂无患者信息")
        }
    }

    private fun openPatientChooser(
        patientInfo: ArrayList<CustomerProfile>,
        oneToDetailPatientInfo: Boolean
    ) {
        // With the flag true and one patient, that patient's jumpUrl opens directly. Two patients,
        // or the flag false with any count, show the popup.
        if (oneToDetailPatientInfo && 1 == patientInfo.size) {
            PageInterceptor.openWebPageWithLife(this, "", patientInfo[0].jumpUrl, 0)
        } else {
            showPatientInfoPopup()
        }
    }

    /**
     * The message text depends on openOrClose. The confirm button hands openOrClose and result to
     * ReminderClickListener; cancel has no handler beyond its dismiss flag. The dialog is 270dp
     * wide with a 4dp white border radius.
     */
    private fun showConfirmDialog(openOrClose: Boolean, result:String) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_layout_default, null)
        dialogView.findViewById<TextView>(R.id.textViewMessage).text = if(openOrClose) "是否开通免费随访，开通后可点击右上角“结束咨询”结束对话" else "患者的疑问都已经解决了吗？"
        val customDialog =
            CustomDialog.Builder(this)
                .setView(dialogView)
                .setParams(ViewUtils.dpToPx(270f), WindowManager.LayoutParams.WRAP_CONTENT)
                .setBorder(BorderInterface.obtain(R.color.color_ffffff, 0, ViewUtils.dpToPx(4f).toFloat()))
                .addClickListener(
                    ClickListenerBean.obtain(com.renvitec.docwenzhou2.R.id.textViewConfirm, true, ReminderClickListener(
                        openOrClose,this, result
                    ) )
                ).addClickListener(
                    ClickListenerBean.obtain(com.telnerex.login.R.id.textViewCancel, true, null)
                ).build()
        customDialog.show()
    }


    /**
     * Does nothing until a target ID and a loaded state exist. The popup captures patientRegId
     * from the state at first creation, and a second click while it shows dismisses it.
     */
    private fun showChatOptionsPopup(anchorView: View, chatType: Int) {
        val info = viewModel?.teamStateInfo?.value
        if(targetId.isNullOrEmpty() || info == null) return
        if(chatOptionsPopup == null){
            chatOptionsPopup = SingleChatMenuPopupWindow(this, targetId!!, info.patientRegId).setListener(
                object : SingleChatMenuPopupWindow.ActionListener{
                    override fun onAction() {
                        showOpenCloseDialog(false)
                    }
                }
            )
        }
        chatOptionsPopup?.apply {
            if (isShowing) {
                dismiss()
            } else {
                // The remark falls back to "" when practiceInstitutionId is null.
                setRemark(info.practiceInstitutionId ?: "")
                // canOprClose selects the full menu; otherwise only the chat entries are offered.
                if(info.canOprClose){
                    showAllMenu().showPopupAtViewTop(anchorView,true)
                }else{
                    showChatMenu().showPopupAtViewTop(anchorView,true)
                }
            }
        }
    }
    /**
     * All setup happens only when the popup is null, which is on first use or after onPause
     * cleared it.
     */
    private fun showPatientInfoPopup() {
        if (patientListPopup == null) {
            patientListPopup = PopupWindow(this)
            val contentView = LayoutInflater.from(this)
                .inflate(R.layout.pop_patient_info, null)
            val mRecyclerView: RecyclerView = contentView.findViewById(com.renvitec.docwenzhou2.R.id.recyclerView)
            // Item clicks go to onPatientInfoItemClick, which reacts only to String items.
            val adapter = ChatPagePatientInfoAdapter(viewModel?.patientInfoList) { position, item ->
                onPatientInfoItemClick(position, item)
            }
            mRecyclerView.adapter = adapter
            mRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            mRecyclerView.addItemDecoration(
                RecyclerViewItemDivider()
                    .setDividerWith(0)
                    .setDividerColor(0)
                    .setFirstMargin(ViewUtils.dpToPx(10f))
                    .setLastMargin(ViewUtils.dpToPx(10f))
            )
            // 轻触（按下与抬起位移不超过5）时关闭弹窗
            mRecyclerView.setOnTouchListener(object : View.OnTouchListener {
                // Coordinates of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a
                // drag.
                private var x = 0f
                private var y = 0f
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        x = event.x
                        y = event.y
                    }
                    if (event.action == MotionEvent.ACTION_UP) {
                        // Example: down at (100,200) and up at (103,198) differ by 3 and 2, both
                        // within 5, so the popup closes. Returning false leaves scrolling and item
                        // clicks to the RecyclerView.
                        if (v.id != 0 && abs(x - event.x) <= 5 && abs(y - event.y) <= 5) {
                            if (patientListPopup != null) {
                                patientListPopup!!.dismiss()
                            }
                        }
                    }
                    return false
                }
            })
            // Snaps the horizontal list so that one card settles centred after each fling.
            val pagerSnapHelper = PagerSnapHelper()
            pagerSnapHelper.attachToRecyclerView(mRecyclerView)
            // Draws an 8dp-cornered shadow, offset 8dp down, behind each child of the
            // RecyclerView; the parent stays transparent.
            val shadowChildBackDrawable = ShadowChildBackDrawable(this)
            shadowChildBackDrawable.setChildCornerRadius(ViewUtils.dpToPx(8f))
            shadowChildBackDrawable.setShadowColor(0x20808199)
            shadowChildBackDrawable.setSpread(ViewUtils.dpToPx(2f))
            shadowChildBackDrawable.setShadowOffsetY(ViewUtils.dpToPx(8f))
            shadowChildBackDrawable.setAttachedParentView(mRecyclerView)
            shadowChildBackDrawable.setParentBackgroudColor(Color.TRANSPARENT)
            mRecyclerView.background = shadowChildBackDrawable
            //设置空白区域 点击事件
            val backgroudView = contentView.findViewById<View>(R.id.backgroundView)
            // Taps on the blank area outside the list close the popup.
            backgroudView.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    if (patientListPopup != null) {
                        patientListPopup!!.dismiss()
                    }
                }
            })

            patientListPopup!!.contentView = contentView
            patientListPopup!!.width = ViewUtils.getScreenWidth()
            val viewRect = Rect()
            mBinding.layoutTip.getGlobalVisibleRect(viewRect)
            // The popup fills the window below layoutTip: height is the decor view's height minus
            // the tip's bottom edge in screen coordinates, e.g. 2000 - 400 = 1600 px.
            patientListPopup!!.height = window.decorView.height - viewRect.bottom
            // Focusable plus outside-touchable with a transparent background lets taps outside the
            // window and the back key dismiss it.
            patientListPopup!!.isOutsideTouchable = true
            patientListPopup!!.isFocusable = true
            patientListPopup!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
            patientListPopup!!.setOnDismissListener { //复原
                mRecyclerView.scrollToPosition(0)
            }
        }
        // Toggles: a second request while showing closes it; otherwise it drops below layoutTip,
        // matching the height computed above.
        if (patientListPopup != null) {
            if (patientListPopup!!.isShowing) {
                patientListPopup!!.dismiss()
            } else {
                patientListPopup!!.showAsDropDown(mBinding.layoutTip, 0, 0, Gravity.BOTTOM)
            }
        }
    }

    /**
     * Only String items are opened as URLs; any other item type is ignored and the popup stays
     * open.
     */
    private fun onPatientInfoItemClick(position: Int, item: Any?) {
        if (item is String) {
            PageInterceptor.openWebPageWithLife(this, "", item, 0)
            patientListPopup?.dismiss()
        }
    }

    /**
     * Active hides the "next" button and shows the input footer with status "咨询中"; inactive does
     * the reverse with "已结束". Both steps skip the footer if the fragment is not yet available.
     */
    private fun setChatActive(canChat: Boolean) {
        if(canChat){
            mBinding.textViewNext.visibility = View.GONE
            getChatFragment()?.showFooter()
            mBinding.tvChatStatus.text = "咨询中"
        }else{
            mBinding.textViewNext.visibility = View.VISIBLE
            getChatFragment()?.hideFooter()
            mBinding.tvChatStatus.text = "已结束"
        }
    }

    /**
     * The custom option's tag always mirrors the trimmed input, so confirmCustomDuration can read
     * every option the same way through its tag.
     */
    private fun initCustomDurationViews() {

        mBinding.customDurationNext.onAvoidFastClick { confirmCustomDuration() }
        mBinding.customDurationClose.setOnClickListener { hideCustomDurationPanel() }
        mBinding.customDurationEditText.addTextChangedListener(object: InputLimiters.EmptyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                mBinding.customDurationCustom.tag = s.toString().trim()
            }
        })

        // The inner panel gets an empty listener, so taps inside it are consumed by the inner
        // panel itself.
        mBinding.layoutCustomDurationInner.setOnClickListener { onNoOpClick(it) }
        val clickListener = View.OnClickListener { v -> onDurationOptionClick(v) }
        mBinding.customDuration1.setOnClickListener(clickListener)
        mBinding.customDuration2.setOnClickListener (clickListener)
        mBinding.customDuration3.setOnClickListener(clickListener)
        mBinding.customDurationCustom.setOnClickListener(clickListener)

        // Only digits can be typed, so a custom duration is a whole number, or empty.
        mBinding.customDurationEditText.keyListener = DigitsKeyListener.getInstance("0123456789")

        // "-" is the default, meaning nothing has been saved yet. A saved tag that matches an
        // option's tag selects that option.
        val timeDesc = SpHelper.getInstance().getStringValue("sp_key_custom_flow_up_duration", "-")
        var isMappedDuration = false
        for (id in mBinding.groupCustomDurationLabel.referencedIds) {
            val view = findViewById<View>(id)
            if ((view.tag as String) == timeDesc) {
                isMappedDuration = true
                view.isSelected = true
            }
        }
        // A saved value that matches no option is treated as custom. For example, a saved "45"
        // selects custom, fills the box with "45" and shows the input. setText also fires the
        // watcher, which sets the custom tag to "45".
        if ("-" != timeDesc && !isMappedDuration) {
            mBinding.customDurationCustom.isSelected = true
            mBinding.customDurationEditText.setText(timeDesc)
            mBinding.groupCustomInput.visibility = View.VISIBLE
        }
    }

    /**
     * 取消按钮事件
     */
    private fun hideCustomDurationPanel() {
        // Hides the keyboard before the panel disappears, so the keyboard does not stay up over
        // the chat.
        KeyboardUtils2.hideSoftInput(mBinding.customDurationEditText)
        mBinding.layoutCustomDuration.visibility = View.GONE
    }

    /**
     * 沟通时长选项
     */
    private fun onDurationOptionClick(view: View) {
        // Single choice: only the clicked view stays selected and every other option in the group
        // is cleared.
        for (id in mBinding.groupCustomDurationLabel.referencedIds) {
            val viewChild = this.findViewById<View>(id)
            viewChild.isSelected = viewChild.getId() == view.getId()
        }

        // Only the custom option shows the input box; any other choice hides both the keyboard and
        // the box.
        if (view.getId() == R.id.customDurationCustom) {
            mBinding.groupCustomInput.visibility = View.VISIBLE
        } else {
            KeyboardUtils2.hideSoftInput(mBinding.customDurationEditText)
            mBinding.groupCustomInput.visibility = View.GONE
        }
    }

    /**
     * 面板内部事件
     */
    private fun onNoOpClick(view: View) {

    }

    /**
     * Returns "" until the chat state has loaded.
     */
    open override fun getMainCustomerId(): String {
        return getChatStateInfo()?.customerId ?:""
    }

    /**
     * Same fallback to "" as above, taken from familyPatientId.
     */
    open override fun getCustomerId(): String {
        return getChatStateInfo()?.familyPatientId ?: ""
    }

    override fun createChatFragment(): BaseConversationFragment {
        return MyGroupChatFragment()
    }

    /**
     * A left swipe clicks rightView and consumes the gesture; any other direction, null included,
     * is left to the caller.
     */
    open override fun handleSwipe(direction: String?): Boolean {
        if ("left" == direction) {
            rightView?.performClick()
            return true
        }
        return false
    }

    /**
     * A null anchor is ignored; chatType is passed along to showChatOptionsPopup.
     */
    open override fun onPluginItemClick(chatType: Int, view: View?) {
        view?.let { showChatOptionsPopup(it, chatType) }
    }


    /**
     * Registers before super.onCreate, and the isRegistered check keeps it to a single
     * registration.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, so no events reach the activity once it is being
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * The onEventMainThread naming is the EventBus convention for delivery on the main thread.
     * Only a recall with a non-empty targetId equal to this chat's ID triggers a reload.
     */
    fun onEventMainThread(messageRecallEvent: ConversationEvents.MessageRecallEvent?) {
        if (messageRecallEvent != null && !TextUtils.isEmpty(messageRecallEvent.targetId) &&
            messageRecallEvent.targetId == targetId
        ) {
            onLoadData()
        }
    }

    /**
     * The popup is dismissed and dropped here, so it is rebuilt, and its height measured again, on
     * the next show.
     */
    open override fun onPause() {
        super.onPause()
        if (patientListPopup != null && patientListPopup!!.isShowing) {
            patientListPopup!!.dismiss()
        }
        patientListPopup = null
    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()
        // Reloads on resume only after a first state has arrived, so resuming before any data
        // loads sends no extra request.
        if (getChatStateInfo() != null) {
            onLoadData()
        }
    }


    /**
     * Replaces the default group fragment so that messages can open patient info.
     */
    class MyGroupChatFragment: GroupConversationFragment() {
        open override fun onUserInfoLoaded(holder: WMIMUIViewHolder?, message: RawMessage?) {
            super.onUserInfoLoaded(holder, message)
            // Missing sender or message data becomes "", and so does a missing activity or state.
            val senderUserId = message?.getSourceMessage()?.message?.sender ?: ""
            val mainId = this.activity?.let {
                if(it is TeamChatTXActivity){
                    it.getChatStateInfo()?.patientRegId ?: ""
                }else{
                    ""
                }
            } ?: ""
            // When the message sender equals the state's patientRegId, patient info opens with the
            // single-patient shortcut.
            if(senderUserId == mainId){
                (activity as? TeamChatTXActivity)?.openPatientInfo(true)
            }
        }
    }
}
