/*
 * Lets the doctor rename a patient tag and remove patients from it, keeping every change on screen
 * until one save request. Pages of the tag's patients load from the server into the nested
 * Adapter, which also holds the selection records and the ids removed so far; update() reads those
 * to build the save payload. A three-value STATE drives both the toolbar widgets (through
 * switchState) and how each row behaves (through Adapter.setState), so the two must always change
 * together. The modified flag gates the save button and the back-press warning, and count tracks
 * the displayed total as rows are removed.
 */
package com.renvitec.doctor.views.social

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.util.ViewUtils
import com.renvitec.base.widget.TopNavigation
import com.renvitec.base.widget.InputLimiters.EmptyTextWatcher
import com.renvitec.base.widget.InputLimiters.MaxLengthFilter
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.ChoosePatientInfo
import com.renvitec.doctor.models.entity.PatientSelection
import com.renvitec.doctor.models.entity.PatientTag
import com.renvitec.doctor.widget.ConversationEvents.ReloadEvent
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.util.createJobScope
import com.renvitec.tools.image.ImageLoader
import com.renvitec.ui.customdialog.base.BorderInterface
import com.renvitec.ui.customdialog.base.ClickListenerBean
import com.renvitec.ui.customdialog.base.CustomDialog
import com.renvitec.ui.customdialog.base.OnClickListener
import com.renvitec.ui_library.utils.ItemDivider

import io.rong.eventbus.EventBus

import kotlinx.coroutines.launch

class EditPatientLabelActivity : BaseActivity() {
    internal var tagId: String = ""
    /**
     * Kept as text because it goes straight into the request map; each comparison parses it, so
     * with 10 a page of fewer than 10 rows means the end of the list.
     */
    internal var pageSize: String = "10"

    /**
     * Pages loaded so far. A request asks for pageNum + 1 and only a success advances it, so after
     * a failed load the same page is asked for again.
     */
    internal var pageNum: Int = 0
    internal lateinit var adapter: Adapter
    /**
     * Patient total shown in the footer, seeded from the launch extra and lowered locally as rows
     * are removed; refreshTitle subtracts exclusions from it.
     */
    internal var count: Int = 0
    /**
     * Set by any tag-name edit or removal; it enables save and makes back press ask before
     * leaving.
     */
    internal var modified: Boolean = false
    /**
     * Only meaningful in ALL_DELETE: true while at least one row is excluded from the select-all,
     * which makes the state button reselect everyone instead of clearing the pick.
     */
    internal var allSelected: Boolean = false

    /**
     * DELETE is the normal mode with a delete icon on each row; ALL_DELETE means every patient of
     * the tag is picked except the ids in selectPatient.customerRegIds; NOT_ALL_DELETE means only
     * the ids listed there are picked.
     */
    enum class STATE {
        DELETE,
        ALL_DELETE,
        NOT_ALL_DELETE
    }

