/*
 * Shows a screen where disease labels are picked from two server-loaded lists, typed in a dialog,
 * or returned from a search screen, and collects them into one ordered selection. Every path that
 * adds a label ends in `addLabelView`, and every path that removes one goes through `removeLabel`.
 * Each of them updates `selectedLabels`, the chip row above the lists, and both adapters' selected
 * state together. Labels are stored either as plain strings or as `DiseaseLabelInfo`, and two
 * labels count as the same when their names match. On confirm, the selection is either returned to
 * the caller as a result or posted to the server, depending on whether a user id was supplied.
 */
package com.renvitec.doctor.views.social

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.util.KeyboardUtils2
import com.renvitec.base.util.ViewUtils
import com.renvitec.base.widget.InputLimiters
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.ChooseDiseaseLabelInfo
import com.renvitec.doctor.models.entity.DiseaseLabelInfo
import com.renvitec.doctor.models.entity.PatientTagMapping
import com.renvitec.doctor.widget.ConversationEvents.PatientLabelsEvent
import com.renvitec.doctor.widget.ConversationEvents.ReloadEvent
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost
import com.renvitec.ui.customdialog.base.BorderInterface
import com.renvitec.ui.customdialog.base.ClickListenerBean
import com.renvitec.ui.customdialog.base.CustomDialog
import com.renvitec.ui.customdialog.base.OnClickListener
import io.rong.eventbus.EventBus

class ChooseDiseaseLabelActivity : BaseActivity() {

    companion object {
        private const val keyParamsLabels = "params_labels"
        private const val keyUserId = "userId"
        private const val keyPatientId = "params_patient_id"

        private const val requestCodeSearch = 111

        /**
         * Passes an empty user id, so confirming returns the labels through `setResult` instead of
         * saving them, and leaving does not ask for confirmation.
         */
        fun startForResult(context: Activity, requestCode: Int, labels: ArrayList<Any> = ArrayList<Any>()) {
            val intent = Intent(context, ChooseDiseaseLabelActivity::class.java)
            intent.putExtra(keyParamsLabels, labels)
            intent.putExtra(keyUserId, "")
            intent.putExtra(keyPatientId, "")
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * Passes a real user and patient id, so confirming saves the labels to the server and ends
         * with events posted, with no activity result.
         */
        fun start(context: Activity, userId: String, patientId: String, labels: ArrayList<Any> = ArrayList<Any>()) {
            val intent = Intent(context, ChooseDiseaseLabelActivity::class.java)
            intent.putExtra(keyParamsLabels, labels)
            intent.putExtra(keyUserId, userId)
            intent.putExtra(keyPatientId, patientId)
            context.startActivity(intent)
        }
    }

    /**
     * Set by every add or remove so that `onBackPressed` knows whether to ask before discarding
     * the selection; it is never reset.
     */
    private var labelsChanged = false
    /**
     * Holds a mix of `String` and `DiseaseLabelInfo` in selection order. Its index must match the
     * child index of the chip row, because `removeLabel` removes the chip at the same position.
     */
    private var selectedLabels: ArrayList<Any> = ArrayList<Any>()
    private var myLabelAdapter = Adapter(true, this)
    private var recommendLabelAdapter = Adapter(false, this)

    override fun getUmengActivityName(): String = "选择疾病标签页面"

    /**
     * Shows one list of labels as chips. `showNumber` selects the "my labels" style: a member
     * count is shown and the whole `DiseaseLabelInfo` is kept as the tag. Otherwise only the name
     * string is used as the tag.
     */
    class Adapter(var showNumber: Boolean, var activity: ChooseDiseaseLabelActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var data: ArrayList<DiseaseLabelInfo> = ArrayList<DiseaseLabelInfo>()
            set(value) {
                notifyDataSetChanged()
                field = value
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_disease_label, parent, false)
            return ChooseDiseaseLabelActivityAdapterOnCreateViewHolderClosure(itemView)
        }

        override fun getItemCount(): Int = data.size

        /**
         * The selected state is recomputed from the activity on every bind, so a chip only redraws
         * after `notifyLabelChanged` or a data change.
         */
        override fun onBindViewHolder(holer: RecyclerView.ViewHolder, position: Int) {
            val textView = holer.itemView.findViewById<TextView>(R.id.textView)
            val info = data[position]
            textView.isSelected = activity.containsLabel(info)
            // With `showNumber`, a label named "A" with 3 members shows "A(3)"; without it, the
            // label shows just "A".
            textView.text = "${info.classifyName}" + if (showNumber) "(${info.memberCount})" else ""
            textView.tag = if (showNumber) info else info.classifyName
            textView.setOnClickListener { v -> onItemClick(v) }
        }

        /**
         * Refreshes every row whose name matches the label, whether it is given as a string or an
         * info object. Any other type maps to an empty name and refreshes only rows with an empty
         * name.
         */
        fun notifyLabelChanged(label: Any) {
            val needCheckLabel = when (label) {
                is String -> label
                is DiseaseLabelInfo -> label.classifyName
                else -> ""
            }
            data.forEachIndexed { position, info ->
                if (info.classifyName == needCheckLabel) {
                    notifyItemChanged(position)
                }
            }
        }

        /**
         * Uses the view's selected state to choose between removal and addition. The
         * `containsLabel` check keeps a name that is already chosen from being added twice.
         */
        private fun onItemClick(v: View) {
            val label = v.tag
            if (v.isSelected) {
                activity.removeLabel(label)
            } else {
                if (!activity.containsLabel(label)) {
                    activity.selectedLabels.add(label)
                    // `addLabelView` also notifies both adapters, so this chip turns selected and
                    // so does a same-named chip in the other list.
                    activity.addLabelView(label)
                    activity.labelsChanged = true
                }
            }
        }
    }

