/*
 * Runs a one-to-one IM consultation screen with a patient: it shows the order's status, the
 * waiting, accept and quit flow, the end-of-service round gifts and a patient info popup around a
 * hosted conversation fragment. Data mostly flows one way. initView asks the ViewModel for the
 * chat status, and the LiveData observers in onViewModelReady turn each result into view changes.
 * refreshChatStatus is the central step that picks which layout group is visible, then updates the
 * titles, the menu and the conflict check. targetId and customPatientId are read once from intent
 * extras and passed to every ViewModel call. The popups and dialogs are built lazily and cached in
 * fields. EventBus handlers react to incoming messages, recalls and refresh requests, and are
 * registered by hand in onCreate and onDestroy.
 */
package com.renvitec.doctor.views.wemay.conversations

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.ixsavan.wemay.lib.wmim_kit.base.BaseConversationFragment
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.fragment.PrivateConversationFragment
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2
import com.ixsavan.wemay.lib.wmim_sdk.userinfo.UserInfo2
import com.renvitec.base.util.StringUtils
import com.renvitec.base.util.ViewUtils
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.ActivityPrivateChatTxactivityBinding
import com.renvitec.doctor.face.event.Placeholder
import com.renvitec.doctor.models.entity.ChatStatusInfoData
import com.renvitec.doctor.models.entity.ContentItem
import com.renvitec.doctor.models.entity.ActionInfo
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.third.im.ChatNewToolsManager
import com.renvitec.doctor.utils.SpanHonghuUtil
import com.renvitec.doctor.utils.biz.ChatGuideHelper
import com.renvitec.doctor.utils.biz.ConsultTextHelper
import com.renvitec.doctor.views.quik.ConsultingFastReplyActivity
import com.renvitec.doctor.views.wemay.conversations.conversation.ChatPagePatientInfoAdapter
import com.renvitec.doctor.views.wemay.team.AbstractChatActivity
import com.renvitec.doctor.widget.CanCancelRadioButton
import com.renvitec.doctor.widget.ChatMenuPopupWindow
import com.renvitec.doctor.widget.ConversationEvents.RefreshEvent
import com.renvitec.doctor.widget.ConversationEvents.MessageEvent
import com.renvitec.doctor.widget.ConversationEvents.MessageRecallEvent
import com.renvitec.doctor.widget.ConversationEvents.SyncEvent
import com.renvitec.doctor.widget.WidgetCallbacks
import com.renvitec.frame.annotation.ActivityConfig
import com.renvitec.frame.annotation.WindowConfig
import com.renvitec.frame.toolbar.ToolBarBackPop
import com.renvitec.frame.toolbar.createTextItem
import com.renvitec.frame.toolbar.ToolBarBlueAnnotation
import com.renvitec.frame.toolbar.ToolBarConfig
import com.renvitec.frame.toolbar.view.ToolBarDoubleTitleView
import com.renvitec.frame.utils.onClick
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.tools.json.SmartGsonUtil
import com.renvitec.ui.calendar.style2.DateScrollView
import com.renvitec.ui.customdialog.base.BorderInterface
import com.renvitec.ui.customdialog.base.ClickListenerBean
import com.renvitec.ui.customdialog.base.CustomDialog
import com.renvitec.ui.customdialog.base.OnClickListener
import com.renvitec.ui.dialog.ComAlertDialog
import com.renvitec.ui.listener.OnSingleClickListener
import com.renvitec.ui.shadow.honghu.ShadowChildBackDrawable
import com.renvitec.ui.textview.BorderTextView
import com.renvitec.ui.widget.RecyclerViewItemDivider
import io.rong.eventbus.EventBus
import io.rong.imlib.model.Conversation
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.JvmStatic
import kotlin.math.abs

/**
 * registerEventBus is false here, so EventBus registration is done manually in onCreate and undone
 * in onDestroy.
 */
@ActivityConfig(umengName = "会话页面", registerEventBus = false, statusBarMode = 1)
@WindowConfig(statusBarColor = "#1492FF")
@ToolBarBlueAnnotation(title = "", bottomLineVisible = false, customBackPop = true)
class PrivateChatTXActivity : AbstractChatActivity<PrivateChatTXViewModel, ActivityPrivateChatTxactivityBinding>() {