    /**
     * With unsaved changes it asks before leaving; confirming calls finish() directly, so the
     * edits are dropped without any request. Without changes it is an ordinary back press.
     */
    override fun onBackPressed() {
        if (modified) {
            val builder = CustomDialog.Builder(this)
            val viewTip = LayoutInflater.from(this).inflate(R.layout.dialog_layout_default, null)
            viewTip.findViewById<TextView>(R.id.textViewMessage).text = "当前修改尚未保存，返回后所有修改将不会生效，确认返回吗？"
            viewTip.findViewById<TextView>(com.renvitec.docwenzhou2.R.id.textViewConfirm).text = "确认"
            builder.setView(viewTip)
                    .setParams(ViewUtils.dpToPx(270f), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBorder(BorderInterface.obtain(R.color.color_ffffff, 0, ViewUtils.dpToPx(4f).toFloat()))
                    .addClickListener(ClickListenerBean.obtain(com.telnerex.login.R.id.textViewCancel, true, null))
                    .addClickListener(ClickListenerBean.obtain(com.renvitec.docwenzhou2.R.id.textViewConfirm, true, object : OnClickListener {
                        override fun onClick(dialog: DialogInterface, dialogView: View) {
                            finish()
                        }
                    })).build().show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * params_id must be present, or the !! throws. getPatient runs after initView because it fills
     * the adapter that initView creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_patient_label)
        tagId = intent.getStringExtra("params_id")!!
        updateCountText(intent.getIntExtra("params_count", 0))
        initView()
        getPatient()
    }

    /**
     * Writes the footer and the count field together, so later arithmetic such as count - 1 starts
     * from the number the user sees.
     */
    internal fun updateCountText(count: Int) {
        findViewById<TextView>(R.id.textViewCount).text = Html.fromHtml("共 <font color='#FF3D00'>$count</font> 位患者")
        this.count = count
    }

    private fun initView() {
        val navigation = findViewById<TopNavigation>(R.id.navigation)
        navigation.setTitle("编辑标签")
        navigation.setNavigationOnClickListener {
            onBackPressed()
        }
        val textViewConfirm = findViewById<TextView>(R.id.textViewConfirm)
        textViewConfirm.text = "保存"
        textViewConfirm.isEnabled = false
        // The save button doubles as the batch delete button: in both batch modes it applies the
        // pick to the local list and returns to DELETE, and only in DELETE does it send the
        // update.
        textViewConfirm.setOnClickListener {
            val selectPatient = adapter.selectPatient
            when (adapter.currentState) {
                // In this mode selectPatient.customerRegIds holds the rows the user kept. They
                // join allSelectPatient, which is flagged select-all and sent on save, and the
                // list shrinks to them. Example: 25 patients with 10 loaded and 2 kept gives a
                // count of 2 and a two-row list.
                STATE.ALL_DELETE -> {
                    adapter.allSelectPatient.customerRegIds.addAll(selectPatient.customerRegIds)
                    adapter.allSelectPatient.ifSelectAll = 1

                    val selectedList = ArrayList<ChoosePatientInfo>()
                    for (data in adapter.getData()) {
                        if (selectPatient.customerRegIds.contains(data.patientRegId)) {
                            selectedList.add(data)
                        }
                    }
                    updateCountText(selectedList.size)
                    adapter.setData(selectedList)
                    adapter.updateLoadMore(false, false)

                    modified = true
                    switchState(STATE.DELETE)
                }
                // Partial delete. The picked ids join removedIds for the save and drop out of the
                // list, and the count drops by the number of rows removed.
                STATE.NOT_ALL_DELETE -> {
                    val removedIds = adapter.removedIds
                    removedIds.addAll(adapter.selectPatient.customerRegIds)
                    val dataList = adapter.getData()
                    val earlyList = ArrayList<ChoosePatientInfo>()
                    for (data in dataList) {
                        if (!selectPatient.customerRegIds.contains(data.patientRegId)) {
                            earlyList.add(data)
                        }
                    }
                    // With count 25, ten rows loaded and three of them picked, the footer shows 22
                    // and seven rows stay.
                    updateCountText(count - (dataList.size - earlyList.size))
                    adapter.setData(earlyList)
                    modified = true
                    switchState(STATE.DELETE)
                }
                STATE.DELETE -> {
                    update()
                }
            }
        }
        val textViewCancel = findViewById<TextView>(R.id.textViewCancel)

        // Leaving batch mode throws the current pick away, since setState gives selectPatient a
        // fresh list; rows already removed stay removed.
        textViewCancel.setOnClickListener {
            switchState(STATE.DELETE)
            allSelected = false
            setConfirmEnabled()
        }

        val textViewState = findViewById<TextView>(R.id.textViewState)
        // Select-all toggle, ignored on an empty list. From DELETE it enters batch mode with
        // nothing picked; in ALL_DELETE with exclusions it starts over with everyone picked, and
        // with none it clears to an empty pick; from NOT_ALL_DELETE it picks everyone.
        textViewState.setOnClickListener {
            if (adapter.getData().isEmpty()) {
                return@setOnClickListener
            }
            when (adapter.currentState) {
                STATE.DELETE -> {
                    switchState(STATE.NOT_ALL_DELETE)
                }
                STATE.ALL_DELETE -> {
                    if (allSelected) {
                        switchState(STATE.ALL_DELETE)
                        // Cleared only after switchState, because the ALL_DELETE branch there
                        // reads the flag first.
                        allSelected = false
                    } else {
                        switchState(STATE.NOT_ALL_DELETE)
                    }

                }
                STATE.NOT_ALL_DELETE -> {
                    switchState(STATE.ALL_DELETE)
                }
            }
        }
        val editText = findViewById<EditText>(R.id.editText)
        // Caps the tag name at MAX_NAME_LENGTH and shows a toast naming the limit when input would
        // go past it.
        editText.filters = arrayOf<InputFilter>(MaxLengthFilter(MAX_NAME_LENGTH) {
            ToastHelper.showDefault("名称不能超过${it}字")
        })

        // The cursor goes to the end of the prefilled name. The watcher is added after setText, so
        // filling in the initial name does not count as an edit.
        editText.setText(intent.getStringExtra("params_name"))
        editText.setSelection(editText.length())
        editText.addTextChangedListener(object : EmptyTextWatcher() {
            override
            fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                modified = true
                setConfirmEnabled()
            }
        })
        // The adapter must exist before any click handler or getPatient runs, since all of them
        // read it.
        adapter = Adapter(this)
        val superRefreshLayout = findViewById<SuperRefreshLayout>(R.id.refreshLayout)
        // Pull-to-refresh is off; further pages come only through load-more, which calls
        // getPatient for the next pageNum.
        superRefreshLayout.setRefreshEnable(false)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(ItemDivider()
                .setDividerColor(Color.parseColor("#F5F6F8"))
                .setPadding(ViewUtils.dpToPx(15f), 0, 0, 0))
        superRefreshLayout.setAdapter(recyclerView, adapter)
        superRefreshLayout.setOnRefreshHandler(object : SuperRefreshLayout.OnRefreshHandler() {
            override fun onLoadMore() {
                super.onLoadMore()
                getPatient()
            }

            override fun onRefresh() {
            }
        })
    }

