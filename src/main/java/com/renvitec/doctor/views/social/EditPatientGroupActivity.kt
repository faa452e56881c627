/*
 * Builds the screen for creating or editing a patient group: a name field, a set of disease labels
 * and a payment-status radio choice, which together define which patients fall into the group. An
 * empty group id means create mode; a non-empty one means the current group is fetched and its
 * fields are filled in. Every change to labels or payment status posts the current selection to a
 * count endpoint and shows how many patients match. The hasChanges flag is only raised once
 * dataLoaded is true, so the initial fill-in does not count as an edit. Leaving with unsaved edits
 * asks for confirmation, and a successful save broadcasts a reload event.
 */
package com.renvitec.doctor.views.social

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.util.KeyboardUtils2
import com.renvitec.base.util.ViewUtils
import com.renvitec.base.widget.InputLimiters.EmptyTextWatcher
import com.renvitec.base.widget.InputLimiters.MaxLengthFilter
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.DiseaseLabelInfo
import com.renvitec.doctor.models.entity.PatientGroupInfo
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost
import com.renvitec.ui.customdialog.base.BorderInterface
import com.renvitec.ui.customdialog.base.ClickListenerBean
import com.renvitec.ui.customdialog.base.CustomDialog
import com.renvitec.ui.customdialog.base.OnClickListener
import io.rong.eventbus.EventBus

class EditPatientGroupActivity : BaseActivity() {