    /**
     * Looked up by id in initView and null before then; updateStatusView writes to it only through
     * safe calls.
     */
    private var timeView: TextView? = null
    private var statusView: TextView? = null
    /**
     * Keeps the latest non-null Placeholder event delivered on the main thread; a null event
     * leaves the previous value in place.
     */
    private var lastEvent: Placeholder? = null
    /**
     * Built on demand by togglePatientInfoPopup and set back to null on every order update and in
     * onPause, so the next open rebuilds it with the current patientInfoList and tip bar position.
     */
    internal var patientInfoPopup: PopupWindow? = null
    /**
     * Created on the first showActionMenu call; until then the showChatMenu and showAllMenu calls
     * in refreshChatStatus do nothing.
     */
    private var actionPopup: ChatMenuPopupWindow? = null
    /**
     * Built once, so its confirm handler keeps the chatType and targetId passed on the first
     * showGiveRoundsDialog call.
     */
    private var numberDialog: ComAlertDialog? = null

    private var chatTitleView: TextView? = null
    private var subTitleView: TextView? = null

    /**
     * Not reassigned in this class; it is passed to configFragment, the round buttons and the
     * give-rounds dialog.
     */
    private var chatType = 1
    /**
     * Empty when the extra is missing; createIntent refuses to build an intent without a non-empty
     * id.
     */
    private val targetId by lazy { intent.getStringExtra("params_target_id") ?: "" }
    private val titleParam by lazy { intent.getStringExtra("params_title") }
    /**
     * Stays true until the first qualifying incoming patient message triggers updateReplyFlag,
     * which limits that call to at most once per activity instance.
     */
    private var orderMessagePending = true

    /**
     * An empty value turns off the family conflict check in showFamilyConflictDialog.
     */
    private val customPatientId by lazy { intent.getStringExtra(EXTRA_CUSTOM_PATIENT_ID) ?: "" }

    //当前订单数据
    val selectedPatient: ChatStatusInfoData?
        get() = viewModel?.currentOrder

    /**
     * A no-op callback handed to configFragment in initView.
     */
    var chatListener = WidgetCallbacks.ObjectCallback { }

    /**
     * 按回合数给诊
     */
    fun giveRounds(sendTimes: Int) {
        // Public entry that asks the ViewModel to grant sendTimes rounds, scoped by the chat
        // target and the custom patient id.
        viewModel?.followUpVisit(targetId, customPatientId, sendTimes)
    }

    /**
     * 跳转至给诊页面
     */
    private fun sendGiveRounds(givenRounds: Int, chatType: Int, targetId: String) {
        // Builds the jump descriptor for the tools manager; givenRounds is embedded as a string,
        // so 5 gives the jumpData {"giveRoundNo":"5"}.
        val jumpActionInfo = ActionInfo()
        jumpActionInfo.jumpType = "1"
        jumpActionInfo.actionCode = "221"
        jumpActionInfo.jumpData = "{\"giveRoundNo\":\"$givenRounds\"}"
        ChatNewToolsManager.startChatTools(this, "2012", jumpActionInfo, chatType, targetId, viewModel as BaseLceViewModel)
    }

    /**
     * 立即给诊回合数布局
     */
    private fun buildRoundButtons(rounds: List<Int>?, chatType: Int, targetId: String) {
        // The Paint only carries the value 14, which each TextView applies through textSize, a
        // value in sp.
        val paint = Paint().apply { textSize = 14F }

        val lastLayout = mBinding.llGiveNowLayout
        // Clearing first makes each sendTimesLiveData emission replace the previous row instead of
        // appending to it.
        lastLayout.removeAllViews()

        val nowText = TextView(this).apply {
            text = "立即赠送"
            textSize = paint.textSize
            this.setTextColor(resources.getColor(R.color.color_a1a7b3))
        }
        lastLayout.addView(nowText)

        // A single LayoutParams instance (63 x 28 dp, 8 dp left margin) is shared by every round
        // button.
        val layoutParam = LinearLayoutCompat.LayoutParams(
            ViewUtils.dpToPx(63F),
            ViewUtils.dpToPx(28F)
        ).apply {
            leftMargin = ViewUtils.dpToPx(8F)
        }

        // A null list leaves only the label; for example, [1, 3, 5] adds three buttons reading "1
        // 回合", "3 回合" and "5 回合".
        rounds?.forEach { times ->
            val textView = BorderTextView(this).apply {
                text = ("$times 回合")
                textSize = paint.textSize
                this.setTextColor(resources.getColor(R.color.color_1492FF))
                setStrokeColor(resources.getColor(R.color.color_1492FF))
                setStrokeWidth(ViewUtils.dpToPx(0.5F))
                setCornerRadius(ViewUtils.dpToPx(14F))
                maxLines = 1
                layoutParam.let { layoutParams = it }
            }
            textView.setOnClickListener {
                // Each button captures its own count, so a tap sends exactly that number of
                // rounds.
                sendGiveRounds(times, chatType, targetId)
            }

            lastLayout.addView(textView)
        }
    }