    /**
     * Save follows modified alone; the batch modes set the button themselves.
     */
    internal fun setConfirmEnabled() {
        findViewById<TextView>(R.id.textViewConfirm)
                .isEnabled = modified
    }

    /**
     * Sends the new name, the ids removed singly or in partial batches, and any select-all record
     * in one request. The adapter's version, taken from the first loaded row's ifNewVersion,
     * decides which id field carries removedIds: "1" puts them in patientIds, any other value in
     * customerRegIds, and the other field goes as an empty list.
     */
    private fun update() {
        showLoading()
        val p = PatientTag()
        p.tagId = tagId
        p.tagName = findViewById<EditText>(R.id.editText).text.toString()
        if ("1" == adapter.version) {
            p.patientIds = adapter.removedIds
            p.customerRegIds = ArrayList()
        } else {
            p.customerRegIds = adapter.removedIds
            p.patientIds = ArrayList()
        }

        // allSelectPatient is sent as it stands; its ifSelectAll stays 0 unless a select-all
        // delete was applied.
        p.patientSelect = adapter.allSelectPatient
        val url = "/dpm/doctor_patient_tag/update".toPlatform4Url()
        val jobManager = JobManagerHolder.createGlobalTracker()
        val onError: (HttpInfo) -> Boolean = {
            dismissLoading()
            ToastHelper.showDefault(it.message)
            false
        }
        // On success other screens are told to reload through a ReloadEvent and this screen
        // closes; on failure only the message is shown, and the screen stays open with its edits
        // intact.
        val onSuccess: (Any) -> Unit = {
            dismissLoading()
            EventBus.getDefault().post(ReloadEvent())
            ToastHelper.showDefault("保存成功")
            finish()
        }
        val config = LceState()
        createJobScope(jobManager, config).launch(block = EditPatientLabelActivityUpdateInlinedHttpPostDefaultClosure(
                url, jobManager, p, null, "file", null, false, null, config, null, onError, null, null, onSuccess))
    }

    /**
     * Fetches the next page of the tag's patients. Because pageNum only advances on success, the
     * first page replaces the list and later pages append. A full page keeps load-more on: with
     * pageSize 10, a page of 7 ends paging, while a page of 10 allows one more request that may
     * come back empty.
     */
    internal fun getPatient() {
        val url = "/dpm/doctor_patient/list_by_tag".toPlatform4Url()
        val jobManager = JobManagerHolder.createGlobalTracker()
        // pageNum counts from zero here while the request counts from one, so the first call asks
        // for page 1.
        val params = mapOf("tagId" to tagId, "pageNum" to (pageNum + 1).toString(), "pageSize" to pageSize)
        val onError: (HttpInfo) -> Boolean = {
            ToastHelper.showDefault(it.message)
            findViewById<SuperRefreshLayout>(R.id.refreshLayout).setLoadError()
            false
        }
        val onSuccess: (ArrayList<ChoosePatientInfo>) -> Unit = {
            pageNum++
            if (pageNum == 1) {
                adapter.setData(it)
            } else {
                adapter.addData(it)
            }
            findViewById<SuperRefreshLayout>(R.id.refreshLayout).setHasMore(it.size == pageSize.toInt())
        }
        val config = LceState()
        createJobScope(jobManager, config).launch(block = EditPatientLabelActivityGetPatientInlinedHttpGetDefaultClosure(
                url, jobManager, params, null, config, null, onError, null, null, onSuccess))
    }

