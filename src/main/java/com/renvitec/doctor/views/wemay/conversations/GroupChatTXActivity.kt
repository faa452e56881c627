/*
 * Runs a group consultation chat screen. It reads the target id and a member id from the launching
 * intent, hosts a group conversation fragment, and asks the view model for the chat status. The
 * observers in onViewModelReady then switch between the waiting, ended and active layouts, refresh
 * the toolbar, and open dialogs for quit reasons, patient info and round giving. Bus events about
 * messages and recalls for this group either reload the status quietly or send a one-time
 * reply-flag update. The companion builds the launching intent and refuses a null context or an
 * empty target id.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixsavan.wemay.lib.wmim_kit.base.BaseConversationFragment
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.WMIMUIViewHolder
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.fragment.GroupConversationFragment
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage
import com.renvitec.base.util.StringUtils
import com.renvitec.base.util.ViewUtils
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.GroupChatTxActivityBinding
import com.renvitec.doctor.face.event.ChatPageEvent
import com.renvitec.doctor.models.entity.ActionInfo
import com.renvitec.doctor.models.entity.ChatStatusInfoData
import com.renvitec.doctor.models.entity.ContentItem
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
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.frame.annotation.ActivityConfig
import com.renvitec.frame.annotation.WindowConfig
import com.renvitec.frame.toolbar.createTextItem
import com.renvitec.frame.toolbar.ToolBarBlueAnnotation
import com.renvitec.frame.toolbar.ToolBarConfig
import com.renvitec.frame.toolbar.view.ToolBarDoubleTitleView
import com.renvitec.frame.utils.onClick
import com.renvitec.frame.viewmodel.BaseLceViewModel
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


/**
 * 群聊页
 */
@ActivityConfig(statusBarMode = 1, registerEventBus = false, umengName = "SG单聊页-群聊")
@ToolBarBlueAnnotation(title = "", bottomLineVisible = false, customBackPop = true)
@WindowConfig(statusBarColor = "#1492FF")
class GroupChatTXActivity : AbstractChatActivity<GroupChatTXViewModel, GroupChatTxActivityBinding>() {


    /* 会话id which param-name = params_target_id */
    internal val targetId by lazy {
        // Falls back to an empty string when the extra is absent. buildIntent never produces an
        // intent without an id, but a direct launch could, and then every view-model call and
        // event filter compares against the empty string.
        intent.getStringExtra("params_target_id") ?: ""
    }

    /* 会话标题 which param-name = params_title */
    private val chatTitle by lazy {
        intent.getStringExtra("params_title")
    }

    /* 我的成员id */
    private val customPatientId by lazy {
        // When this is empty, showFamilyConflictDialog never shows its dialog, because the member
        // check is skipped.
        intent.getStringExtra(EXTRA_CUSTOM_PATIENT_ID) ?: ""
    }

    /* 患者资料 弹窗 */
    private var patientInfoPopup: PopupWindow? = null

    /* 面板 结束服务 菜单弹窗 */
    private var endConsultPopup: ChatMenuPopupWindow? = null

    /* 面板 赠送回合数号码 弹窗 */
    private var givenNumbersDialog: ComAlertDialog? = null

    /* 标题 */
    private var mTvBigTitleView: TextView? = null

    /* 副标题 */
    private var subTitleView: TextView? = null

    /* 回合数 */
    internal var defaultRound: Int = 3

    /* 是否仍需更新回复标记 */
    private var pendingOrderCheck: Boolean = true

    /* 最近收到的聊天页事件 */
    private var lastChatEvent: ChatPageEvent? = null


    /**
     * Reads the view model's current chat status on every access, so it is null until a status has
     * been delivered, or when there is no view model.
     */
    val consultInfo: ChatStatusInfoData?
        get() = viewModel?.getChatStatusValue()


    /**
     * Uses the first entry of currentFamilyPatients and returns an empty string when there is no
     * status, the list is null or the list is empty.
     */
    override fun getCustomerId(): String {
        return viewModel?.getChatStatusValue()?.currentFamilyPatients?.firstOrNull() ?: ""
    }

    /**
     * Returns an empty string when the status or its customerId is missing.
     */
    override fun getMainCustomerId(): String {
        return viewModel?.getChatStatusValue()?.customerId ?: ""
    }