    private fun initView() {
        findViewById<TopNavigation>(R.id.navigation).setNavigationOnClickListener { onBackClick(it) }
        findViewById<TextView>(R.id.textViewConfirm).setOnClickListener { onConfirmClick(it) }
        findViewById<ImageView>(R.id.imageViewSearch).setOnClickListener { onSearchClick(it) }
        // The chip row lays out again after every add or remove, so the confirm button's count
        // follows the selection without being called from each path.
        findViewById<FlexboxLayout>(R.id.layoutChooseLabels)
                .addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                    updateConfirmText(v)
                }
        // Runs before the adapters get data; the chips are built only from the labels passed in
        // the intent.
        showSelectedLabels()
        findViewById<TextView>(R.id.textViewCustomLabel).setOnClickListener { onCustomLabelClick(it) }

        findViewById<RecyclerView>(R.id.recyclerViewMyLabels).apply {
            layoutManager = FlexboxLayoutManager(this@ChooseDiseaseLabelActivity)
            adapter = myLabelAdapter
        }

        findViewById<RecyclerView>(R.id.recyclerViewRecommendLabels).apply {
            layoutManager = FlexboxLayoutManager(this@ChooseDiseaseLabelActivity)
            adapter = recommendLabelAdapter
        }

    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Asks for confirmation only in the saving mode (non-empty user id) and only after the
     * selection was edited; "离开" in the dialog finishes without saving, and the other button only
     * closes it.
     */
    override fun onBackPressed() {
        val userId = intent.getStringExtra(keyUserId)
        if (!userId.isNullOrEmpty() && labelsChanged) {
            CustomDialog.Builder(this)
                    .setView(LayoutInflater.from(this).inflate(R.layout.dialog_layout_perfect_patient_info, null).apply {
                        findViewById<TextView>(R.id.textViewTitle).text = "确认离开？"
                        findViewById<TextView>(R.id.textViewMessage).text = "离开后将不保存所选标签"
                        findViewById<TextView>(R.id.textViewConfirm).text = "离开"
                    })
                    .setParams(ViewUtils.dpToPx(270f), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBorder(BorderInterface.obtain(R.color.color_ffffff, 0, ViewUtils.dpToPx(4f).toFloat()))
                    .addClickListener(ClickListenerBean.obtain(R.id.textViewCancel, true, null))
                    .addClickListener(ClickListenerBean.obtain(R.id.textViewConfirm, true, object : OnClickListener {
                        override fun onClick(dialog: DialogInterface, view: View) {
                            finish()
                        }
                    }))
                    .build()
                    .show()
        } else {
            finish()
        }
    }

    /**
     * A null or empty user id means the caller wants the labels back as the "result" extra, still
     * mixing strings and info objects.
     */
    private fun onConfirmClick(view: View) {
        val userId = intent.getStringExtra(keyUserId)
        val patientId = intent.getStringExtra(keyPatientId)
        if (!userId.isNullOrEmpty()) {
            saveData(userId,patientId)
        } else {
            val data = Intent()
            data.putExtra("result", selectedLabels)
            setResult(RESULT_OK, data)
            finish()
        }
    }

    private fun onSearchClick(view: View) {
        SearchDiseaseLabelActivity.start(this, requestCodeSearch)
    }

    /**
     * For example, with two labels selected the button reads "确定(2)"; with none it reads "确定".
     */
    private fun updateConfirmText(v: View) {
        val count = selectedLabels.size
        if (count <= 0) {
            findViewById<TextView>(R.id.textViewConfirm).text = "确定"
        } else {
            findViewById<TextView>(R.id.textViewConfirm).text = "确定($count)"
        }
    }

    private fun onCustomLabelClick(view: View) {
        showCustomLabelDialog("")
    }

    /**
     * Loads both lists in one request. The "my labels" header group is hidden when that list is
     * null or empty, and the recommended list is shown as is.
     */
    private fun initData() {
        httpGet("/dpm/doctor_patient_tag/select".toPlatform4Url(), jobStore = JobManagerHolder.createGlobalTracker(),
                isHttpError = { false },
                onDataBack = { it: ChooseDiseaseLabelInfo ->
                    myLabelAdapter.data = it.patientTags
                    findViewById<Group>(R.id.groupMyLabel).visibility = if (it.patientTags != null && !it.patientTags.isEmpty()) View.VISIBLE else View.GONE
                    recommendLabelAdapter.data = it.recommendTags
                })
    }

    /**
     * Sends only names, in selection order, so for example an info object named "A" and a typed
     * "B" become ["A", "B"]. A null patient id is sent as an empty string.
     */
    private fun saveData(userId: String, patientId: String?) {
        showLoading()
        val choosePatientLabels = ArrayList<String>()
        for (selectedLabel in selectedLabels) {
            when (selectedLabel) {
                is String -> choosePatientLabels.add(selectedLabel)
                is DiseaseLabelInfo -> choosePatientLabels.add(selectedLabel.classifyName)
            }
        }
        val body = PatientTagMapping()
        body.customerRegId = userId
        body.patientId = patientId ?: ""
        body.tagNames = choosePatientLabels
        // On failure the loading view is cleared and the server message is shown while the screen
        // stays open. On success, a reload event and the label names are broadcast before
        // finishing.
        httpPost<Any>("/dpm/doctor_patient_tag/mapping_update_batch".toPlatform4Url(), json = body, jobStore = JobManagerHolder.createGlobalTracker(),
                isHttpError = {
                    dismissLoading()
                    ToastHelper.showDefault(it.message)
                    false
                },
                onDataBack = { _: Any? ->
                    dismissLoading()
                    EventBus.getDefault().post(ReloadEvent())
                    EventBus.getDefault().post(PatientLabelsEvent(choosePatientLabels))
                    finish()
                }
        )
    }

    /**
     * The search screen returns a "result" string. Without a "customLabel" extra, that text opens
     * the custom-label dialog prefilled for editing; with the extra, its value is added directly.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeSearch) {
            if (resultCode == RESULT_OK && data != null) {
                val result = data.getStringExtra("result")
                if (!data.hasExtra("customLabel")) {
                    showCustomLabelDialog(result!!)
                } else {
                    val customLabel = data.getStringExtra("customLabel")
                    addLabelIfAbsent(customLabel!!)
                }
            }
        }
    }

    /**
     * Used for labels that arrive from outside the adapters; an already selected name is ignored
     * and does not mark the selection as changed.
     */
    internal fun addLabelIfAbsent(resultLabel: String) {
        if (!containsLabel(resultLabel)) {
            selectedLabels.add(resultLabel)
            addLabelView(resultLabel)
            myLabelAdapter.notifyLabelChanged(resultLabel)
            recommendLabelAdapter.notifyLabelChanged(resultLabel)
            labelsChanged = true
        }
    }

    /**
     * A non-empty string prefills the field with the cursor at the end. Input is capped at 15
     * characters, and a toast reports the limit when the user goes over it.
     */
    private fun showCustomLabelDialog(string: String) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_custom_label, null)
        val editText = dialogView.findViewById<EditText>(R.id.editText).apply {
            filters = arrayOf(InputLimiters.MaxLengthFilter(15, { size -> ToastHelper.showDefault("最多可以输入${size}个字") }))
        }
        if (string.isNotEmpty()) {
            editText.setText(string)
            editText.setSelection(editText.text.length)
        }
        val dialog = CustomDialog.Builder(this)
                .setView(dialogView)
                .setBorder(BorderInterface.obtain(R.color.color_ffffff, 0, ViewUtils.dpToPx(4f).toFloat()))
                .setParams((ViewUtils.dpToPx(270f)), ViewGroup.LayoutParams.WRAP_CONTENT)
                .addClickListener(ClickListenerBean.obtain(R.id.textViewNegative, true, null))
                .addClickListener(ClickListenerBean.obtain(R.id.textViewPositive, true, AddLabelClickListener(editText, this)))
                .build()
        // Showing and hiding the keyboard are both delayed 100 ms on the main looper so that they
        // run after the dialog window has gained or lost focus.
        dialog.setOnShowListener(DialogInterface.OnShowListener { di -> showKeyboardOnShow(editText, di) })
        dialog.setOnDismissListener(DialogInterface.OnDismissListener { di -> hideKeyboardOnDismiss(di) })
        dialog.show()
    }

    private fun showKeyboard(editText: EditText) {
        KeyboardUtils2.show(editText)
    }

    private fun hideKeyboard() {
        KeyboardUtils2.hide(currentFocus)
    }

    private fun hideKeyboardOnDismiss(di: DialogInterface) {
        Handler(Looper.getMainLooper()).postDelayed({ hideKeyboard() }, 100)
    }

    private fun showKeyboardOnShow(editText: EditText, di: DialogInterface) {
        Handler(Looper.getMainLooper()).postDelayed({ showKeyboard(editText) }, 100)
    }

    /**
     * Expects the label to be in `selectedLabels` already. When it is the only entry, the
     * empty-hint view is cleared first so that chip positions stay aligned with list indexes.
     */
    private fun addLabelView(label: Any) {
        if (selectedLabels.size == 1) {
            findViewById<FlexboxLayout>(R.id.layoutChooseLabels).removeAllViews()
        }
        findViewById<FlexboxLayout>(R.id.layoutChooseLabels).addView(TextView(this).apply {

            // Info objects show their member count, for example "A(3)"; strings show only the
            // text.
            text = when (label) {
                is String -> label
                is DiseaseLabelInfo -> "${label.classifyName}(${label.memberCount})"
                else -> ""
            }

            textSize = 14f
            includeFontPadding = false
            setTextColor(Color.parseColor("#18A2FF"))
            gravity = Gravity.CENTER
            // The tag keeps the original object, so a tap on the chip removes it by the same name
            // rule.
            this.tag = label
            setLines(1)
            ellipsize = TextUtils.TruncateAt.END
            compoundDrawablePadding = ViewUtils.dpToPx(10f)
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_label_close, 0)
            setPadding(ViewUtils.dpToPx(15f), 0, ViewUtils.dpToPx(12f), 0)
            background = GradientDrawable().also {
                it.shape = GradientDrawable.RECTANGLE
                it.cornerRadius = ViewUtils.dpToPx(15f).toFloat()
                it.setStroke(ViewUtils.dpToPx(1f), Color.parseColor("#18A2FF"))
            }
            setOnClickListener { v -> onLabelClick(v) }
        }, FlexboxLayout.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(30f))
        recommendLabelAdapter.notifyLabelChanged(label)
        myLabelAdapter.notifyLabelChanged(label)
    }

    /**
     * `removeLabel` already notifies both adapters, so these calls redraw the same rows a second
     * time.
     */
    private fun onLabelClick(v: View) {
        removeLabel(v.tag)
        myLabelAdapter.notifyLabelChanged(v.tag)
        recommendLabelAdapter.notifyLabelChanged(v.tag)
    }

    /**
     * With an empty selection the hint is the only child; otherwise each passed label gets a chip
     * in the order it was given.
     */
    private fun showSelectedLabels() {
        if (selectedLabels.isEmpty()) {
            addEmptyHint()
        }
        selectedLabels.forEach {
            addLabelView(it)
        }
    }

    private fun addEmptyHint() {
        findViewById<FlexboxLayout>(R.id.layoutChooseLabels).addView(TextView(this).also {
            it.text = "从下方列表选择您需要的标签"
            it.textSize = 14f
            it.includeFontPadding = false
            it.setTextColor(Color.parseColor("#D5D5D5"))
            it.gravity = Gravity.CENTER
        }, FlexboxLayout.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(30f))
    }

    /**
     * Compares by name, so a selected string "A" matches an info object named "A" and the other
     * way round.
     */
    private fun containsLabel(needCheckLabel: Any): Boolean {
        val value = when (needCheckLabel) {
            is String -> needCheckLabel
            is DiseaseLabelInfo -> needCheckLabel.classifyName
            else -> ""
        }
        for (label in selectedLabels) {
            when (label) {
                is String -> if (label == value) return true
                is DiseaseLabelInfo -> if (label.classifyName == value) return true
                else -> break
            }
        }
        return false
    }

    /**
     * Finds the first entry with the same name, whatever its stored type, and removes both it and
     * the chip at that index. When the row becomes empty, the hint is shown again.
     */
    private fun removeLabel(label: Any) {
        val labelValue = when (label) {
            is String -> label
            is DiseaseLabelInfo -> label.classifyName
            else -> ""
        }
        val removeIndex = selectedLabels.indexOfFirst { any ->
            when (any) {
                is String -> any == labelValue
                is DiseaseLabelInfo -> any.classifyName == labelValue
                else -> false
            }
        }
        if (removeIndex >= 0) {
            selectedLabels.removeAt(removeIndex)
            findViewById<FlexboxLayout>(R.id.layoutChooseLabels).removeViewAt(removeIndex)
            if (findViewById<FlexboxLayout>(R.id.layoutChooseLabels).childCount == 0) {
                addEmptyHint()
            }
        }

        // Runs even when no matching entry was found.
        labelsChanged = true
        recommendLabelAdapter.notifyLabelChanged(label)
        myLabelAdapter.notifyLabelChanged(label)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_disease_label)
        // Keeps the default empty list if the extra is missing or of another type; the error is
        // only printed.
        try {
            selectedLabels = intent.getSerializableExtra(keyParamsLabels) as ArrayList<Any>
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The view must be built from the passed labels before `initData` fills the adapters,
        // whose rows read the selection when they bind.
        initView()
        initData()
    }
}