    /**
     * Keeps the adapter and the screen widgets in the same mode; callers use this instead of
     * Adapter.setState so the toolbar, title and name field follow. Both batch modes lock the name
     * field.
     */
    internal fun switchState(state: STATE) {
        adapter.setState(state)
        when (state) {
            STATE.DELETE -> {
                findViewById<TextView>(R.id.textViewCancel).visibility = View.GONE
                val textViewCount = findViewById<TextView>(R.id.textViewCount)
                textViewCount.visibility = View.VISIBLE
                textViewCount.text = Html.fromHtml("共 <font color='#FF3D00'>${count}</font> 位患者")

                val textViewConfirm = findViewById<TextView>(R.id.textViewConfirm)
                textViewConfirm.background = ContextCompat.getDrawable(this, R.drawable.bg_color_9cd7ff_18a2ff_radius_24)
                // Save is offered again only if something had already changed.
                textViewConfirm.isEnabled = modified
                textViewConfirm.text = "保存"

                findViewById<TopNavigation>(R.id.navigation).setTitle("编辑标签")
                findViewById<TextView>(R.id.textViewState).text = "批量删除"

                findViewById<EditText>(R.id.editText).isEnabled = true

                allSelected = false
                // Back in normal mode, refills the list after a partial delete left it short of a
                // page; after a select-all delete the other pages go anyway, so none is loaded.
                // The idle check stops a second request while one is already loading.
                if (adapter.allSelectPatient.ifSelectAll != 1 && adapter.getData().size < pageSize.toInt() && findViewById<SuperRefreshLayout>(R.id.refreshLayout).isIdle()) {
                    getPatient()
                }
            }
            // Delete stays enabled here because select-all starts with everyone picked.
            STATE.ALL_DELETE -> {
                if (allSelected) {
                    findViewById<TextView>(R.id.textViewState).text = "全选"
                }

                findViewById<TextView>(R.id.textViewCancel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textViewCount).visibility = View.GONE

                val textViewConfirm = findViewById<TextView>(R.id.textViewConfirm)
                textViewConfirm.background = ContextCompat.getDrawable(this, R.drawable.bg_color_enable_ff3d00_disable_ff948b_radius_24)
                textViewConfirm.isEnabled = true
                textViewConfirm.text = "删除"

                findViewById<TopNavigation>(R.id.navigation).setTitle("已选择${count}位患者")
                findViewById<TextView>(R.id.textViewState).text = "全不选"

                val editText = findViewById<EditText>(R.id.editText)
                editText.isEnabled = false
                editText.clearFocus()
            }
            STATE.NOT_ALL_DELETE -> {
                findViewById<TextView>(R.id.textViewCancel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textViewCount).visibility = View.GONE

                val textViewConfirm = findViewById<TextView>(R.id.textViewConfirm)
                textViewConfirm.background = ContextCompat.getDrawable(this, R.drawable.bg_color_enable_ff3d00_disable_ff948b_radius_24)
                // Stays disabled until refreshTitle sees at least one pick.
                textViewConfirm.isEnabled = false
                textViewConfirm.text = "删除"

                findViewById<TopNavigation>(R.id.navigation).setTitle("已选择0位患者")
                findViewById<TextView>(R.id.textViewState).text = "全选"

                val editText = findViewById<EditText>(R.id.editText)
                editText.isEnabled = false
                editText.clearFocus()
            }
        }
    }

    /**
     * Fixed page name handed back to the BaseActivity hook.
     */
    override fun getUmengActivityName(): String {
        return "编辑标签页面"
    }

    /**
     * Holds the loaded patients and the selection state. selectPatient is the pick of the current
     * batch and is reset on every setState; allSelectPatient lasts until save and records a
     * select-all delete together with the kept ids; removedIds collects ids removed singly or by a
     * partial batch.
     */
    class Adapter(var activity: EditPatientLabelActivity) : SuperRefreshLayout.Adapter() {
        var currentState = STATE.DELETE
            private set
        private var patients: ArrayList<ChoosePatientInfo> = ArrayList()
        var selectPatient: PatientSelection = PatientSelection().apply {
            groupId = ""
            tagId = activity.tagId
            ifSelectAll = 0
            customerRegIds = ArrayList()
        }
        var allSelectPatient: PatientSelection = PatientSelection().apply {
            groupId = ""
            tagId = activity.tagId
            ifSelectAll = 0
            customerRegIds = ArrayList()
        }