    /**
     * 更新状态
     */
    @SuppressLint("SetTextI18n", "WrongConstant")
    private fun updateStatusView() {
        // If no order is loaded, the tip bar is left untouched.
        viewModel?.currentOrder?.let {
            mBinding.layoutTip.visibility = View.VISIBLE
            statusView?.text = it.statusDesc
            ConsultTextHelper.setConsultStatusText(timeView, it)
        }
    }

    private fun showGiveRoundsDialog(chatType: Int, targetId: String) {
        // Holds the picker's current selection, which defaults to 3 and is updated by
        // ReplyCountSelectListener.
        val customRound = AtomicReference<Int?>(3)
        if (numberDialog == null) {
            val list = ArrayList<Int>()
            // The picker lists 1 to 99, so index i holds the value i + 1.
            for (i in 1..99) {
                list.add(i)
            }
            val view = LayoutInflater.from(this).inflate(R.layout.chat_given_numbers_dialog_layout, null)
            val cancelView = view.findViewById<TextView>(R.id.tv_cancel)
            cancelView.setOnClickListener { numberDialog?.cancel() }
            val confirmView = view.findViewById<TextView>(R.id.tv_confirm)
            confirmView.setOnClickListener {
                numberDialog?.cancel()
                // Falls back to 3 if the reference holds null.
                sendGiveRounds(customRound.get() ?: 3, chatType, targetId)
            }
            val dataScrollView = view.findViewById<DateScrollView>(R.id.data_scroll_view)
            dataScrollView.setOnItemSelectListener(ReplyCountSelectListener(customRound))
            // Position 2 of the 1..99 list is the value 3, which matches the default in
            // customRound.
            dataScrollView.scrollToPosition(2)
            dataScrollView.setDataList(list)
            // The dialog is cached, so later taps reopen the same bottom picker.
            numberDialog = ComAlertDialog(this, view, ComAlertDialog.LocationView.BOTTOM)
        }
        numberDialog?.show()
    }

    /**
     * 展示操作menu
     */
    private fun showActionMenu(anchorView: View?, chatType: Int) {
        // Built once; its action asks for confirmation before the ViewModel closes the chat.
        if (actionPopup == null) {
            actionPopup =
                ChatMenuPopupWindow(this, targetId, targetId, chatType == 3).setListener(object :
                    ChatMenuPopupWindow.ActionListener {
                    override fun onAction() {
                        val model = viewModel
                        // With no loaded order the action is ignored, so the end-service
                        // confirmation needs an order.
                        if (model == null || model.currentOrder == null) return
                        AlertDialog.Builder(this@PrivateChatTXActivity)
                            .setMessage(getString(R.string.im_end_service_conent))
                            .setNegativeButton(getString(R.string.im_end_service_no), null)
                            .setPositiveButton(getString(R.string.im_end_service_yes)) { _, _ ->
                                viewModel?.closeChat(targetId)
                            }
                            .create()
                            .show()
                    }
                })
        }

        // The remark is refreshed on every show and becomes an empty string when there is no
        // order.
        actionPopup?.setRemark(viewModel?.currentOrder?.practiceInstitutionId ?: "")
        // A null anchor returns here, after the remark update but before anything is shown.
        actionPopup?.showPopupAtViewTop(anchorView ?: return, true)
    }