    /**
     * Wires the quit, accept and custom-give buttons, then attaches the chat fragment. It then
     * requests the status with a loading dialog; that status arrives later through
     * getChatStatusLiveData and drives updateConsultStatus.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.textViewQuit.onClick { viewModel?.quitConsultation() }
        mBinding.textViewAccepts.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                viewModel?.acceptsConsultation(targetId)
            }
        })
        loadConversation()
        refreshOrderInfo(true)
        ChatGuideHelper.showFirstGuide(this)
        // defaultRound is passed here as the chatTpe argument, which sendGiveRound forwards to
        // ChatNewToolsManager.
        mBinding.tvCustomGiven.onClick { showGivenNumbersFor(defaultRound, targetId) }
    }

    /**
     * Each observer is bound to this activity's lifecycle, so updates only reach the views while
     * the activity is active.
     */
    override fun onViewModelReady() {
        super.onViewModelReady()

        viewModel?.getChatStatusLiveData()?.observe(this) {
            // Dropping the cached popup makes togglePatientInfoPopup rebuild it, so the next open
            // builds its adapter from the current patient info instead of the list captured when
            // the popup was first built.
            patientInfoPopup = null
            // The pair's second value is passed on as showLoadingDialog. It decides whether a
            // status of "0" triggers one more quiet reload.
            updateConsultStatus(it.second)
        }
        // Each delivery builds a new bottom dialog from the reason list, with the quit parameter
        // carried through to confirmQuitConsultation.
        viewModel?.getQuitReasonsLiveData()?.observe(this) { showQuitConsultDialog(it.first, it.second) }
        // After a successful quit, the waiting layout is hidden and the status is reloaded with a
        // loading dialog, which runs updateConsultStatus again.
        viewModel?.getQuitSuccessLiveData()?.observe(this) {
            mBinding.groupWaitLayout.visibility = View.GONE
            viewModel?.loadChatStatus(true, targetId)
        }
        viewModel?.getPatientInfoLiveData()?.observe(this) {
            // A null delivery is ignored, so nothing opens.
            if (it == null) return@observe
            showPatientInfoOrDetail(it.second)
        }
        // Every delivery rebuilds the whole quick-give row. A null list leaves only the label.
        viewModel?.getSendTimesLiveData()?.observe(this) { showGiveRoundButtons(it, defaultRound, targetId) }
        viewModel?.getReasonOptionsLiveData()?.observe(this) {
            // A non-empty option list switches to the ended panel: the footer is hidden, the
            // waiting layout is hidden, the end layout is shown, and the round options are then
            // requested. A null or empty list only logs.
            if (it.isNullOrEmpty().not()) {
                getChatFragment()?.hideFooter()
                mBinding.groupWaitLayout.visibility = View.GONE
                mBinding.layoutChatEnd.visibility = View.VISIBLE

                loadGivenRounds()
            } else
                XLog2.error("不用显示赠送回合数！！！")
        }
    }

    override fun createChatFragment(): BaseConversationFragment {
        // Returns the nested subclass so that its onUserInfoLoaded hook applies to this screen.
        return MyGroupChatFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registers before super.onCreate, so events posted while the base class sets up can
        // already reach the onEventMainThread handlers. The isRegistered check keeps the activity
        // from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        super.onCreate(savedInstanceState)
    }