        var removedIds: ArrayList<String> = ArrayList()
        /**
         * Taken from the first row of each non-empty list passed to setData and copied into both
         * selection records.
         */
        var version: String = ""

        /**
         * Returns the live list, not a copy, so callers that change it change what is shown.
         */
        fun getData(): ArrayList<ChoosePatientInfo> {
            return patients
        }

        fun addData(data: ArrayList<ChoosePatientInfo>) {
            patients.addAll(data)
            notifyDataSetChanged()
        }

        fun setData(value: ArrayList<ChoosePatientInfo>) {
            if (value.isNotEmpty()) {
                version = value[0].ifNewVersion
                selectPatient.ifNewVersion = version
                allSelectPatient.ifNewVersion = version
            }
            notifyDataSetChanged()
            patients = value
        }

        /**
         * All three modes start with an empty pick list; only ALL_DELETE sets ifSelectAll, so that
         * empty list then means nobody is excluded.
         */
        fun setState(value: STATE) {
            when (value) {
                STATE.DELETE -> {
                    selectPatient.ifSelectAll = 0
                    selectPatient.ifNewVersion = version
                    selectPatient.customerRegIds = ArrayList()
                }
                STATE.ALL_DELETE -> {
                    selectPatient.ifSelectAll = 1
                    selectPatient.ifNewVersion = version
                    selectPatient.customerRegIds = ArrayList()
                }
                STATE.NOT_ALL_DELETE -> {
                    selectPatient.ifSelectAll = 0
                    selectPatient.ifNewVersion = version
                    selectPatient.customerRegIds = ArrayList()
                }
            }
            currentState = value
            notifyDataSetChanged()
        }

        override fun getDataCount(): Int {
            return patients.size
        }

        /**
         * Row text: sex 1 with age "30" gives "男 30岁"; any other sex or an empty age drops that
         * part. In DELETE the action icon removes the row; in the batch modes both the icon and
         * the whole row toggle the pick, shown as selected in ALL_DELETE unless excluded and in
         * NOT_ALL_DELETE only when picked.
         */
        override fun bindItemViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
            if (viewHolder == null) return
            val itemView = viewHolder.itemView
            val data: ChoosePatientInfo = getData()[position]
            val textViewAction = itemView.findViewById<TextView>(R.id.textViewAction)
            val imageViewIcon = itemView.findViewById<ImageView>(R.id.imageViewIcon)
            val textViewName = itemView.findViewById<TextView>(R.id.textViewName)
            val textViewContent = itemView.findViewById<TextView>(R.id.textViewContent)
            val textViewTime = itemView.findViewById<TextView>(R.id.textVieTime)

            ImageLoader.loadCircle(itemView, data.avatar, R.mipmap.ic_image_loadel_fail_default, imageViewIcon)
            textViewName.text = data.showName

            val content = (when (data.sex) {
                1 -> "男 "
                2 -> "女 "
                else -> ""
            }

                    + (if (data.age.isNullOrEmpty()) "" else "${data.age}岁"))

            textViewContent.text = content
            textViewTime.text = if (data.createTime.isNullOrEmpty()) "" else "添加于${data.createTime}"

            // Reset first so a recycled row never keeps the background or selection of an earlier
            // mode.
            textViewAction.background = ContextCompat.getDrawable(itemView.context, R.mipmap.ic_delete)
            textViewAction.isSelected = false
            if (currentState == STATE.DELETE) {
                textViewAction.background = ContextCompat.getDrawable(itemView.context, R.mipmap.ic_delete)
                textViewAction.isSelected = false
                textViewAction.setOnClickListener {
                    removePatient(position, data.patientRegId)
                }
            } else {
                textViewAction.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_red_select)

                if (currentState == STATE.ALL_DELETE) {
                    textViewAction.isSelected = !selectPatient.customerRegIds.contains(data.patientRegId)
                } else if (currentState == STATE.NOT_ALL_DELETE) {
                    textViewAction.isSelected = selectPatient.customerRegIds.contains(data.patientRegId)
                }

