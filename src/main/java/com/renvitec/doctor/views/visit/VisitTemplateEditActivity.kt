/*
 * Lets a user edit a follow-up message's title and content, pick recipient patients and groups,
 * and post it to the server. The Launcher builds an intent whose extras readIntentExtras copies
 * into fields before initView fills the views, so onCreate must call those two in that order. The
 * patient, group and icon lists are shared state: they come from the intent, are replaced by the
 * picker's result in onActivityResult, and feed both the summary view and the save request. Any
 * edit after setup marks the content as changed, so back opens a confirm dialog instead of
 * leaving.
 */
package com.renvitec.doctor.views.visit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.renvitec.base.dao.UserSession
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.util.StringUtils
import com.renvitec.base.widget.InputLimiters
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.ResultOKInfo
import com.renvitec.doctor.models.entity.SaveFollowupParam
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.util.JobStoreScopes
import com.renvitec.tools.image.ImageLoader
import com.renvitec.ui.dialogs.WMDialog
import com.renvitec.ui_library.utils.DensityUtils
import com.lorritor.support.rxintegration.mvp.RxViewInterface
import io.rong.eventbus.EventBus
import kotlinx.coroutines.launch

/**
 * 随访计划编辑界面
 */
class VisitTemplateEditActivity : BaseActivity() {
    private var titleEdit: EditText? = null
    private var contentEdit: EditText? = null
    private var selectCountView: TextView? = null
    private var imageLayout: FlexboxLayout? = null
    private var addView: TextView? = null
    private var selectView: TextView? = null
    private var sendButton: Button? = null

    /**
     * Set only by textWatcher, which is attached after the initial setText calls, so prefilled
     * template text does not count as a change; onBackPressed reads it to decide whether to ask
     * before leaving.
     */
    private var contentChanged = false
    /**
     * Built the first time a guarded back press needs it and reused afterwards.
     */
    private var exitDialog: WMDialog? = null

    private var templateTitle = ""
    private var templateContent = ""
    private var templateId = ""

    /**
     * 头像列表
     */
    private var iconUrls: ArrayList<String> = ArrayList()
    /**
     * Recipient lists come from the launch intent and are later replaced whole by the picker
     * result; a missing extra yields an empty list, never null.
     */
    private var groupIds: ArrayList<String> = ArrayList()
    private var patientIds: ArrayList<String> = ArrayList()
    /**
     * Starts empty because the launch intent does not carry it; it is filled only from the picker
     * result and handed back to SelectPatientActivity.start on the next open.
     */
    private var resultLabels: ArrayList<String> = ArrayList()