    override fun onDestroy() {
        // Unregisters before super.onDestroy, so no handler runs against a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Follows the bus's onEventMainThread naming, which delivers on the main thread. Any refresh
     * event, including a null one, is answered by posting a SyncEvent.
     */
    fun onEventMainThread(event: ConversationEvents.RefreshEvent?) {
        EventBus.getDefault().post(ConversationEvents.SyncEvent())
    }


    /**
     * Dismisses and drops the patient popup, so the next open after resuming builds a fresh one.
     */
    override fun onPause() {
        super.onPause()
        if (this.patientInfoPopup?.isShowing == true)
            this.patientInfoPopup?.dismiss()
        this.patientInfoPopup = null
    }

    fun onEventMainThread(event: ConversationEvents.MessageRecallEvent?) {
        // Only recall events for this group reload the status, and they do so without a loading
        // dialog.
        if (event != null && targetId == event.targetId) {
            refreshOrderInfo(false)
        }
    }

    fun onEventMainThread(event: ChatPageEvent?) {
        // Null events keep the previous value.
        if (event != null) lastChatEvent = event
    }

    /**
     * Sends updateReplyFlag at most once per activity instance. The message must be a group
     * message for this target, an order number must exist, huifubz must be "0", and the extra must
     * not mark the source as server.
     */
    fun onEventMainThread(event: ConversationEvents.MessageEvent?) {
        val message = event?.message
        if (message != null && Conversation.ConversationType.GROUP == message.conversationType && targetId == message.targetId) {
            viewModel?.getChatStatusValue()?.let {
                // This return exits the whole handler, not just the let block, because let is
                // inline.
                if (TextUtils.isEmpty(it.dingdanhao)) return
                if (pendingOrderCheck.not()) return

                if ("0" == it.huifubz) {

                    // 服务器 通知的 不算
                    val extra = parseExtraMap(message.extra)
                    // A message whose extra is {"source":"server"} returns here with
                    // pendingOrderCheck still true, so the next non-server message can still
                    // trigger the update.
                    if (extra.containsKey("source") && "server" == extra["source"]) return

                    // Cleared before the request is sent, so later messages skip the update
                    // whatever the outcome of that request.
                    pendingOrderCheck = false
                    viewModel?.updateReplyFlag(it.dingdanhao)
                }
            }
        }
    }

    fun giveRounds(round: Int) {
        // Public entry that forwards the chosen round count for this group to followUpVisit.
        viewModel?.followUpVisit(targetId, round)
    }

    /* 数据加载 ************************************************* */

    private fun loadConversation() {
        // Attaches the conversation fragment into R.id.fragment for this target. It passes
        // defaultRound, this class's simple name, an empty callback and false.
        configFragment(targetId, defaultRound, GroupChatTXActivity::class.java.simpleName, R.id.fragment, {}, false)
    }

    /**
     * The flag only controls the loading dialog; the result always flows through
     * getChatStatusLiveData.
     */
    private fun refreshOrderInfo(showLoadingDialog: Boolean) {
        viewModel?.loadChatStatus(showLoadingDialog, targetId)
    }

    private fun loadGivenRounds() {
        viewModel?.getSendTimesConfig()
    }

    /* ********************************************************* */

    /* 解析消息 extra 为 Map，失败时返回空 Map */
    private fun parseExtraMap(json: String?): Map<String, String> {
        // A null or empty input gives null, and the final elvis turns that into an empty map. So a
        // message without an extra is treated as not coming from the server.
        val map: Map<String, String>? = if (!TextUtils.isEmpty(json)) {
            try {
                // The JSON literal null makes fromJson return null. Malformed JSON, or a value
                // Gson cannot read as a string such as a nested object, throws and gives an empty
                // map.
                Gson().fromJson<Map<String, String>>(json, StringMapTypeToken().type)
            } catch (e: Exception) {
                HashMap()
            }
        } else {
            null
        }
        return map ?: HashMap()
    }


    /**
     * Builds a bottom dialog with one toggle button per reason, tagged with the reason id. On
     * confirm, the ids of the checked buttons are collected and sent with quitParam.
     */
    private fun showQuitConsultDialog(info: ArrayList<ContentItem>, quitParam: String) {
        val builder = CustomDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_quit_consulation, null)
        val layoutButtons = view.findViewById<FlexboxLayout>(R.id.layoutButtons)
        // Clears whatever the inflated layout holds before the reason buttons are added.
        layoutButtons.removeAllViews()
        for (item in info) {
            val button = CanCancelRadioButton(this)
            button.setBackgroundResource(R.drawable.bg_quit_consulation_cause)
            button.setTextColor(ContextCompat.getColorStateList(this, R.color.text_color_checked_18a2ff_unchecked_353b4d))
            button.gravity = Gravity.CENTER
            button.includeFontPadding = false
            button.textSize = 16f
            button.tag = item.id
            button.text = item.content
            button.buttonDrawable = null
            button.isChecked = false
            button.isSingleLine = true
            button.ellipsize = TextUtils.TruncateAt.END
            // Each button is half of the screen width less 42dp, so two fit per row in the
            // flexbox. For example, on a 1080px screen at density 3, 42dp is 126px, giving (1080 -
            // 126) / 2 = 477px per button and 46dp (138px) of height.
            layoutButtons.addView(button, (ViewUtils.getScreenWidth() - ViewUtils.dpToPx(42f)) / 2, ViewUtils.dpToPx(46f))
        }
        // The close button is registered with a null listener, so it only ends the dialog. No
        // reasons are sent.
        builder.setView(view).setGravity(Gravity.BOTTOM).setParams(ViewUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT).setCancelable(true).addClickListener(ClickListenerBean.obtain(R.id.imageViewClose, true, null))
                .addClickListener(
                    ClickListenerBean.obtain(
                        R.id.textViewConfirm,
                        true,
                        object : OnClickListener {
                            override fun onClick(dialog: DialogInterface, view: View) {
                                if (dialog is CustomDialog) {
                                    // Reads the buttons from the shown dialog's own view, not the
                                    // layoutButtons variable captured at build time.
                                    val localLayoutButtons = dialog.findViewById<FlexboxLayout>(R.id.layoutButtons)
                                    val list: MutableList<Any> = ArrayList()
                                    val size = localLayoutButtons.childCount
                                    for (i in 0..size) {
                                        val childAt = localLayoutButtons.getChildAt(i)
                                        if (childAt is CanCancelRadioButton) {
                                            if (childAt.isChecked) {
                                                // The tag holds item.id, so the list carries reason
                                                // ids rather than display text.
                                                list.add(childAt.tag)
                                            }
                                        }
                                    }
                                    viewModel?.confirmQuitConsultation(ArrayList(list), quitParam)
                                }
                            }
                        })
                ).build().show()
    }