    /**
     * Empty means create mode; this choice decides the title, the confirm text, the save endpoint
     * and whether loadData fetches anything.
     */
    private var groupId: String = ""
    /**
     * Holds a mix of plain String names and DiseaseLabelInfo objects, so every reader branches on
     * the type. The list is replaced wholesale by the chooser result in onActivityResult.
     */
    private var labels = ArrayList<Any>()
    /**
     * Drives the unsaved-changes dialog in onBackPressed. It is set by text edits, payment
     * changes, label removals and chooser results.
     */
    private var hasChanges = false
    /**
     * Guards the listeners so that programmatic setText and radio checks during loading do not
     * mark the form as changed or trigger extra count requests.
     */
    private var dataLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_patient_group)
        groupId = intent.getStringExtra(PARAMS_ID) ?: ""
        initView()
    }

    private fun initView() {
        navigation.setTitle(if (groupId.isNotEmpty()) "编辑分组" else "创建分组")
        navigation.setNavigationOnClickListener { onBackPressed() }

        textViewConfirm.text =
            if (groupId.isNotEmpty()) "保存"
            else          "创建分组"
        textViewConfirm.setOnClickListener {
            if (!isDoubleClick) {
                saveGroup()
            }
        }

        // Touching the field shows the cursor again after it was hidden on load or when opening
        // the label chooser. Returning false lets the normal touch handling still focus the field.
        editText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                editText.isCursorVisible = true
            }
            false
        }
        // Names are capped at MAX_NAME_LENGTH characters; the filter's callback shows a toast with
        // the limit when input would exceed it.
        editText.filters = arrayOf<InputFilter>(MaxLengthFilter(MAX_NAME_LENGTH) {
            ToastHelper.showDefault("名称不能超过${it}字")
        })
        editText.addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // The confirm button is enabled only while the name is non-empty, so a group
                // cannot be saved with an empty name.
                textViewConfirm.isEnabled = editText.text.toString().isNotEmpty()
                if (dataLoaded) hasChanges = true
            }
        })

        renderLabels()

        radioGroupPayments.setOnCheckedChangeListener { _, _ ->
            if (dataLoaded) {
                hasChanges = true
                fetchPatientCount()
            }
        }
        // Checking the first button here must happen before loadData. fetchPatientCount reads the
        // checked button's tag, and with nothing checked the lookup would have no view to cast.
        // The listener fires, but dataLoaded is still false, so it does nothing.
        radioGroupPayments.check(radioGroupPayments.getChildAt(0).id)

        loadData()
    }

    private fun loadData() {
        if (groupId.isEmpty()) {
            // The keyboard call is posted with a 100 ms delay instead of being made directly, so
            // it runs after onCreate has returned. In create mode there is nothing to load, so the
            // count request and dataLoaded follow at once.
            Handler().postDelayed({ KeyboardUtils2.show(editText) }, 100)
            fetchPatientCount()
            dataLoaded = true
            return
        }

        val url = "/dpm/doctor_patient_group/detail".toPlatform4Url()
        val jobManager = JobManagerHolder.createGlobalTracker()
        httpGet<PatientGroupInfo>(
            url = url,
            jobStore = JobManagerHolder.createGlobalTracker(),
            params = mapOf("groupId" to groupId),
            isHttpError = { false }
        ){
            // The text watcher fires here too, but dataLoaded is still false, so filling in the
            // name is not treated as an edit.
            editText.setText(it.groupName)
            editText.setSelection(editText.length())

            editText.isCursorVisible = false
            KeyboardUtils2.hide(editText)

            labels.clear()
            labels.addAll(it.tags)
            renderLabels()

            // Selects the radio button whose String tag equals the group's ifPay. If none match,
            // the first button checked in initView stays selected.
            for (i in 0 until radioGroupPayments.childCount) {
                val radioButton = radioGroupPayments.getChildAt(i) as RadioButton
                if (radioButton.tag as String == it.ifPay) {
                    radioButton.isChecked = true
                    break
                }
            }

            // dataLoaded is set only after all fields are filled, so the listeners triggered above
            // stay silent.
            fetchPatientCount()
            dataLoaded = true
        }
    }

    /**
     * Rebuilds the whole label area. Child 0 is always an add control and children 1 to n are the
     * label chips in list order; removeLabel relies on this index mapping.
     */
    private fun renderLabels() {
        layoutFilter.removeAllViews()

        // With no labels, the add control is a full-width 40 dp inflated layout with a blue
        // border. Otherwise it is a compact grey 30 dp chip placed before the labels.
        layoutFilter.addView((if (labels.isEmpty()) {
            LayoutInflater.from(this).inflate(R.layout.layout_add_disease, null).apply {
                val drawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = ViewUtils.dpToPx(20f).toFloat()
                    setStroke(ViewUtils.dpToPx(1f), Color.parseColor("#18A2FF"))
                }
                background = drawable
                layoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.MATCH_PARENT,
                    ViewUtils.dpToPx(40f)
                )
            }
        } else {
            TextView(this).apply {
                text = "添加"
                tag = "添加"
                setTextColor(Color.parseColor("#A6ABBB"))
                textSize = 14.0f
                includeFontPadding = false
                setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_grey, 0, 0, 0)
                compoundDrawablePadding = ViewUtils.dpToPx(4f)
                gravity = Gravity.CENTER
                val drawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = ViewUtils.dpToPx(20f).toFloat()
                    setStroke(ViewUtils.dpToPx(1f), Color.parseColor("#E3E5EC"))
                }
                background = drawable
                setPadding(
                    ViewUtils.dpToPx(15f),
                    0,
                    ViewUtils.dpToPx(15f),
                    0
                )
                layoutParams = FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    ViewUtils.dpToPx(30f)
                )
            }
        }).apply {
            // Hides the cursor and keyboard, then opens the chooser with request code 111 and the
            // current labels; the result comes back in onActivityResult.
            setOnClickListener {
                editText.isCursorVisible = false
                KeyboardUtils2.hide(editText)
                ChooseDiseaseLabelActivity.startForResult(this@EditPatientGroupActivity, 111, labels)
            }
        })

        labels.forEach { label ->
            layoutFilter.addView(TextView(this).apply {
                // A String label is shown as it is; a DiseaseLabelInfo shows its name with its
                // member count, for example classifyName "A" and memberCount 12 give "A(12)".
                text = if (label is String) {
                    label
                } else if (label is DiseaseLabelInfo) {
                    label.classifyName + "(" + label.memberCount + ")"
                } else ""
                // The tag keeps the original label object, so the click handler can pass it to
                // removeLabel for matching.
                tag = label
                setTextColor(Color.parseColor("#18A2FF"))
                textSize = 14.0f
                setLines(1)
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
                compoundDrawablePadding = ViewUtils.dpToPx(10f)
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_label_close, 0)
                gravity = Gravity.CENTER
                val drawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = ViewUtils.dpToPx(15f).toFloat()
                    setStroke(ViewUtils.dpToPx(1f), Color.parseColor("#18A2FF"))
                }
                background = drawable
                setPadding(
                    ViewUtils.dpToPx(15f),
                    0,
                    ViewUtils.dpToPx(15f),
                    0
                )
                setOnClickListener {
                    removeLabel(it.tag)
                }
            }, FlexboxLayout.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(30f))
        }
    }

    /**
     * Matches by display name, not by object identity: a String label and a DiseaseLabelInfo with
     * the same classifyName are treated as equal. Only the first match is removed.
     */
    private fun removeLabel(labelName: Any) {
        val index = labels.indexOfFirst {
            val name = if (labelName is String) {
                labelName
            } else if (labelName is DiseaseLabelInfo) {
                labelName.classifyName
            } else ""
            if (it is String) {
                it == name
            } else if (it is DiseaseLabelInfo) {
                it.classifyName == name
            } else false
        }
        if (index >= 0) {
            labels.removeAt(index)
            // the first child of the layout is the add button
            layoutFilter.removeViewAt(index + 1)

            // When the last label goes, a full rebuild swaps the small add chip for the large
            // empty-state add control.
            if (labels.isEmpty()) {
                renderLabels()
            }

            fetchPatientCount()
        }
        // This is set even when no label matched.
        hasChanges = true
    }

    private fun saveGroup() {
        showLoading()

        // The endpoint is chosen by mode: "update" when a group id exists, "add" otherwise. The
        // same request shape is used for both.
        val url = "/dpm/doctor_patient_group/${if (groupId.isNotEmpty()) "update" else "add"}".toPlatform4Url()
        val request = PatientGroupInfo()
        request.groupId = groupId
        request.groupName = editText.text.toString()
        request.ifPay = radioGroupPayments.findViewById<RadioButton>(radioGroupPayments.checkedRadioButtonId).tag as String

        // Reduces the mixed label list to plain names: Strings are kept as they are and
        // DiseaseLabelInfo gives its classifyName. Other types are dropped.
        val tagNames = ArrayList<String>()
        labels.forEach { label ->
            if (label is String) {
                tagNames.add(label)
            } else if (label is DiseaseLabelInfo) {
                tagNames.add(label.classifyName)
            }
        }
        request.tagNames = tagNames

        val jobManager = JobManagerHolder.createGlobalTracker()
        httpPost<Any>(
            url = url,
            jobStore = JobManagerHolder.createGlobalTracker(),
            json = request,
            isHttpError = { httpInfo ->
                dismissLoading()
                ToastHelper.showDefault(httpInfo.message)
                false
            }
        ){
            dismissLoading()
            // Tells listeners on the event bus to reload before this page closes.
            EventBus.getDefault().post(ConversationEvents.ReloadEvent())
            ToastHelper.showDefault("保存成功")
            finish()
        }
    }

    /**
     * Builds the same payload as saveGroup, but without saving, so the count reflects the unsaved
     * form. It is called after every label or payment change and once after loading.
     */
    private fun fetchPatientCount() {
        val request = PatientGroupInfo()
        request.groupId = groupId
        request.groupName = editText.text.toString()
        request.ifPay = radioGroupPayments.findViewById<RadioButton>(radioGroupPayments.checkedRadioButtonId).tag as String

        val tagNames = ArrayList<String>()
        labels.forEach { label ->
            if (label is String) {
                tagNames.add(label)
            } else if (label is DiseaseLabelInfo) {
                tagNames.add(label.classifyName)
            }
        }
        request.tagNames = tagNames

        val url = "/dpm/doctor_patient_group/count".toPlatform4Url()
        val jobManager = JobManagerHolder.createGlobalTracker()
        httpPost<String>(
            url = url,
            jobStore = JobManagerHolder.createGlobalTracker(),
            json = request,
            isHttpError = { false }
        ) {
            // The count string from the server is embedded in HTML and shown in a highlighted
            // colour.
            textViewCount.text = Html.fromHtml("共<font color='#FF3D00'>$it</font>位患者")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 111 matches the request code passed to ChooseDiseaseLabelActivity in renderLabels.
        if (requestCode == 111) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                if (data.hasExtra("result")) {
                    try {
                        // The chooser's list replaces the current one entirely. A failed cast is
                        // caught and printed, and the old labels stay in place.
                        labels = data.getSerializableExtra("result") as ArrayList<Any>

                        renderLabels()
                        fetchPatientCount()
                        hasChanges = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        KeyboardUtils2.hide(editText)
        // With unsaved changes, a confirmation dialog is shown instead of leaving. Only its
        // confirm button finishes the activity; otherwise the default back behaviour runs.
        if (hasChanges) {
            CustomDialog.Builder(this)
                .setView(LayoutInflater.from(this).inflate(R.layout.dialog_layout_default, null).apply {
                    findViewById<TextView>(R.id.textViewMessage).text =
                        "当前修改尚未保存，返回后所有修改将不会生效，确认返回吗？"
                    findViewById<TextView>(com.renvitec.docwenzhou2.R.id.textViewConfirm).text = "确认"
                })
                .setParams(ViewUtils.dpToPx(270f), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBorder(
                    BorderInterface.obtain(
                        R.color.color_ffffff,
                        0,
                        ViewUtils.dpToPx(4f).toFloat()
                    )
                )
                .addClickListener(
                    ClickListenerBean.obtain(
                        com.telnerex.login.R.id.textViewCancel,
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
                                finish()
                            }
                        })
                )
                .build()
                .show()
        } else {
            super.onBackPressed()
        }
    }

    override fun getUmengActivityName(): String = "创建/编辑分组页面"

    companion object {
        private const val PARAMS_ID = "params_id"

        private const val MAX_NAME_LENGTH = 10

        /**
         * Without an id the screen opens in create mode. FLAG_ACTIVITY_NEW_TASK is added when the
         * context is not an Activity, because Android requires it when starting an activity from
         * such a context.
         */
        fun start(context: Context, id: String = "") {
            val intent = Intent(context, EditPatientGroupActivity::class.java).apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(PARAMS_ID, id)
            }
            context.startActivity(intent)
        }
    }
}

// The views of the layout by id (what the Kotlin synthetic imports gave).
private val android.app.Activity.editText: android.widget.EditText get() = findViewById(com.renvitec.doctor.R.id.editText)
/**
 * Each of these properties calls findViewById on every access, with no caching, so repeated use
 * within one method repeats the lookup.
 */
private val android.app.Activity.layoutFilter: com.google.android.flexbox.FlexboxLayout get() = findViewById(com.renvitec.doctor.R.id.layoutFilter)
private val android.app.Activity.radioGroupPayments: android.widget.RadioGroup get() = findViewById(com.renvitec.doctor.R.id.radioGroupPayments)
private val android.app.Activity.textViewConfirm: android.widget.TextView get() = findViewById(com.renvitec.doctor.R.id.textViewConfirm)
private val android.app.Activity.textViewCount: android.widget.TextView get() = findViewById(com.renvitec.doctor.R.id.textViewCount)
private val android.app.Activity.navigation: com.renvitec.base.widget.TopNavigation get() = findViewById(com.renvitec.doctor.R.id.navigation)