                textViewAction.setOnClickListener {
                    toggleSelection(textViewAction, data, position)
                }
                itemView.setOnClickListener {
                    toggleSelection(textViewAction, data, position)
                }
            }
        }

        override fun createItemViewHolder(viewGroup: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(viewGroup?.context).inflate(R.layout.item_edit_patient_label, viewGroup, false)
            return EditPatientLabelActivityAdapterOnCreateItemHolderClosure(view)
        }

        /**
         * Flips the row based on how it is shown. In ALL_DELETE a selected row becomes an
         * exclusion, and allSelected and the state button text follow whether any exclusion
         * exists. In NOT_ALL_DELETE, once every loaded row is picked the screen switches to
         * ALL_DELETE, which also covers unloaded patients and empties the pick list.
         */
        private fun toggleSelection(textViewAction: TextView, data: ChoosePatientInfo, position: Int) {
            if (currentState == STATE.ALL_DELETE) {
                if (textViewAction.isSelected) {
                    if (!selectPatient.customerRegIds.contains(data.patientRegId)) {
                        selectPatient.customerRegIds.add(data.patientRegId)
                    }
                } else {
                    if (selectPatient.customerRegIds.contains(data.patientRegId)) {
                        selectPatient.customerRegIds.remove(data.patientRegId)
                    }
                }
                val customerRegIds = selectPatient.customerRegIds
                if (customerRegIds.isNotEmpty() && !activity.allSelected) {
                    activity.allSelected = true
                    activity.findViewById<TextView>(R.id.textViewState).text = "全选"
                } else if (selectPatient.customerRegIds.isEmpty() && activity.allSelected) {
                    activity.allSelected = false
                    activity.findViewById<TextView>(R.id.textViewState).text = "全不选"
                }
                activity.refreshTitle()
                notifyItemChanged(position)
            } else if (currentState == STATE.NOT_ALL_DELETE) {
                if (textViewAction.isSelected) {
                    if (selectPatient.customerRegIds.contains(data.patientRegId)) {
                        selectPatient.customerRegIds.remove(data.patientRegId)
                    }
                } else {
                    if (!selectPatient.customerRegIds.contains(data.patientRegId)) {
                        selectPatient.customerRegIds.add(data.patientRegId)
                    }
                }
                if (selectPatient.customerRegIds.size == patients.size) {
                    activity.switchState(STATE.ALL_DELETE)
                } else {
                    activity.refreshTitle()
                    notifyItemChanged(position)
                }
            }
        }

        /**
         * notifyDataSetChanged rebinds every row, so each delete listener's captured position
         * matches the shortened list.
         */
        private fun removePatient(position: Int, patientId: String) {
            activity.modified = true
            activity.setConfirmEnabled()
            // 总数减一
            activity.updateCountText(activity.count - 1)

            removedIds.add(patientId)
            // 数据源删除
            patients.removeAt(position)
            notifyDataSetChanged()

            // 判断是否需要加载更多
            if (allSelectPatient.ifSelectAll != 1 && patients.size < activity.pageSize.toInt() && activity.findViewById<SuperRefreshLayout>(R.id.refreshLayout).isIdle()) {
                activity.getPatient()
            }
        }
    }

    /**
     * Picked count for the title: in select-all it is count minus exclusions (count 25 with 3
     * excluded gives 22), otherwise the number of picks; zero disables delete.
     */
    internal fun refreshTitle() {
        val selectPatient = adapter.selectPatient
        val titleCount =
                if (selectPatient.ifSelectAll == 1) count - selectPatient.customerRegIds.size else selectPatient.customerRegIds.size

        val textViewConfirm = findViewById<TextView>(R.id.textViewConfirm)
        textViewConfirm.isEnabled = titleCount > 0

        findViewById<TopNavigation>(R.id.navigation).setTitle("已选择${titleCount}位患者")
    }

    companion object {
        private const val MAX_NAME_LENGTH = 15

        /**
         * Non-activity contexts need FLAG_ACTIVITY_NEW_TASK to start an activity. The extra keys
         * match the ones read in onCreate and initView; count only seeds the footer.
         */
        fun start(context: Context, id: String, name: String = "", count: Int = 0) {
            val intent = Intent(context, EditPatientLabelActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("params_id", id)
            intent.putExtra("params_name", name)
            intent.putExtra("params_count", count)
            context.startActivity(intent)
        }
    }
}