    /**
     * When the cached patient info is null or empty, it asks the view model to load it. The result
     * returns through getPatientInfoLiveData, whose second value is this flag. Otherwise it uses
     * the cache directly.
     */
    internal fun showPatientInfo(oneToDetailPatientInfo: Boolean = false) {
        if (viewModel?.getPatientInfoValue().isNullOrEmpty()) {
            viewModel?.loadPatientInfo(oneToDetailPatientInfo, targetId)
        } else {
            showPatientInfoOrDetail(oneToDetailPatientInfo)
        }
    }

    private fun showPatientInfoOrDetail(oneToDetailPatientInfo: Boolean) {
        // With the detail flag set and exactly one patient, that patient's page opens directly.
        // With two or more patients, or without the flag, the popup is toggled instead.
        if (oneToDetailPatientInfo) {
            viewModel?.getPatientInfoValue()?.let {
                if (it.size == 1) {
                    PageInterceptor.openWebPageWithLife(this, "", it[0].jumpUrl, 0)
                    return
                }
            }
        }
        togglePatientInfoPopup()
    }


    /**
     * Builds the popup lazily, once per cache cycle, from the patient info held at build time.
     * Later calls only show or dismiss it until the status observer or onPause clears it.
     */
    private fun togglePatientInfoPopup() {
        if (patientInfoPopup == null) {
            val popup = PopupWindow(this)
            val view = LayoutInflater.from(this).inflate(R.layout.pop_patient_info, null)
            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            // adapter
            recyclerView.adapter = ChatPagePatientInfoAdapter(viewModel?.getPatientInfoValue()) { _, jumpUrl ->
                PageInterceptor.openWebPageWithLife(recyclerView.context, "", jumpUrl as String, 0)
                patientInfoPopup?.dismiss()
            }
            // A horizontal list combined with PagerSnapHelper settles on one card at a time after
            // a swipe.
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.addItemDecoration(
                RecyclerViewItemDivider()
                    .setDividerWith(0)
                    .setDividerColor(Color.TRANSPARENT)
                    .setFirstMargin(ViewUtils.dpToPx(10f))
                    .setLastMargin(ViewUtils.dpToPx(10f))
            )
            var positionX = 0f
            var positionY = 0f
            // Treats a touch as a tap when the up event lands within 5px of the down event on both
            // axes. For example, down at (100,40) and up at (103,42) dismisses, but up at (160,40)
            // is a swipe and the popup stays. Returning false lets the list scroll and its items
            // still receive clicks.
            recyclerView.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    positionX = event.x
                    positionY = event.y
                }
                if (event.action == MotionEvent.ACTION_UP && v.id != 0) {
                    if (Math.abs(positionX - event.x) <= 5f && Math.abs(positionY - event.y) <= 5f) {
                        patientInfoPopup?.dismiss()
                    }
                }
                false
            }
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
            // The shadow drawable is attached to the recycler view and used as its background, so
            // the shadow follows the list's children.
            val viewBackgroundDrawable = ShadowChildBackDrawable(view.context)
            viewBackgroundDrawable.setChildCornerRadius(ViewUtils.dpToPx(8f))
            viewBackgroundDrawable.setShadowColor(0x20808199)
            viewBackgroundDrawable.setSpread(ViewUtils.dpToPx(2f))
            viewBackgroundDrawable.setShadowOffsetY(ViewUtils.dpToPx(8f))
            viewBackgroundDrawable.setAttachedParentView(recyclerView)
            viewBackgroundDrawable.setParentBackgroudColor(Color.TRANSPARENT)
            recyclerView.background = viewBackgroundDrawable