    /**
     * 展示退出问诊
     */
    private fun showQuitDialog(info: ArrayList<ContentItem>, b: String) {
        // Each cancel reason becomes a toggleable button tagged with its id, and confirm sends the
        // ids of the checked buttons together with b to confirmQuitConsultation.
        val builder =
            CustomDialog.Builder(this)
        val inflate =
            LayoutInflater.from(this)
                .inflate(R.layout.dialog_quit_consulation, null)
        val layoutButtons = inflate.findViewById<FlexboxLayout>(R.id.layoutButtons)
        layoutButtons.removeAllViews()
        info.forEach {
            val button = CanCancelRadioButton(this)
            button.setBackgroundResource(R.drawable.bg_quit_consulation_cause)
            button.setTextColor(
                ContextCompat.getColorStateList(
                    this,
                    R.color.text_color_checked_18a2ff_unchecked_353b4d
                )
            )
            button.gravity = Gravity.CENTER
            button.includeFontPadding = false
            button.textSize = 16f
            button.tag = it.id
            button.text = it.content
            button.buttonDrawable = null
            button.isChecked = false
            button.isSingleLine = true
            button.ellipsize = TextUtils.TruncateAt.END
            // Sized for two buttons per row; for example, a 1080 px screen at 3x density gives
            // (1080 - 126) / 2 = 477 px wide by 138 px high.
            layoutButtons.addView(button, (ViewUtils.getScreenWidth() - ViewUtils.dpToPx(42F)) / 2, ViewUtils.dpToPx(46F))
        }
        builder.setView(inflate)
            .setGravity(Gravity.BOTTOM)
            .setParams(ViewUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setCancelable(true)
            .addClickListener(
                ClickListenerBean.obtain(
                    R.id.imageViewClose,
                    true,
                    null
                )
            )
            .addClickListener(
                ClickListenerBean.obtain(
                    com.renvitec.docwenzhou2.R.id.textViewConfirm,
                    true,
                    object : OnClickListener {
                        override fun onClick(dialog: DialogInterface, view: View) {
                            // Re-reads the button container from the shown dialog and gathers the
                            // tags of the checked buttons.
                            if (dialog is CustomDialog) {
                                val layoutButtonsS =
                                    dialog.findViewById<FlexboxLayout>(R.id.layoutButtons)
                                val list = ArrayList<Any>()
                                for (i in 0..layoutButtonsS.childCount) {
                                    val childAt =
                                        layoutButtonsS.getChildAt(i)
                                    if (childAt is CanCancelRadioButton) {
                                        val radioButton =
                                            childAt
                                        // Only checked buttons are collected; with none checked,
                                        // the ViewModel is still called with an empty list.
                                        if (radioButton.isChecked) {
                                            list.add(radioButton.tag)
                                        }
                                    }
                                }
                                // b is passed through unchanged from the second value of
                                // cancelReasonsLiveData.
                                viewModel?.confirmQuitConsultation(list, b)
                            }
                        }
                    }
                )
            )
            .build()
            .show()
    }

    /**
     * 患者信息
     */
    private fun togglePatientInfoPopup() {
        // Builds the popup only when the field is null, which happens after every order update or
        // pause.
        if (patientInfoPopup == null) {
            patientInfoPopup = PopupWindow(this)
            val contentView = LayoutInflater.from(this).inflate(R.layout.pop_patient_info, null)
            val recyclerView = contentView.findViewById<RecyclerView>(com.renvitec.docwenzhou2.R.id.recyclerView)
            val color = 0x20808199
            // The adapter receives the patientInfoList present at build time; the rebuild after
            // each reset keeps it current.
            recyclerView.adapter = ChatPagePatientInfoAdapter(
                viewModel?.patientInfoList,
                PopupItemClickListener(recyclerView, this)
            )
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.HORIZONTAL, false
            )
            recyclerView.addItemDecoration(
                RecyclerViewItemDivider().setDividerWith(0).setDividerColor(0)
                    .setFirstMargin(ViewUtils.dpToPx(10F)).setLastMargin(ViewUtils.dpToPx(10F))
            )
            // These record where the finger went down, shared with the touch listener's closure.
            var mX = 0f
            var mY = 0f
            recyclerView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        mX = event.x
                        mY = event.y
                    }
                    // An up event within 5 px of the down point on both axes, on a view with a
                    // non-zero id, counts as a tap and closes the popup. Returning false still
                    // lets the RecyclerView scroll and snap.
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (v.id != 0) {
                            if (abs(mX - event.x) <= 5f && abs(mY - event.y) <= 5f) {
                                patientInfoPopup?.dismiss()
                            }
                        }
                    }
                    return false
                }
            })
            // Makes the horizontal patient cards settle one page at a time.
            val pagerSnapHelper = PagerSnapHelper()
            pagerSnapHelper.attachToRecyclerView(recyclerView)
            (ShadowChildBackDrawable(contentView.context).apply {
                childCornerRadius = ViewUtils.dpToPx(8F)
                shadowColor = color
                spread = ViewUtils.dpToPx(2F)
                shadowOffsetY = ViewUtils.dpToPx(8F)
                attachedParentView = recyclerView
                setParentBackgroudColor(Color.TRANSPARENT)
            }).also {
                recyclerView.background = it
            }
            // Tapping the dimmed area around the cards closes the popup.
            contentView.findViewById<View>(R.id.backgroundView).setOnClickListener {
                patientInfoPopup?.dismiss()
            }
            patientInfoPopup?.contentView = contentView
            patientInfoPopup?.width = ViewUtils.getScreenWidth()
            // The popup fills the space from the tip bar's bottom edge to the bottom of the
            // window; for example, a 2000 px decor view with the tip bar ending at 400 px gives a
            // 1600 px popup.
            val outRect = Rect()
            mBinding.layoutTip.getGlobalVisibleRect(outRect)
            patientInfoPopup?.height = window.decorView.height - outRect.bottom
            patientInfoPopup?.isOutsideTouchable = true
            patientInfoPopup?.isFocusable = true
            // Together with the outside-touchable and focusable flags, the transparent background
            // lets touches outside the popup and the back key dismiss it.
            patientInfoPopup?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
            // A local copy lets the dismiss listener reach this popup even after the field has
            // been reset to null.
            val pop = patientInfoPopup
            patientInfoPopup?.setOnDismissListener {
                pop?.contentView?.let { contentView ->
                    val recyclerView =
                        contentView.findViewById<RecyclerView>(com.renvitec.docwenzhou2.R.id.recyclerView)
                    // On dismiss the list returns to its first card, so the next open starts at
                    // the first patient.
                    recyclerView?.scrollToPosition(0)
                }
            }
        }
        // Works as a toggle: a second call while the popup is showing closes it.
        patientInfoPopup?.let { popupWindow ->
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            } else {
                popupWindow.showAsDropDown(mBinding.layoutTip, 0, 0, Gravity.BOTTOM)
            }
        }
    }

    /**
     * A null anchor is ignored; otherwise the action menu opens above it.
     */
    override fun onPluginItemClick(chatType: Int, anchorView: View?) {
        anchorView?.let {
            showActionMenu(anchorView, chatType)
        }
    }

    private fun updateTitleViews(data: ChatStatusInfoData) {
        // The two-line title view is created and added to the toolbar once; later calls only
        // rewrite its text.
        if (chatTitleView == null) {
            val view = ToolBarDoubleTitleView(this)
            chatTitleView = view.titleView
            subTitleView = view.subTitleView
            view.titleView.setTextColor(Color.WHITE)
            view.subTitleView.setTextColor(resources.getColor(R.color.white_70))
            view.setTitleGravity(Gravity.START)
            addToLeftRightOfLeftView(view)
        }

        // The title is the bold name at 18 plus sex and age at 14, and the subtitle is consult and
        // prescription info at 12.
        SpanHonghuUtil.SpanBuilder()
            .appendStyle("${data.showName(false)}  ${data.getSexAndAge()}", Typeface.BOLD)
            .setAbsoluteSizeOfLast(data.showName(false), 18)
            .setAbsoluteSizeOfLast(data.getSexAndAge(), 14)
            .applyTo(chatTitleView)
        SpanHonghuUtil.SpanBuilder()
            .appendAbsoluteSize(data.consultAndRecipeInfo(), 12)
            .applyTo(subTitleView)
    }

    override fun customizeToolBarConfig(toolBarConfig: ToolBarConfig): ToolBarConfig {
        val backPop: ToolBarBackPop = createTextItem()
        backPop.text = "患者资料"
        backPop.textColor = Color.WHITE
        backPop.textSize = 14f
        // The toolbar's right item opens patient info and allows jumping straight to the detail
        // page; the left keeps the back arrow.
        backPop.onClickListener = { _ -> showPatientInfo(true) }
        toolBarConfig.rightItem = backPop
        return toolBarConfig
    }

    /**
     * A "left" swipe is consumed by clicking the toolbar's right view; any other direction,
     * including null, returns false.
     */
    override fun handleSwipe(direction: String?): Boolean {
        if ("left" == direction) {
            rightView?.performClick()
            return true
        }

        return false
    }

    private fun reloadConversation() {
        // Only requests the send-times config; the result arrives through sendTimesLiveData and
        // rebuilds the round buttons.
        viewModel?.getSendTimesConfig()
    }

    /**
     * 展示患者信息
     */
    private fun showPatientInfo(oneToDetailPatientInfo: Boolean = false) {
        // Without a ViewModel nothing happens.
        viewModel ?: return
        val patientInfoList = viewModel?.patientInfoList
        // When the list is missing, it is loaded first and the result comes back through
        // patientInfoLiveData, which calls onPatientInfoRequested with the same flag.
        if (patientInfoList.isNullOrEmpty()) {
            viewModel?.loadPatientInfo(oneToDetailPatientInfo, targetId, customPatientId)
        } else {
            onPatientInfoRequested(oneToDetailPatientInfo)
        }
    }

    /**
     * 根据订单情况显示不同状态下的IM界面
     */
    @SuppressLint("WrongConstant")
    private fun refreshChatStatus(retryRule: Boolean) {
        // Does nothing when no order is loaded.
        viewModel?.currentOrder?.also { data ->
            if ("0" == data.confirmStatus) {
                showConfirmedState(data)
            } else if ("1" == data.status) {
                getChatFragment()?.showFooter()
                mBinding.groupWaitLayout.visibility = View.GONE
                mBinding.layoutChatEnd.visibility = View.GONE
                // Only status "1" also refreshes the conversation info; the other branch shows the
                // same layout without that refresh.
                viewModel?.refreshConversationInfo(targetId)
            } else {
                getChatFragment()?.showFooter()
                mBinding.groupWaitLayout.visibility = View.GONE
                mBinding.layoutChatEnd.visibility = View.GONE
            }

            updateStatusView()
            updateTitleViews(data)

            // 同步用户信息
            if (retryRule) {
                // retryRule comes from the second value of orderLiveData; it is true on the
                // initial load and after a quit, and false after a recall.
                syncTeamUserInfo()
            }

            // Only has an effect once actionPopup exists.
            actionPopup?.showChatMenu()

            // The full menu is added only when status is "0", close is "1" and confirmStatus is
            // "1" or empty.
            if ("0" == data.status && data.close == "1" &&
                ("1" == data.confirmStatus || TextUtils.isEmpty(data.confirmStatus))
            ) {
                actionPopup?.showAllMenu()
            }

            //冲突校验
            showFamilyConflictDialog(data)
        }
    }

    /**
     * 待接受状态
     */
    private fun showConfirmedState(data: ChatStatusInfoData?) {
        data?.let {
            // Hides the input footer and shows the wait group, which holds the accept and quit
            // controls.
            getChatFragment()?.hideFooter()
            mBinding.groupWaitLayout.visibility = View.VISIBLE
            mBinding.layoutChatEnd.visibility = View.GONE
            ConsultTextHelper.setWaitText(mBinding.tvWaitTips, data)
        }
    }

    /**
     * 针对家庭关系的冲突校验
     */
    private fun showFamilyConflictDialog(data: ChatStatusInfoData?) {
        data ?: return
        val currentFamilyPatients = data.currentFamilyPatients
        // 携带 CustomPatientId 过来，并且 currentFamilyPatients 中找不到 CustomPatientId，则提示
        if (customPatientId.isNotEmpty() &&
            !currentFamilyPatients.isNullOrEmpty() &&
            !currentFamilyPatients.contains(customPatientId)
        ) {
            // Shown on every order update where the mismatch holds; only the confirm button is
            // visible because cancel is hidden below.
            CustomDialog.Builder(
                this,
                R.style.CustomDialog
            )
                .setCancelable(true)
                .setParams(ViewUtils.dpToPx(270F), ViewGroup.LayoutParams.WRAP_CONTENT).also { builder ->
                    val inflate =
                        LayoutInflater.from(this).inflate(
                            R.layout.dialog_custom_layout_default,
                            null
                        )
                    inflate.findViewById<TextView>(R.id.textViewTitle).apply { visibility = View.VISIBLE; text = "正在与同个手机号账户沟通" }
                    inflate.findViewById<TextView>(R.id.textViewMessage).text =
                        "您正在和同个手机号的${data.getUserRemark(false)}${data.phone}沟通，请先完成此次咨询"
                    inflate.findViewById<TextView>(com.telnerex.login.R.id.textViewCancel).visibility =
                        View.GONE
                    builder.setView(inflate)
                        .setBorder(
                            BorderInterface.obtain(
                                R.color.color_ffffff,
                                0,
                                ViewUtils.dpToPx(12F).toFloat()
                            )
                        )
                        .addClickListener(
                            ClickListenerBean.obtain(
                                com.renvitec.docwenzhou2.R.id.textViewConfirm,
                                true,
                                null
                            )
                        )
                        .build()
                        .show()
                }
        }
    }

    /**
     * 患者信息打开方式
     */
    private fun onPatientInfoRequested(oneToDetailPatientInfo: Boolean) {
        //单个数据时，打开详情页
        if (oneToDetailPatientInfo && viewModel?.patientInfoList?.size == 1) {
            // Opens the detail page directly only when the flag is set and there is exactly one
            // patient; otherwise the popup is toggled.
            PageInterceptor.openWebPageWithLife(
                this,
                "",
                viewModel?.patientInfoList?.get(0)?.jumpUrl, 0
            )
        } else {
            togglePatientInfoPopup()
        }
    }

    private fun syncTeamUserInfo() {
        // Fetches the target's IM user record, overwrites its name and avatar with the current
        // order's values and binds it back. Errors are ignored, and a null result is still passed
        // to bindUserInfo.
        BaseManager.getInstance().getUserInfo(targetId, "", object : ValueCallback2<UserInfo2?> {
            override fun onSuccess(t: UserInfo2?) {
                t?.let {
                    it.userName = viewModel?.currentOrder!!.xingming
                    it.avatarUrl = viewModel?.currentOrder!!.url
                }
                BaseManager.getInstance().bindUserInfo(t, targetId, NoOpImCallback())
            }

            override fun onError(code: Int, desc: String?) {}
        })
    }

    /**
     * Joins names with "|" between them, so ["a", "b", "c"] gives "a|b|c"; a null or empty list
     * gives "".
     */
    private fun joinTagNames(tagNames: List<String>?): String {
        val builder = StringBuilder()
        if (tagNames != null) {
            var k = 0
            while (k <= tagNames.size - 1) {
                builder.append(tagNames[k])
                if (k < tagNames.size - 1) {
                    builder.append("|")
                }
                k++
            }
        }
        return builder.toString()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.textViewQuit.onClick {
            // The ViewModel loads the cancel reasons, which then arrive through
            // cancelReasonsLiveData and open showQuitDialog.
            viewModel?.quitConsultation()
        }

        mBinding.textViewAccepts.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                viewModel?.acceptsConsultation(targetId)
            }
        })

        // Attaches the conversation fragment for this target before the status load, so that
        // refreshChatStatus can reach it through getChatFragment.
        configFragment(targetId, chatType, PrivateChatTXActivity::class.java.simpleName, R.id.fragment, chatListener)

        timeView = findViewById(R.id.text_view_time)
        statusView = findViewById(R.id.tvChatStatus)
        // The initial load passes retryRule true, which makes refreshChatStatus sync the target's
        // user info.
        viewModel?.loadChatStatus(true, targetId)
        ChatGuideHelper.showFirstGuide(this)

        mBinding.tvCustomGiven.onClick {
            showGiveRoundsDialog(chatType, targetId)
        }
    }

    override fun getMainCustomerId(): String {
        // Empty when no order is loaded; the same holds for getCustomerId.
        return viewModel?.currentOrder?.customerId ?: ""
    }

    override fun getCustomerId(): String {
        return viewModel?.currentOrder?.familyCustomerId ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The isRegistered guard prevents registering the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Handles only private messages from this chat's target. While the pending flag is set and the
     * order has a dingdanhao and huifubz "0", the first message whose extra parses and is not
     * marked source "server" clears the flag and reports the reply. An unparsable extra returns
     * early and keeps the flag set.
     */
    fun onEventMainThread(messageEvent: MessageEvent?) {
        if (messageEvent != null && messageEvent.message != null &&
            Conversation.ConversationType.PRIVATE == messageEvent.message.conversationType
        ) {
            val senderId = messageEvent.message.targetId
            if (targetId == senderId) {
                if (viewModel == null)
                    return
                val data =  viewModel!!.currentOrder ?: return
                val msg = messageEvent.message
                val extra = msg.extra
                if (orderMessagePending && !TextUtils.isEmpty(data.dingdanhao) && "0" == data.huifubz) {
                    if (msg != null) {
                        val extraMap = SmartGsonUtil.toMapSS(extra)
                        if (extraMap == null) return
                        if (extraMap.containsKey("source") && "server" == extraMap["source"]) {
                            return
                        }
                        orderMessagePending = false
                        viewModel?.updateReplyFlag(data.dingdanhao)
                    }
                }
            }
        }
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        // Every order update discards the cached popup, so it is rebuilt against fresh data.
        viewModel?.orderLiveData?.observe(this, Observer {
            patientInfoPopup = null
            refreshChatStatus(it.second)
        })

        viewModel?.patientInfoLiveData?.observe(this, Observer {
            it ?: return@Observer
            onPatientInfoRequested(it.second)
        })

        // 退出咨询
        viewModel?.cancelReasonsLiveData?.observe(this, Observer {
            // Null parts default to an empty reason list and an empty string.
            showQuitDialog(it.first ?: ArrayList(), it.second ?: "")
        })

        // 退出成功
        viewModel?.quitSuccessLiveData?.observe(this, Observer {
            // After a successful quit the wait group is hidden and the status is reloaded with a
            // user info sync.
            mBinding.groupWaitLayout.visibility = View.GONE
            viewModel?.loadChatStatus(true, targetId)
        })

        //给诊次数列表 监听
        viewModel?.sendTimesLiveData?.observe(this, Observer { data ->
            buildRoundButtons(data, chatType, targetId)
        })

        //服务结束 咨询回合 监听
        viewModel?.chatEndLiveData?.observe(this, Observer { durationList ->
            if (durationList.isNullOrEmpty()) {
                // An empty or null list only logs; a non-empty one switches to the end-of-service
                // layout and loads the round options.
                XLog2.error("不用显示赠送回合数！！！")
            } else {
                getChatFragment()?.hideFooter()
                mBinding.groupWaitLayout.visibility = View.GONE
                mBinding.layoutChatEnd.visibility = View.VISIBLE
                reloadConversation()
            }
        })
    }

    override fun createChatFragment(): BaseConversationFragment {
        // Supplies the fragment subclass that reacts when the patient's user info loads.
        return MyPrivateChatFragment()
    }

    /**
     * 触发会话界面刷新
     */
    fun onEventMainThread(event: RefreshEvent?) {
        // Translates a RefreshEvent into a SyncEvent for other subscribers.
        val syncEvent = SyncEvent()
        EventBus.getDefault().post(syncEvent)
    }

    override fun onPause() {
        super.onPause()
        // The popup is closed and dropped on pause, so a resumed screen never shows a stale one.
        patientInfoPopup?.also {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        patientInfoPopup = null
    }

    /**
     * 消息撤回事件
     */
    fun onEventMainThread(event: MessageRecallEvent?) {
        // Only recalls by this chat's target reload the status, and they skip the user info sync.
        if (event != null && targetId == event.sendUserId) {
            viewModel?.loadChatStatus(false, targetId)
        }
    }

    fun onEventMainThread(placeholder: Placeholder?) {
        if (placeholder != null) {
            lastEvent = placeholder
        }
    }

    /**
     * When user info loads for a message sent by the chat target, the activity's patient info is
     * opened with the detail jump allowed.
     */
    class MyPrivateChatFragment : PrivateConversationFragment() {
        override fun onUserInfoLoaded(holder: WMIMUIViewHolder?, msg: RawMessage?) {
            super.onUserInfoLoaded(holder, msg)
            val senderId = msg?.sourceMessage?.message?.sender ?: ""
            (activity as? PrivateChatTXActivity)?.let {
                if (senderId == it.targetId) {
                    ((activity as? PrivateChatTXActivity)?.showPatientInfo(true))
                }
            }
        }
    }

    companion object {
        /**
         * Intent extra keys; the values are written in createIntent.
         */
        private const val EXTRA_CUSTOM_PATIENT_ID = "my_custom_patient_id"
        private const val EXTRA_COME_FROM_QUICK = "come_from_quick"

        /**
         * 启动私聊界面
         *
         * @param context      上下文
         * @param targetUserId 聊天对象ID
         * @param chatTitle    聊天名称 无需调用者传递
         */
        @JvmStatic
        fun start(
            context: Context, targetUserId: String?, chatTitle: String? = "",
            customPatientId: String? = ""
        ) {
            // A null intent means invalid input, and the call then does nothing.
            val intent = createIntent(context, targetUserId, chatTitle, customPatientId) ?: return
            context.startActivity(intent)
        }

        /**
         * 获取私聊界面Intent
         *
         * @param context      上下文
         * @param targetUserId 聊天对象ID
         * @param chatTitle    聊天名称 无需调用者传递
         */
        @JvmStatic
        fun createIntent(
            context: Context?, targetUserId: String?, chatTitle: String? = "",
            customPatientId: String? = ""
        ): Intent? {
            // A null context or a missing target id produces no intent.
            if (context == null || targetUserId.isNullOrEmpty()) {
                return null
            }

            val intent = Intent(context, PrivateChatTXActivity::class.java)
            intent.putExtra("params_target_id", targetUserId)
            intent.putExtra("params_title", StringUtils.nullToEmpty(chatTitle))
            intent.putExtra(EXTRA_CUSTOM_PATIENT_ID, StringUtils.nullToEmpty(customPatientId))
            // Launches from the fast-reply screen are marked with an extra boolean.
            if (context is ConsultingFastReplyActivity) {
                intent.putExtra(EXTRA_COME_FROM_QUICK, true)
            }
            // IntentFlag 兼容 Application Context
            if (context !is Activity) {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }
    }
}