    /**
     * One watcher serves both edit texts and re-checks the send button on every change.
     */
    private val textWatcher = object : InputLimiters.EmptyTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)
            updateSendButtonState()
            contentChanged = true
        }
    }

    /**
     * Builds the save request from the current field values and posts it asynchronously;
     * showLoading here is matched by dismissLoading in both handleErr and next, so either outcome
     * clears the loading state.
     */
    private fun confirmVisitInfo() {
        showLoading()
        val template = titleEdit!!.text.toString()
        val replace = contentEdit!!.text.toString().replace(Regex("\\u00A0"), " ").replace(Regex("\\u2009"), " ")
        // The content is passed first and the title second, and the enabled state of selectView is
        // sent as a flag.
        val entity: SaveFollowupParam = SaveFollowupParam(
            replace,
            template,
            UserSession.userCodeText,
            templateId,
            selectView!!.isEnabled,
            patientIds,
            groupIds
        )
        val url = "/flup/saveFollowup".toPlatform0Url()
        val jobManager = JobManagerHolder.createGlobalTracker()
        // Error path: clears the loading state, shows the server's message as a toast and returns
        // false.
        val handleErr: (HttpInfo) -> Boolean = {
            dismissLoading()
            showToast(RxViewInterface.ToastType.DEFAULT, it.message)
            false
        }
        // Success path: posts a SyncEvent on the EventBus, shows a success toast and finishes the
        // screen.
        val next: (ResultOKInfo) -> Unit = {
            dismissLoading()
            EventBus.getDefault().post(ConversationEvents.SyncEvent())
            showToast(RxViewInterface.ToastType.DEFAULT, "内容发送成功")
            finish()
        }
        val state = LceState()
        // The request runs in a job scope built from jobManager and state; the closure takes url,
        // body, options and both callbacks by position, so the argument order must match its
        // constructor.
        JobStoreScopes.createJobScope(jobManager, state).launch(
            block = VisitTemplateEditActivityConfirmVisitInfoInlinedHttpPostDefaultClosure(
                url,
                jobManager,
                entity,
                null,
                "file",
                null,
                false,
                null,
                state,
                null,
                handleErr,
                null,
                null,
                next
            )
        )
    }

    private fun readIntentExtras() {
        val intent = intent
        // Each missing extra falls back to an empty string or a new list, so later code never sees
        // null.
        templateId = intent.getStringExtra(EXTRA_TEMPLATE_ID) ?: ""
        templateTitle = intent.getStringExtra(EXTRA_TEMPLATE_TITLE) ?: ""
        templateContent = intent.getStringExtra(EXTRA_TEMPLATE_CONTENT) ?: ""
        patientIds = intent.getStringArrayListExtra(EXTRA_PARAM_IDS) ?: ArrayList()
        groupIds = intent.getStringArrayListExtra(EXTRA_PARAM_GROUPS) ?: ArrayList()
        iconUrls = intent.getStringArrayListExtra(EXTRA_PARAM_ICONS) ?: ArrayList()
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }

    /**
     * Flips the enabled state of selectView, which confirmVisitInfo later sends as a flag; a
     * double click does nothing.
     */
    private fun onToggleSelectClick(view: View) {
        if (isDoubleClick()) {
            return
        }
        selectView?.isEnabled = !selectView!!.isEnabled
    }

    private fun onSelectPatientClick(view: View) {
        if (isDoubleClick()) {
            return
        }
        // Passes the current selections to the picker, whose answer comes back through
        // onActivityResult.
        SelectPatientActivity.start(
            this,
            patientIds,
            groupIds,
            this.iconUrls,
            resultLabels,
            4
        )
    }

    private fun onSendClick(view: View) {
        if (isDoubleClick()) {
            return
        }
        confirmVisitInfo()
    }

    private fun onDialogCancel(view: View) {
        exitDialog!!.dismiss()
    }

    private fun onDialogConfirm(view: View) {
        // Calls the superclass back handling directly, which skips this class's changed-content
        // check so the screen really closes.
        superOnBackPressed()
    }

    /**
     * Send is enabled only when the title and content are non-blank after trimming characters up
     * to a space, and at least one patient or group is chosen; e.g. a title of only spaces
     * disables it.
     */
    private fun updateSendButtonState() {
        sendButton!!.isEnabled =
            !TextUtils.isEmpty(titleEdit!!.text.toString().trim { it <= ' ' }) && !TextUtils.isEmpty(
                contentEdit!!.text.toString().trim { it <= ' ' }) && (!patientIds.isEmpty() || !groupIds.isEmpty())
    }

    /**
     * Rebuilds both the count label and the avatars from the current lists, so it must run after
     * any list is replaced.
     */
    private fun refreshSelectionView() {
        var patientLabel = ""
        // For example, 2 patients and no groups gives "2患者"; no patients and 3 groups gives "3圈子";
        // 2 and 3 gives "2患者, 3圈子"; none gives an empty label.
        patientLabel =
            if (!(patientIds.isEmpty() && groupIds.isEmpty())) {
                if (!patientIds.isEmpty() && groupIds.isEmpty()) {
                    patientIds.size.toString() + "患者"
                } else {
                    (if (patientIds.isEmpty()) "" else patientIds.size.toString() + "患者, ") +
                        groupIds.size.toString() + "圈子"
                }
            } else {
                ""
            }
        selectCountView!!.text = patientLabel

        // Old avatars are removed first so repeated calls do not stack views.
        imageLayout!!.removeAllViews()
        addView!!.text = "添加"
        // The add view reads "添加" with no icons, is blank with one to three, and shows "..." when
        // more exist than are drawn; e.g. 5 icons draw three avatars plus "...".
        if (iconUrls.size > 3) {
            addView!!.text = "..."
        } else if (!iconUrls.isEmpty()) {
            addView!!.text = ""
        }

        // 最多显示 3 个头像
        for (icon in iconUrls.subList(
            0,
            iconUrls.size.coerceAtMost(3)
        )) {
            val headView = ImageView(this)
            ImageLoader.loadCircle(headView, icon, R.mipmap.ic_head_male, headView)
            // Each avatar is 30dp square, converted to pixels for the device's density.
            imageLayout!!.addView(
                headView,
                DensityUtils.dp2px(this, 30f),
                DensityUtils.dp2px(this, 30f)
            )
        }
    }

    /**
     * Must run after readIntentExtras, because it copies the template fields into the editors and
     * renders the intent's lists.
     */
    private fun initView() {
        (findViewById<View>(com.telnerex.login.R.id.navigation) as TopNavigation)
            .setNavigationOnClickListener { this.onNavigationClick(it) }
        titleEdit = findViewById(R.id.editTextTitle)
        contentEdit = findViewById(R.id.editTextContent)
        selectCountView = findViewById(R.id.textViewSelectCount)
        imageLayout = findViewById(R.id.layoutSelectImage)
        addView = findViewById(R.id.textViewAdd)
        selectView = findViewById(R.id.textViewSelect)
        sendButton = findViewById(R.id.buttonSend)
        findViewById<View>(R.id.textViewToggle).setOnClickListener() { onToggleSelectClick(it) }

        findViewById<View>(R.id.layoutSelectPatient).setOnClickListener() { onSelectPatientClick(it) }

        titleEdit?.setText(templateTitle)
        contentEdit?.setText(templateContent)
        // Places the cursor at the end of the prefilled title.
        titleEdit?.setSelection(titleEdit?.getText()?.length ?: 0)
        titleEdit?.addTextChangedListener(textWatcher)
        contentEdit?.addTextChangedListener(textWatcher)
        sendButton?.setOnClickListener(){ onSendClick(it) }
        // The toggle starts enabled only for a template with an empty id.
        selectView?.isEnabled = TextUtils.isEmpty(templateId)
        refreshSelectionView()
        updateSendButtonState()
        // 内容可滚动时阻止父布局拦截触摸事件
        contentEdit?.setOnTouchListener(object : View.OnTouchListener {
            // The raw screen Y of the previous event, used to work out drag direction.
            var lastY = 0

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastY = event.rawY.toInt()
                        // The parent is blocked only when the text actually has room to scroll.
                        if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
                            v.parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val currentY = event.rawY.toInt()
                        val dy = currentY - lastY
                        // Dragging down while content lies above, or up while content lies below,
                        // keeps the parent blocked; otherwise the parent may take over, e.g. at
                        // the top a downward drag lets the outer view scroll.
                        if ((dy > 0 && v.canScrollVertically(-1)) || (dy < 0 && v.canScrollVertically(
                                1
                            ))
                        ) {
                        } else {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                        }
                        lastY = currentY
                        // Returning false leaves the EditText's own touch handling in place.
                        return false
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Releases the block when the gesture ends.
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }

                    else -> {}
                }
                return false
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 38 and non-null data is applied; any other
        // result leaves the selections unchanged.
        if (RESULT_OK == resultCode && 38 == requestCode && null != data) {
            // All four lists are replaced rather than merged, and a missing key gives an empty
            // list.
            patientIds = data.getStringArrayListExtra("patient_list")
                ?: ArrayList()
            groupIds = data.getStringArrayListExtra("group_list") ?: ArrayList()
            iconUrls = data.getStringArrayListExtra("result_icons") ?: ArrayList()
            resultLabels = data.getStringArrayListExtra("result_labels") ?: ArrayList()
            refreshSelectionView()
            updateSendButtonState()
        }
    }

    override fun onBackPressed() {
        // After any edit, back shows the confirm dialog, where OK leaves through
        // superOnBackPressed and cancel only dismisses it.
        if (this.contentChanged) {
            if (this.exitDialog == null) {
                this.exitDialog = WMDialog.Builder(this@VisitTemplateEditActivity)
                    .rootView(R.layout.dialog_wranging)
                    .style(R.style.dialog)
                    .addViewOnclick(com.telnerex.login.R.id.textViewCancel) {onDialogCancel(it)}
                    .addViewOnclick(R.id.textViewOK) {onDialogConfirm(it)}
                    .widthdp(270)
                    .heightpx(-2)
                    .build()
            }
            exitDialog!!.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_visit_template_edit)
        readIntentExtras()
        initView()
    }

    protected override fun getUmengActivityName(): String {
        return "随访计划编辑页面"
    }

    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    companion object Launcher {
        const val EXTRA_TEMPLATE_ID: String = "template_id"
        const val EXTRA_TEMPLATE_TITLE: String = "template_title"
        const val EXTRA_TEMPLATE_CONTENT: String = "template_content"
        private const val EXTRA_PARAM_IDS = "param_ids"
        private const val EXTRA_PARAM_GROUPS = "param_groups"
        private const val EXTRA_PARAM_ICONS = "param_icons"

        /**
         * JvmOverloads generates Java overloads for the default arguments; null lists become empty
         * lists here, so readIntentExtras always finds all three list extras.
         */
        @JvmOverloads
        fun start(
            context: Context,
            templateId: String? = "",
            templateTitle: String? = "",
            templateContent: String? = "",
            ids: ArrayList<String>? = null,
            groupIds: ArrayList<String>? = null,
            icons: ArrayList<String>? = null
        ) {
            val intent: Intent = Intent(context, VisitTemplateEditActivity::class.java)
                .putExtra(EXTRA_TEMPLATE_ID, StringUtils.safeString(templateId))
                .putExtra(EXTRA_TEMPLATE_TITLE, StringUtils.safeString(templateTitle))
                .putExtra(EXTRA_TEMPLATE_CONTENT, StringUtils.safeString(templateContent))
                .putStringArrayListExtra(EXTRA_PARAM_IDS,ids ?: ArrayList<String>())
                .putStringArrayListExtra(EXTRA_PARAM_GROUPS,groupIds ?: ArrayList<String>())
                .putStringArrayListExtra(EXTRA_PARAM_ICONS,icons ?: ArrayList<String>())
            context.startActivity(
                intent
            )
        }

        /**
         * Opens the editor with an empty id, title and content and only the recipients filled in;
         * the empty id also starts the toggle enabled.
         */
        fun startWithLists(
            context: Context,
            ids: ArrayList<String>?,
            groupIds: ArrayList<String>?,
            icons: ArrayList<String>?
        ) {
            // templateId, templateTitle, templateContent 传空
            start(context, "", "", "", ids, groupIds, icons)
        }
    }
}