            // A tap on the area behind the cards dismisses the popup.
            view.findViewById<View>(R.id.backgroundView).setOnClickListener {
                patientInfoPopup?.dismiss()
            }

            popup.contentView = view
            popup.width = ViewUtils.getScreenWidth()
            val rect = Rect()
            mBinding.layoutTip.getGlobalVisibleRect(rect)
            // The popup fills from the bottom of layoutTip down to the bottom of the window's decor
            // view; layoutTip must be laid out, or the rect is empty and the height uses a zero bottom.
            popup.height = window.decorView.height - rect.bottom
            // With an outside-touchable, focusable popup that has a background drawable set,
            // touches outside and the back key dismiss it.
            popup.isOutsideTouchable = true
            popup.isFocusable = true
            popup.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
            // Resets the list to the first card on every dismissal, so a reopen always starts at
            // the beginning.
            popup.setOnDismissListener {
                popup.contentView?.findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
            }
            patientInfoPopup = popup
        }
        // Acts as a toggle: a second call while showing hides the popup.
        patientInfoPopup?.let {
            if (it.isShowing) {
                it.dismiss()
            } else {
                it.showAsDropDown(mBinding.layoutTip, 0, 0, Gravity.BOTTOM)
            }
        }
    }


    private fun showEndServiceMenu(anchorView: View, chatType: Int) {
        // The menu popup is created once and reused. Its confirm dialog only appears when a chat
        // status has been loaded, and its positive button calls closeChat for this group.
        if (endConsultPopup == null) {
            endConsultPopup = ChatMenuPopupWindow(this, targetId, targetId, false)
                .setListener(object : ChatMenuPopupWindow.ActionListener {
                    override fun onAction() {
                        viewModel?.let { model ->
                            if (model.getChatStatusValue() != null) {
                                AlertDialog.Builder(this@GroupChatTXActivity)
                                    .setMessage(getString(R.string.im_end_service_conent))
                                    .setNegativeButton(getString(R.string.im_end_service_no), null)
                                    .setPositiveButton(getString(R.string.im_end_service_yes)) { _, _ ->
                                        viewModel?.closeChat(targetId)
                                    }.create().show()
                            }
                        }
                    }
                })
        }
        // The remark is refreshed on every open, so it reflects the latest practiceInstitutionId,
        // or an empty string when there is none.
        endConsultPopup?.setRemark(viewModel?.getChatStatusValue()?.practiceInstitutionId ?: "")
        endConsultPopup?.showPopupAtViewTop(anchorView, true)
    }

    override fun handleSwipe(direction: String?): Boolean {
        // A left swipe clicks the right toolbar view and reports that it was handled. Any other
        // direction, including null, returns false.
        if ("left" == direction) {
            rightView?.performClick()
            return true
        }
        return false
    }

    override fun onPluginItemClick(chatType: Int, view: View?) {
        // A null view is ignored, so the menu needs an anchor.
        view?.let { showEndServiceMenu(it, chatType) }
    }

    /*结束咨询 赠送给定的回合数  start*/

    internal fun showGivenNumbersFor(chatTpe: Int, chatTargetId: String) {
        // Shared holder that the picker listener writes and the confirm click reads. It starts at
        // 3, which matches scrolling the picker to position 2 of the list 1..99, whose value is 3.
        val customNumbers = AtomicReference<Int?>(3)
        if (givenNumbersDialog == null) {
            val list: MutableList<Int> = ArrayList()
            val dialogView = LayoutInflater.from(this).inflate(R.layout.chat_given_numbers_dialog_layout, null)
            dialogView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                givenNumbersDialog?.cancel()
            }
            dialogView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                givenNumbersDialog?.cancel()
                // Cancels the dialog first, then sends the picked count. The holder only ever
                // receives an Int, so the non-null assertion holds.
                sendGiveRound(customNumbers.get()!!, chatTpe, chatTargetId)
            }
            val sv = dialogView.findViewById<DateScrollView>(R.id.data_scroll_view)
            sv.setOnItemSelectListener(DateScrollListener(customNumbers))
            sv.scrollToPosition(2)
            // The picker offers the counts 1 to 99, and the dialog is built only once and then
            // reused on later calls.
            for (i in 1..99) {
                list.add(i)
            }
            sv.setDataList(list)
            givenNumbersDialog = ComAlertDialog(this, dialogView, ComAlertDialog.LocationView.BOTTOM)
        }
        givenNumbersDialog?.show()
    }

    private fun showGiveRoundButtons(list: List<Int>?, chatTpe: Int, chatTargetId: String) {
        // The Paint serves only as a holder for the value 14, which is then applied as each view's
        // text size in sp.
        val paint = Paint()
        paint.textSize = 14f
        val llGiveNowLayout = mBinding.llGiveNowLayout
        llGiveNowLayout.removeAllViews()
        val textView = TextView(this)
        textView.text = "立即赠送"
        textView.textSize = paint.textSize
        textView.setTextColor(textView.resources.getColor(R.color.color_a1a7b3))
        llGiveNowLayout.addView(textView)
        // A single LayoutParams instance is shared by all buttons: 63dp by 28dp with an 8dp left
        // margin.
        val lp = LinearLayoutCompat.LayoutParams(ViewUtils.dpToPx(63f), ViewUtils.dpToPx(28f))
        lp.leftMargin = ViewUtils.dpToPx(8f)
        list?.let {
            for (n in it) {
                val tv = BorderTextView(this)
                // For the list [1, 3, 5], the row shows the label followed by "1 回合", "3 回合" and
                // "5 回合". Each button sends its own count.
                tv.text = "$n 回合"
                tv.textSize = paint.textSize
                tv.setTextColor(tv.resources.getColor(R.color.color_1492FF))
                tv.setStrokeColor(tv.resources.getColor(R.color.color_1492FF))
                tv.setStrokeWidth(ViewUtils.dpToPx(0.5f))
                tv.setCornerRadius(ViewUtils.dpToPx(14f))
                tv.maxLines = 1
                tv.layoutParams = lp
                tv.setOnClickListener {
                    sendGiveRound(n, chatTpe, chatTargetId)
                }
                llGiveNowLayout.addView(tv)
            }
        }
    }

    private fun sendGiveRound(n: Int, chatTpe: Int, chatTargetId: String) {
        val param = ActionInfo()
        param.jumpType = "1"
        param.actionCode = "221"
        // The count is embedded as a JSON string. For example, n = 5 gives {"giveRoundNo":"5"}.
        param.jumpData = "{\"giveRoundNo\":\"$n\"}"
        ChatNewToolsManager.startChatTools(this, "2012", param, chatTpe, chatTargetId, viewModel as BaseLceViewModel)
    }

    /*结束咨询 赠送给定的回合数  end*/

    private fun updateToolbarTitle(data: ChatStatusInfoData) {
        // The double-title view is created and added only once, and later calls just restyle the
        // existing title views.
        if (null == mTvBigTitleView) {
            val doubleView = ToolBarDoubleTitleView(this)
            mTvBigTitleView = doubleView.titleView
            subTitleView = doubleView.subTitleView
            doubleView.titleView.setTextColor(Color.WHITE)
            doubleView.subTitleView.setTextColor(resources.getColor(R.color.white_70))
            doubleView.setTitleGravity(Gravity.START)
            addToLeftRightOfLeftView(doubleView, false)
        }
        // The title is the bold name, two spaces, then sexAndAge, with the name at size 18 and
        // sexAndAge at size 14. The subtitle uses size 12.
        SpanHonghuUtil.SpanBuilder().appendStyle(data.showName(true) + "  " + data.sexAndAge, Typeface.BOLD).setAbsoluteSizeOfLast(data.showName(true), 18).setAbsoluteSizeOfLast(data.sexAndAge, 14).applyTo(mTvBigTitleView)
        SpanHonghuUtil.SpanBuilder().appendAbsoluteSize(data.consultAndRecipeInfo(), 12).applyTo(subTitleView)
    }

    @SuppressLint("WrongConstant")
    private fun updateConsultStatus(showLoadingDialog: Boolean) {
        // The layout is chosen by confirmStatus "0" first (waiting), then status "0" (both panels
        // hidden, footer hidden), and otherwise the footer is shown. The common tip, title and
        // menu updates run for every branch.
        viewModel?.let { model ->
            model.getChatStatusValue()?.let { statusInfo ->
                when {
                    //未接单
                    "0" == statusInfo.confirmStatus -> {
                        getChatFragment()?.hideFooter()
                        mBinding.groupWaitLayout.visibility = View.VISIBLE
                        mBinding.layoutChatEnd.visibility = View.GONE
                        ConsultTextHelper.setWaitText(mBinding.tvWaitTips, statusInfo)
                    }
                    "0" == statusInfo.status -> {
                        getChatFragment()?.hideFooter()
                        mBinding.groupWaitLayout.visibility = View.GONE
                        mBinding.layoutChatEnd.visibility = View.GONE
                        // Status "0" triggers one quiet consult info refresh after a loading-dialog
                        // load; the quiet refresh does not trigger another.
                        if (showLoadingDialog) viewModel?.loadChatStatus(false, targetId)
                    }
                    else -> {
                        getChatFragment()?.showFooter()
                        mBinding.groupWaitLayout.visibility = View.GONE
                        mBinding.layoutChatEnd.visibility = View.GONE
                    }
                }
                // The tip bar becomes visible on the first status. The patient popup is positioned
                // and sized from it.
                mBinding.layoutTip.visibility = View.VISIBLE
                mBinding.tvChatStatus.text = statusInfo.statusDesc
                ConsultTextHelper.setConsultStatusText(mBinding.tvDeathLine, statusInfo)
                updateToolbarTitle(statusInfo)
                // Affects the end-service menu only after it has been opened once, since before
                // that it is null.
                endConsultPopup?.showChatMenu()
                if ("1" == statusInfo.status && "1" == statusInfo.close) {
                    // With status "1" and close "1", showAllMenu is called when confirmStatus is
                    // "1", null or empty. For example, confirmStatus "2" makes shouldShowAllMenu
                    // true, and the full menu is not forced.
                    val shouldShowAllMenu = (("1" == statusInfo.confirmStatus).not() && statusInfo.confirmStatus.isNullOrEmpty().not())
                    if (shouldShowAllMenu.not()) {
                        endConsultPopup?.showAllMenu()
                    }
                }
                // Runs on every status delivery, so the conflict dialog can appear again after
                // each refresh while the mismatch lasts.
                showFamilyConflictDialog(statusInfo)

            }
        }

    }

    /**
     * 切换成员时，若上一次的回答没有完成，则给出提示
     */
    private fun showFamilyConflictDialog(info: ChatStatusInfoData) {
        // The dialog shows only when a member id was passed, the status lists family patients, and
        // that id is not among them. For example, the id "p2" against the list ["p1"] shows it,
        // while the list ["p1","p2"] does not.
        if (customPatientId.isNotEmpty() && !info.currentFamilyPatients.isNullOrEmpty() && !info.currentFamilyPatients.contains(customPatientId)) {
            CustomDialog.Builder(this, R.style.CustomDialog)
                .setCancelable(true)
                .setParams(ViewUtils.dpToPx(270f), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(LayoutInflater.from(this@GroupChatTXActivity).inflate(R.layout.dialog_custom_layout_default, null).apply {
                    findViewById<TextView>(R.id.textViewTitle).apply { visibility = View.VISIBLE; text = "正在与同个手机号账户沟通" }
                    findViewById<TextView>(R.id.textViewMessage).text = "您正在和同个手机号的${info.getUserRemark(true)}${info.phone}沟通，请先完成此次咨询"
                    findViewById<TextView>(R.id.textViewCancel).visibility = View.GONE
                })
                .setBorder(BorderInterface.obtain(R.color.color_ffffff, 0, ViewUtils.dpToPx(12f).toFloat()))
                .addClickListener(
                    ClickListenerBean.obtain(R.id.textViewConfirm, true, null)
                )
                .build()
                .show()
        }
    }

    override fun customizeToolBarConfig(toolBarConfig: ToolBarConfig): ToolBarConfig {
        var backPopData = createTextItem()
        backPopData.text = "患者资料"
        backPopData.textColor = Color.WHITE
        backPopData.textSize = 14f
        backPopData.visibility = View.VISIBLE
        // The toolbar's left item opens patient info with the detail flag, so a single patient
        // goes straight to the detail page.
        backPopData.onClickListener = {
            showPatientInfo(true)
        }
        toolBarConfig.leftItem = backPopData
        return toolBarConfig
    }

    class MyGroupChatFragment : GroupConversationFragment() {
        override fun onUserInfoLoaded(holder: WMIMUIViewHolder?, message: RawMessage?) {
            super.onUserInfoLoaded(holder, message)
            val targetIdnew = message?.sourceMessage?.message?.groupID ?: ""
            // Reacts only to messages whose groupID matches this screen's target. Each incoming
            // message from someone other than the current user opens patient info with the detail
            // flag.
            if (targetIdnew == (activity as? GroupChatTXActivity)?.targetId) {
                val user: Boolean = message?.sourceMessage?.message?.isSelf == false
                if (user)
                    (activity as? GroupChatTXActivity)?.showPatientInfo(true)
            }
        }
    }

    /**
     * A subclass that keeps the generic Map<String, String> type available at runtime for Gson.
     */
    class StringMapTypeToken : TypeToken<Map<String, String>>()

    class DateScrollListener(private val customNumbers: AtomicReference<Int?>) : DateScrollView.OnItemSelectListener {
        override fun onSelected(dateScrollView: DateScrollView?, num: Int, position: Int, dataType: Int) {
            // Only the selected number is kept. The position and dataType arguments are ignored.
            customNumbers.set(num)
        }

    }


    companion object {

        /* 群聊patient_id */
        private const val EXTRA_CUSTOM_PATIENT_ID = "my_custom_patient_id"

        private const val EXTRA_COME_FROM_QUICK = "come_from_quick"


        @JvmStatic
        fun start(context: Context, targetUserId: String?, chatTitle: String? = "", myCustomPatientId: String? = "") {
            // Does nothing when buildIntent returns null.
            buildIntent(context, targetUserId, chatTitle, myCustomPatientId)?.let { context.startActivity(it) }

        }

        @JvmStatic
        fun buildIntent(context: Context?, targetUserId: String?, chatTitle: String? = "", myCustomPatientId: String? = ""): Intent? {
            // Returns null for a null context or an empty target id, so callers must handle a
            // missing intent.
            if (context == null || TextUtils.isEmpty(targetUserId)) return null
            val intent = Intent(context, GroupChatTXActivity::class.java)
            intent.putExtra("params_target_id", targetUserId)
            // A null title or member id is stored as an empty string, and the member-id check in
            // showFamilyConflictDialog treats that as no member.
            intent.putExtra("params_title", StringUtils.orEmpty(chatTitle))
            intent.putExtra(EXTRA_CUSTOM_PATIENT_ID, StringUtils.orEmpty(myCustomPatientId))
            //现在用来判断是否从快速回复进去的
            if (context is ConsultingFastReplyActivity) {
                intent.putExtra(EXTRA_COME_FROM_QUICK, true)
            }
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so
            // that flag is added here.
            if (context !is Activity) intent.addFlags(intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }
}
