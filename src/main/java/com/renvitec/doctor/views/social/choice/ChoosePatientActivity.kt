/*
 * Shows a doctor's patients as one scrolling list of groups and labels, each loaded from the
 * server in pages of 10, and lets the doctor pick patients. Tapping a group or label expands it
 * and pages its patients in below it. A pinned header copies the expanded tag while its patients
 * fill the top of the screen. The adapter keeps the choices in `patients` as `PatientSelection`
 * entries: a whole tag minus exclusions, or a list of chosen ids. In single mode a tapped patient
 * is posted on the event bus and the screen closes. In multiple mode each change re-fetches the
 * selected count, and confirming posts the selection and returns the server's business id and
 * count.
 */
package com.renvitec.doctor.views.social.choice

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.renvitec.base.dao.UserSession
import com.renvitec.base.framework.BaseActivity
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.util.ViewUtils
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.ChoosePatientInfo
import com.renvitec.doctor.models.entity.PatientClassify
import com.renvitec.doctor.models.entity.PatientListByTagRequest
import com.renvitec.doctor.models.entity.PatientListResponse
import com.renvitec.doctor.models.entity.PatientSelection
import com.renvitec.doctor.models.entity.SelectedPatientsRequest
import com.renvitec.doctor.views.social.SearchPatientResultActivity
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout
import com.renvitec.docwenzhou2.R as R2
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost
import com.renvitec.tools.image.ImageLoader
import io.rong.eventbus.EventBus

/**
 * 选择患者
 *
 */
class ChoosePatientActivity : BaseActivity() {

    /**
     * Read from the "params_model" extra in initView. SINGLE hides the bottom confirm area and
     * hides the select marks on rows. MULTIPLE toggles selection instead of closing on tap.
     */
    enum class ChoosePatientModel {
        SINGLE,
        MULTIPLE
    }

    /**
     * Assigned in initView. onCreate calls initView before any loader, because every network
     * callback reads this field.
     */
    private lateinit var adapter: Adapter
    private lateinit var model: ChoosePatientModel

    /**
     * A marker row with no data. rebuildItems puts a fresh instance at index 0 on every rebuild,
     * and getItemAt treats position 0 as having no item.
     */
    class SearchItem

    /**
     * Section header row. rebuildItems creates it with the group or label heading text.
     */
    class TitleItem(
        var string: String
    )

    /**
     * Paging state for the group list. pageNum counts the pages already appended, so the next
     * request asks for pageNum + 1. loadComplete stops the "see more" row from being added.
     */
    class GroupPageState(
        var pageNum: Int,
        var loadComplete: Boolean,
        var groupData: ArrayList<PatientClassify>
    )

    /**
     * Paging state for the label list. It works the same way as GroupPageState but is advanced by
     * appendLabels.
     */
    class LabelPageState(
        var pageNum: Int,
        var loadComplete: Boolean,
        var labelData: ArrayList<PatientClassify>
    )

    /**
     * The trailing "see more" row of a section. isGroup tells onMoreClick whether to fetch the
     * next page of groups or of labels.
     */
    class MoreItem(
        var string: String,
        var isGroup: Boolean
    )

    /**
     * The one expanded group or label and the patients loaded for it so far. A default
     * PatientClassify() is used when nothing is open. pageNum and loadComplete page through that
     * tag's patients in the same way as the section states.
     */
    class OpenLabelState(
        var openLabel: PatientClassify,
        var openLabelPatient: ArrayList<ChoosePatientInfo>,
        var pageNum: Int,
        var loadComplete: Boolean
    )

    /**
     * Flattens the group, label and open-tag state into the row list `currentData`. It also owns
     * the selection list `patients`, which the activity reads and replaces directly. Every state
     * change has to be followed by refreshItems, or by an append method that rebuilds, before the
     * rows match.
     */
    class Adapter(
        val refreshLayout: SuperRefreshLayout,
        val model: ChoosePatientModel,
        var onItemClick: OnItemClickListener
    ) : SuperRefreshLayout.Adapter() {
        /**
         * Mixed row list holding SearchItem, TitleItem, PatientClassify, ChoosePatientInfo and
         * MoreItem. The view type of each row comes only from the runtime class of its element.
         */
        var currentData = arrayListOf<Any>()
        /**
         * Each entry is matched with contains and indexOf, so PatientSelection's equals decides
         * which existing entry a new probe entry lands on. The activity may swap the whole list
         * after loadSelectedPatients.
         */
        var patients = arrayListOf<PatientSelection>()
        var groupState = GroupPageState(0, false, arrayListOf())
        var labelState = LabelPageState(0, false, arrayListOf())
        var openLabelState = OpenLabelState(PatientClassify(), arrayListOf(), 0, false)

        /**
         * The row count for the refresh layout is the size of the flattened list, and it only
         * changes on rebuild.
         */
        override fun getDataCount(): Int {
            return currentData.size
        }

        /**
         * Membership uses PatientClassify equality. The result decides whether a tag's id is sent
         * as a groupId or as a tagId.
         */
        fun isInGroupList(patientTagInfo: PatientClassify): Boolean {
            return groupState.groupData.contains(patientTagInfo)
        }

        fun isInLabelList(patientTagInfo: PatientClassify): Boolean {
            return labelState.labelData.contains(patientTagInfo)
        }

        /**
         * Used by the scroll listener to tell whether a patient row belongs to the expanded tag.
         */
        fun isInOpenLabel(choosePatientInfo: ChoosePatientInfo): Boolean {
            return openLabelState.openLabelPatient.contains(choosePatientInfo)
        }

        fun refreshItems() {
            rebuildItems()
            notifyDataSetChanged()
        }

        /**
         * Row order is search, then the group heading and groups, then the label heading and
         * labels. The open tag's loaded patients are inserted right after its own row. While that
         * tag still has pages left, the list stops at its last patient and the end is handed to
         * load-more, so later groups and labels are hidden until it finishes. For example, with
         * groups A and B, B open with 10 patients and more to come, the rows are search, heading,
         * A, B and ten patients. When both lists are empty only the search row remains, and
         * updateLoadMore is not called.
         */
        private fun rebuildItems() {
            currentData.clear()
            currentData.add(SearchItem())
            if (groupState.groupData.isNotEmpty()) {
                currentData.add(TitleItem("分组"))
                for (groupInfo in groupState.groupData) {
                    currentData.add(groupInfo)
                    if (groupInfo == openLabelState.openLabel) {
                        currentData.addAll(openLabelState.openLabelPatient)
                        // Returning here skips the "see more" row and the whole label section.
                        // updateLoadMore with true lets the layout's load-more reach onLoadMore in
                        // initView, which fetches the open tag's next page.
                        if (!openLabelState.loadComplete) {
                            updateLoadMore(true, true)
                            return
                        }
                    }
                }
                if (!groupState.loadComplete) {
                    currentData.add(MoreItem("查看更多", true))
                }
                // With groups present and no labels, the list ends here, so load-more is switched
                // off.
                if (labelState.labelData.isEmpty()) {
                    updateLoadMore(false, false)
                    return
                }
            }
            if (labelState.labelData.isNotEmpty()) {
                currentData.add(TitleItem("标签"))
                for (labelInfo in labelState.labelData) {
                    currentData.add(labelInfo)
                    if (labelInfo == openLabelState.openLabel) {
                        currentData.addAll(openLabelState.openLabelPatient)
                        if (!openLabelState.loadComplete) {
                            updateLoadMore(true, true)
                            return
                        }
                    }
                }
                if (!labelState.loadComplete) {
                    currentData.add(MoreItem("查看更多", false))
                }
                updateLoadMore(false, false)
            }
        }

        /**
         * Finds the first selection whose tagId or groupId equals this tag's id. Its
         * customerRegIds are returned only when it is a select-all entry, where they are the
         * excluded ids. In every other case an empty list comes back.
         */
        private fun findCustomerRegIds(patientTagInfo: PatientClassify): ArrayList<String> {
            return patients.find {
                it.tagId == patientTagInfo.tagId || it.groupId == patientTagInfo.tagId
            }?.takeIf { it.ifSelectAll == 1 }?.customerRegIds ?: arrayListOf()
        }

        /**
         * Inside a select-all entry customerRegIds are the excluded ids, so unselecting adds to
         * them. Inside an explicit entry they are the chosen ids, so unselecting removes from
         * them. The entry is dropped once nobody is left chosen. For example, with memberCount 3
         * and a select-all entry excluding [a, b], unselecting c gives [a, b, c], which has size
         * 3, so the entry is removed. If no entry matches, only the row's ifSelected flag changes.
         */
        fun unselectPatient(patientTagInfo: PatientClassify, choosePatientInfo: ChoosePatientInfo) {
            choosePatientInfo.ifSelected = 0
            PatientSelection().apply {
                // The tag id goes into groupId or into tagId depending on which list holds the
                // tag, and the other field is left "". This keeps the probe equal to entries built
                // the same way elsewhere.
                groupId = if (isInGroupList(patientTagInfo)) patientTagInfo.tagId else ""
                ifSelectAll = 0
                tagId = if (isInLabelList(patientTagInfo)) patientTagInfo.tagId else ""
                ifNewVersion = choosePatientInfo.ifNewVersion
                customerRegIds = arrayListOf(choosePatientInfo.patientRegId)
            }.also {
                if (patients.contains(it)) {
                    patients[patients.indexOf(it)].run {
                        ifNewVersion = it.ifNewVersion
                        if (ifSelectAll == 1) {
                            if (!this.customerRegIds.contains(choosePatientInfo.patientRegId)) {
                                this.customerRegIds.add(choosePatientInfo.patientRegId)
                            }
                            if (this.customerRegIds.size == patientTagInfo.memberCount) {
                                patients.remove(it)
                            }
                        } else {
                            if (this.customerRegIds.contains(choosePatientInfo.patientRegId)) {
                                this.customerRegIds.remove(choosePatientInfo.patientRegId)
                            }
                            if (this.customerRegIds.isEmpty()) {
                                patients.remove(it)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Builds a select-all probe with no exclusions and removes the entry equal to it. If there
         * is no such entry, the list is unchanged.
         */
        fun removeSelectAllTag(patientTagInfo: PatientClassify) {
            PatientSelection().apply {
                groupId = if (isInGroupList(patientTagInfo)) patientTagInfo.tagId else ""
                ifSelectAll = 1
                tagId = if (isInLabelList(patientTagInfo)) patientTagInfo.tagId else ""
                customerRegIds = arrayListOf()
            }.let {
                patients.remove(it)
            }
        }

        /**
         * pageNum advances even when the page is null, so a failed request still counts as a page.
         * A page of fewer than 10 entries, or a null page, marks the list complete. For example,
         * 10 entries keep "see more" and 7 entries remove it.
         */
        fun appendGroups(patientTagInfos: ArrayList<PatientClassify>?) {
            groupState.pageNum++
            if (patientTagInfos != null) {
                groupState.groupData.addAll(patientTagInfos)
                groupState.loadComplete = patientTagInfos.isEmpty() || patientTagInfos.size < 10
            } else {
                groupState.loadComplete = true
            }
            rebuildItems()
            notifyDataSetChanged()
        }

        /**
         * The label counterpart of appendGroups, following the same page-size rule of 10.
         */
        fun appendLabels(patientTagInfos: ArrayList<PatientClassify>?) {
            labelState.pageNum++
            if (patientTagInfos != null) {
                labelState.labelData.addAll(patientTagInfos)
                labelState.loadComplete = patientTagInfos.isEmpty() || patientTagInfos.size < 10
            } else {
                labelState.loadComplete = true
            }
            rebuildItems()
            notifyDataSetChanged()
        }

        /**
         * Unlike the section appenders this does not rebuild. Each caller in loadPatientsByTag
         * follows it with refreshItems.
         */
        fun appendOpenLabelPatients(
            patientTagInfo: PatientClassify,
            choosePatientInfos: ArrayList<ChoosePatientInfo>?
        ) {
            openLabelState.pageNum++
            if (choosePatientInfos != null) {
                openLabelState.openLabelPatient.addAll(choosePatientInfos)
                openLabelState.loadComplete = choosePatientInfos.isEmpty() || choosePatientInfos.size < 10
            } else {
                openLabelState.loadComplete = true
            }
        }

        /**
         * Groups and labels are both PatientClassify, so they share TYPE_GROUP and one layout, and
         * only their section heading tells them apart.
         */
        override fun getBaseItemViewType(position: Int): Int {
            return when (val item = currentData[position]) {
                is SearchItem -> {
                    TYPE_SEARCH
                }
                is PatientClassify -> {
                    TYPE_GROUP
                }
                is ChoosePatientInfo -> {
                    TYPE_PATIENT
                }
                is TitleItem -> {
                    TYPE_TITLE
                }
                is MoreItem -> {
                    TYPE_MORE
                }
                else -> {
                    super.getBaseItemViewType(position)
                }
            }
        }

        /**
         * Click handlers capture `position` and `item` at bind time and pass them to onItemClick.
         * The activity works from the item rather than the position.
         */
        override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            holder?.also {
                it.itemView.let { view ->
                    val item = currentData[position]
                    val isSingleModel = model == ChoosePatientModel.SINGLE
                    when (it.itemViewType) {
                        TYPE_MORE -> {
                            if (item is MoreItem) {
                                view.findViewById<TextView>(R.id.textView).apply {
                                    text = item.string
                                    setOnClickListener { _ ->
                                        onItemClick.onMoreClick(position, item)
                                    }
                                }
                            }
                        }
                        TYPE_GROUP -> {
                            if (item is PatientClassify) {
                                // The divider under a tag row is hidden only when that tag is open
                                // and has patient rows right below it.
                                view.findViewById<View>(R.id.splitLine).visibility = if (item == openLabelState.openLabel && openLabelState.openLabelPatient.isNotEmpty()) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }
                                view.findViewById<ImageView>(R.id.imageViewSelect).also { imageView ->
                                    if (isSingleModel) {
                                        imageView.visibility = View.GONE
                                    }
                                    // The mark starts cleared because views are recycled. It is
                                    // set only when a matching selection is select-all with no
                                    // exclusions, so a partly selected tag shows as unselected.
                                    imageView.isSelected = false
                                    patients.filter { select ->
                                        select.tagId == item.tagId || select.groupId == item.tagId
                                    }.forEach { select ->
                                        if ((select.ifSelectAll == 1) and select.customerRegIds.isEmpty()) {
                                            imageView.isSelected = true
                                        }
                                    }
                                    // The icon itself is passed on, and togglePatientTag reads its
                                    // isSelected as the state before the click.
                                    imageView.setOnClickListener { _ ->
                                        onItemClick.onTagSelect(position, item, imageView)
                                    }
                                }
                                view.findViewById<TextView>(R.id.textView).text = item.tagName
                                view.findViewById<TextView>(R2.id.textViewCount).text = "(" + item.memberCount + ")"
                                // The expand icon's selected state marks the open tag.
                                view.findViewById<ImageView>(R.id.imageViewIcon).isSelected = item == openLabelState.openLabel
                                view.setOnClickListener { _ ->
                                    onItemClick.onTagClick(position, item)
                                }
                            }
                        }
                        TYPE_PATIENT -> {
                            if (item is ChoosePatientInfo) {
                                view.findViewById<TextView>(R.id.textViewSelect).also { textView ->
                                    if (isSingleModel) {
                                        textView.visibility = View.GONE
                                    }
                                    // The mark reflects the ifSelected flag on the patient object,
                                    // which selectPatient, unselectPatient and togglePatientTag
                                    // set, rather than a lookup in `patients`.
                                    textView.isSelected = item.ifSelected == 1
                                }
                                view.findViewById<ImageView>(R.id.imageView).also { imageView ->
                                    ImageLoader.loadCircle(
                                        view,
                                        item.avatar,
                                        R.mipmap.ic_image_loadel_fail_default,
                                        imageView
                                    )
                                }
                                view.findViewById<TextView>(R.id.textViewName).text = item.showName
                                view.findViewById<TextView>(R.id.textViewContent).text = StringBuilder().apply {
                                    // Sex 1 maps to "男 " and 2 to "女 ", and any other value adds
                                    // nothing. An age is suffixed with "岁", so sex 2 and age "35"
                                    // give "女 35岁".
                                    append(
                                        when (item.sex) {
                                            1 -> {
                                                "男 "
                                            }
                                            2 -> {
                                                "女 "
                                            }
                                            else -> {
                                                ""
                                            }
                                        }
                                    )
                                    append(
                                        if (item.age.isNullOrEmpty()) {
                                            ""
                                        } else {
                                            item.age + "岁"
                                        }
                                    )
                                }.toString()
                                view.findViewById<TextView>(R.id.textViewTime).text = "添加于" + item.createTime
                                val labelLayout = view.findViewById<LinearLayout>(R.id.layoutLabel)
                                // Recycled rows still hold the chips of their last patient, so
                                // they are cleared first. Only tags with tagType 99 get a chip.
                                labelLayout.removeAllViews()
                                item.patientTags?.forEach { patientTags ->
                                    if (patientTags.tagType == 99) {
                                        val textView = TextView(view.context)
                                        textView.text = patientTags.tagName
                                        textView.textSize = 12f
                                        textView.gravity = Gravity.CENTER
                                        textView.setTextColor(Color.parseColor("#5D87A3"))
                                        textView.ellipsize = TextUtils.TruncateAt.END
                                        textView.maxWidth = ViewUtils.dpToPx(92f).toInt()
                                        textView.setPadding(ViewUtils.dpToPx(5f).toInt(), 0, ViewUtils.dpToPx(5f).toInt(), 0)
                                        textView.isSingleLine = true
                                        textView.background = GradientDrawable().also { gradientDrawable ->
                                            gradientDrawable.shape = GradientDrawable.RECTANGLE
                                            gradientDrawable.cornerRadius = ViewUtils.dpToPx(3f).toFloat()
                                            gradientDrawable.setColor(Color.parseColor("#F1F9FF"))
                                        }
                                        labelLayout.addView(
                                            textView,
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT
                                        )
                                    }
                                }
                                // The whole row is clickable, and it hands over the select mark so
                                // that togglePatient can read the current state from it.
                                view.findViewById<View>(R.id.layout).also { layout ->
                                    layout.setOnClickListener { _ ->
                                        onItemClick.onPatientClick(position, item, view.findViewById(R.id.textViewSelect))
                                    }
                                }
                            }
                        }
                        TYPE_SEARCH -> {
                            view.setOnClickListener { _ ->
                                onItemClick.onSearchClick()
                            }
                        }
                        TYPE_TITLE -> {
                            if (item is TitleItem) {
                                view.findViewById<TextView>(R.id.textView).text = item.string
                            }
                        }
                    }
                }
            }
        }

        /**
         * Maps each view type to its row layout. The holder class only wraps the inflated view.
         */
        override fun createItemViewHolder(parent: ViewGroup?, type: Int): RecyclerView.ViewHolder {
            return ChoosePatientActivityAdapterOnCreateItemHolderClosure(
                LayoutInflater.from(parent?.context).inflate(
                    when (type) {
                        TYPE_MORE -> {
                            R.layout.item_choose_patient_more
                        }
                        TYPE_GROUP -> {
                            R.layout.item_choose_patient_group_label
                        }
                        TYPE_PATIENT -> {
                            R.layout.item_choose_patient_patient
                        }
                        TYPE_SEARCH -> {
                            R.layout.item_search_patient_view
                        }
                        TYPE_TITLE -> {
                            R.layout.item_choose_patient_title
                        }
                        else -> {
                            0
                        }
                    },
                    parent,
                    false
                )
            )
        }

        /**
         * The only requirement on these view type values is that they differ from one another and
         * match between getBaseItemViewType and createItemViewHolder.
         */
        companion object {
            private const val TYPE_SEARCH = 10
            private const val TYPE_TITLE = 11
            private const val TYPE_GROUP = 12
            private const val TYPE_PATIENT = 13
            private const val TYPE_MORE = 14
        }

        /**
         * Returns -1 when the item is not in the current rows, for example after a rebuild that
         * dropped it.
         */
        fun getItemPosition(itemData: Any): Int {
            return currentData.indexOf(itemData)
        }

        /**
         * With reset, the new select-all entry has no exclusions, so the whole tag is chosen.
         * Without reset it reuses the exclusions of a matching select-all entry if there is one,
         * and otherwise starts empty.
         */
        fun markSelectAll(patientTagInfo: PatientClassify, reset: Boolean) {
            (if (reset) {
                arrayListOf()
            } else {
                findCustomerRegIds(patientTagInfo)
            }).also {
                PatientSelection().apply {
                    groupId = if (isInGroupList(patientTagInfo)) patientTagInfo.tagId else ""
                    ifSelectAll = 1
                    tagId = if (isInLabelList(patientTagInfo)) patientTagInfo.tagId else ""
                    customerRegIds = it
                }.let {
                    // Any earlier entry for this tag is removed first, so the list holds exactly
                    // one select-all entry per tag; an earlier select-all entry's exclusions are
                    // kept unless reset.
                    if (patients.contains(it)) {
                        patients.remove(it)
                    }
                    patients.add(it)
                }
            }
        }

        /**
         * An explicit entry gains the id, and once it lists memberCount ids it becomes a
         * select-all entry with no exclusions. For example, memberCount 3 with [a, b] plus c turns
         * into select-all with []. Inside a select-all entry, selecting removes the id from the
         * exclusions. With no matching entry, a new explicit entry holding this one id is added.
         */
        fun selectPatient(patientTagInfo: PatientClassify, choosePatientInfo: ChoosePatientInfo) {
            choosePatientInfo.ifSelected = 1
            PatientSelection().apply {
                groupId = if (isInGroupList(patientTagInfo)) patientTagInfo.tagId else ""
                ifSelectAll = 0
                tagId = if (isInLabelList(patientTagInfo)) patientTagInfo.tagId else ""
                ifNewVersion = choosePatientInfo.ifNewVersion
                customerRegIds = arrayListOf(choosePatientInfo.patientRegId)
            }.also {
                if (patients.contains(it)) {
                    patients[patients.indexOf(it)].run {
                        ifNewVersion = it.ifNewVersion
                        if (this.ifSelectAll == 0) {
                            if (!this.customerRegIds.contains(choosePatientInfo.patientRegId)) {
                                this.customerRegIds.add(choosePatientInfo.patientRegId)
                                if (this.customerRegIds.size == patientTagInfo.memberCount) {
                                    this.ifSelectAll = 1
                                    this.customerRegIds.clear()
                                }
                            }
                        } else {
                            if (this.customerRegIds.contains(choosePatientInfo.patientRegId)) {
                                this.customerRegIds.remove(choosePatientInfo.patientRegId)
                            }
                        }
                    }
                } else {
                    patients.add(it)
                }
            }
        }

        /**
         * Position 0 is the search row and negative positions come from an empty layout, so both
         * give null, as do positions past the end. The scroll listener reads null as a reason to
         * hide the pinned header.
         */
        fun getItemAt(position: Int): Any? {
            return when {
                position <= 0 -> null
                currentData.size > position -> currentData[position]
                else -> null
            }
        }
    }

    /**
     * clickView.isSelected is the state before the tap: selected means the whole tag gets
     * deselected, otherwise the whole tag gets selected. Loaded patients of the open tag get their
     * row flags changed to match, and the pinned header is redrawn so its mark agrees with the
     * row. The count is then fetched again.
     */
    private fun togglePatientTag(patientTagInfo: PatientClassify, clickView: View) {
        if (clickView.isSelected) {
            if (adapter.openLabelState.openLabel == patientTagInfo) {
                adapter.openLabelState.openLabelPatient.forEach {
                    it.ifSelected = 0
                }
            }

            adapter.removeSelectAllTag(patientTagInfo)
            adapter.refreshItems()

            if (findViewById<LinearLayout>(R.id.ceilingLayout).visibility == View.VISIBLE) {
                showCeilingLayout(true)
            }
        } else {
            if (adapter.openLabelState.openLabel == patientTagInfo) {
                adapter.openLabelState.openLabelPatient.forEach {
                    it.ifSelected = 1
                }
            }

            adapter.markSelectAll(patientTagInfo, true)
            adapter.refreshItems()

            if (findViewById<LinearLayout>(R.id.ceilingLayout).visibility == View.VISIBLE) {
                showCeilingLayout(true)
            }
        }

        refreshConfirmCount()
    }

    /**
     * The pinned header repeats the open tag and works out its select mark by the same rule as the
     * tag row. Its scroll position is read before loadOpenLabel collapses the tag. Collapsing only
     * removes rows below the tag, so that index still points at the tag row afterwards, and -1
     * skips the scroll.
     */
    private fun showCeilingLayout(show: Boolean) {
        if (show) {
            findViewById<LinearLayout>(R.id.ceilingLayout).also {
                it.visibility = View.VISIBLE
                val openLabel = adapter.openLabelState.openLabel
                it.findViewById<ImageView>(R.id.imageViewSelect).also { imageView ->
                    imageView.isSelected = false
                    adapter.patients.filter { patients ->
                        patients.tagId == openLabel.tagId || patients.groupId == openLabel.tagId
                    }.forEach { select ->
                        if ((select.ifSelectAll == 1) and select.customerRegIds.isEmpty()) {
                            imageView.isSelected = true
                        }
                    }
                    imageView.setOnClickListener { clickView ->
                        togglePatientTag(openLabel, clickView)
                    }
                }
                it.findViewById<TextView>(R.id.textView).also { textView ->
                    textView.text = openLabel.tagName + "(" + openLabel.memberCount + ")"
                    textView.setOnClickListener { _ ->
                        val adapterPosition = adapter.getItemPosition(openLabel)
                        loadOpenLabel(openLabel, adapterPosition)
                    }
                    textView.isSelected = true
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.ceilingLayout).also {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Runs only when both business extras are non-empty. start passes "" by default and
     * startSingle always passes "", so this call happens only when a caller supplies both. On
     * success the server's list replaces the whole selection.
     */
    private fun loadSelectedPatients() {
        val bizId = intent.getStringExtra("params_biz_id")
        val bizType = intent.getStringExtra("params_biz_type")
        if (bizId.isNullOrEmpty() || bizType.isNullOrEmpty()) {
            return
        }

        httpGet<ArrayList<PatientSelection>>("/dpm/doctor_patient/select".toPlatform4Url(),
            jobStore = JobManagerHolder.createGlobalTracker(),
            params = mapOf(
                "bizId" to bizId,
                "bizType" to bizType
            ),
            isHttpCallExecuted = {
                if (it != null) {
                    if (it.isSuccess && it.getData<ArrayList<PatientSelection>>() != null) {
                        adapter.patients = it.getData<ArrayList<PatientSelection>>() as ArrayList<PatientSelection>
                        adapter.refreshItems()
                        refreshConfirmCount()
                    } else {
                        ToastHelper.showDefault(it.message)
                    }
                }
                true
            })
    }

    /**
     * The confirm button's enabled state is set at once from the local list. The count is asked
     * from the server for the full selection, and is also stored in the button's tag so that
     * saveChoosePatient can return it.
     */
    private fun refreshConfirmCount() {
        updateConfirmEnabled()

        httpPost<String>("/dpm/doctor_patient/count".toPlatform4Url(),
            jobStore = JobManagerHolder.createGlobalTracker(),
            json = SelectedPatientsRequest().apply {
                selectSOS = adapter.patients
            },
            isHttpCallExecuted = {
                if (it != null) {
                    if (it.isSuccess && it.getData<String>() != null) {
                        findViewById<TextView>(R.id.textViewConfirm).also { textView ->
                            textView.text = "发送（已选择" + it.getData<String>() + "患者）"
                            textView.tag = it.getData<String>()
                        }
                    } else {
                        ToastHelper.showDefault(it.message)
                    }
                }
                true
            })
    }

    /**
     * Requests page pageNum + 1 with size 10, so the first call asks for page "1". A null or
     * failed result is handed to appendGroups as null, which closes paging for groups.
     */
    private fun loadPatientGroups() {
        httpGet<ArrayList<PatientClassify>>("/dpm/doctor_patient_group/list".toPlatform4Url(),
            jobStore = JobManagerHolder.createGlobalTracker(),
            params = mapOf(
                "doctorUserId" to UserSession.userCodeText,
                "pageNum" to (adapter.groupState.pageNum + 1).toString(),
                "pageSize" to "10"
            ),
            isHttpCallExecuted = {
                if (it == null) {
                    adapter.appendGroups(null)
                } else {
                    if (it.isSuccess && it.getData<ArrayList<PatientClassify>>() != null) {
                        adapter.appendGroups(it.getData<ArrayList<PatientClassify>>() as ArrayList<PatientClassify>)
                    } else {
                        adapter.appendGroups(null)
                        ToastHelper.showDefault(it.message)
                    }
                }
                true
            })
    }

    /**
     * Groups and labels are requested together. Each response rebuilds from both states, so their
     * arrival order does not change the final rows.
     */
    private fun loadInitialData() {
        loadPatientGroups()
        loadPatientLabels()
    }

    /**
     * The label counterpart of loadPatientGroups, with the same paging and failure handling.
     */
    private fun loadPatientLabels() {
        httpGet<ArrayList<PatientClassify>>("/dpm/doctor_patient_tag/list".toPlatform4Url(),
            jobStore = JobManagerHolder.createGlobalTracker(),
            params = mapOf(
                "doctorUserId" to UserSession.userCodeText,
                "pageNum" to (adapter.labelState.pageNum + 1).toString(),
                "pageSize" to "10"
            ),
            isHttpCallExecuted = {
                if (it == null) {
                    adapter.appendLabels(null)
                } else {
                    if (it.isSuccess && it.getData<ArrayList<PatientClassify>>() != null) {
                        adapter.appendLabels(it.getData<ArrayList<PatientClassify>>() as ArrayList<PatientClassify>)
                    } else {
                        adapter.appendLabels(null)
                        ToastHelper.showDefault(it.message)
                    }
                }
                true
            })
    }

    /**
     * Implemented in initView. The adapter calls these methods from its row click handlers.
     */
    interface OnItemClickListener {
        fun onTagClick(position: Int, itemData: PatientClassify)
        fun onPatientClick(position: Int, itemData: ChoosePatientInfo, clickView: View)
        fun onTagSelect(position: Int, itemData: PatientClassify, clickView: View)
        fun onSearchClick()
        fun onMoreClick(position: Int, itemData: MoreItem)
    }

    /**
     * The blocking loader is shown only for the first page, since later pages come from load-more
     * at the list end. The page number comes from openLabelState, and the current selection is
     * sent along. If the server flags the tag as select-all, markSelectAll keeps any existing
     * exclusions. A failed page passes null, which marks the tag complete and ends its paging.
     */
    private fun loadPatientsByTag(patientTagInfo: PatientClassify, isGroup: Boolean, isLoadMore: Boolean) {
        if (!isLoadMore) {
            showLoading()
        }

        httpPost<PatientListResponse>("/dpm/doctor_patient/list_by_classify".toPlatform4Url(),
            jobStore = JobManagerHolder.createGlobalTracker(),
            json = PatientListByTagRequest().apply {
                groupId = if (isGroup) patientTagInfo.tagId else ""
                tagId = if (!isGroup) patientTagInfo.tagId else ""
                pageNum = adapter.openLabelState.pageNum + 1
                pageSize = 10
                selectSOS = adapter.patients
            },
            isHttpCallExecuted = { result ->
                dismissLoading()
                if (result == null) {
                    adapter.appendOpenLabelPatients(patientTagInfo, null)
                    adapter.refreshItems()
                } else {
                    if (result.isSuccess && result.getData<PatientListResponse>() != null) {
                        if (result.getData<PatientListResponse>()!!.ifSelectAll == 1) {
                            adapter.markSelectAll(patientTagInfo, false)
                        }
                        adapter.appendOpenLabelPatients(patientTagInfo, result.getData<PatientListResponse>()!!.patientInfos)
                        adapter.refreshItems()
                    } else {
                        adapter.appendOpenLabelPatients(patientTagInfo, null)
                        adapter.refreshItems()
                        ToastHelper.showDefault(result.message)
                    }
                }
                true
            })
    }

    /**
     * ChoosePatientModel.valueOf needs the extra to be exactly "SINGLE" or "MULTIPLE". A missing
     * extra means MULTIPLE.
     */
    private fun initView() {
        model = (intent.getStringExtra("params_model") ?: ChoosePatientModel.MULTIPLE.name).let {
            ChoosePatientModel.valueOf(it)
        }
        if (model == ChoosePatientModel.SINGLE) {
            findViewById<Group>(R.id.groupBottomView).visibility = View.GONE
        }

        findViewById<TopNavigation>(R.id.navigation).also {
            it.setTitle("我的患者")
            it.setNavigationOnClickListener {
                onBackPressed()
            }
        }
        findViewById<TextView>(R.id.textViewConfirm).also {
            it.text = "发送（已选择0患者）"
            it.setOnClickListener { _ ->
                saveChoosePatient()
            }
        }

        val refreshLayout = findViewById<SuperRefreshLayout>(R.id.refreshLayout)
        val onItemClickListener = object : OnItemClickListener {
            override fun onTagClick(position: Int, itemData: PatientClassify) {
                loadOpenLabel(itemData)
            }

            override fun onPatientClick(position: Int, itemData: ChoosePatientInfo, clickView: View) {
                if (model == ChoosePatientModel.SINGLE) {
                    EventBus.getDefault().post(
                        ConversationEvents.PatientInfo(
                            itemData.showName,
                            itemData.mobile,
                            itemData.sex.toString(),
                            itemData.age,
                            itemData.realPatientRegId,
                            "",
                            itemData.patientId,
                            itemData.customerPatientId
                        )
                    )
                    finish()
                } else {
                    togglePatient(itemData, clickView)
                }
            }

            override fun onTagSelect(position: Int, itemData: PatientClassify, clickView: View) {
                togglePatientTag(itemData, clickView)
            }

            override fun onSearchClick() {
                SearchPatientResultActivity.start(this@ChoosePatientActivity, 111)
            }

            override fun onMoreClick(position: Int, itemData: MoreItem) {
                if (itemData.isGroup) {
                    loadPatientGroups()
                } else {
                    loadPatientLabels()
                }
            }
        }
        adapter = Adapter(refreshLayout, model, onItemClickListener).also {
            it.setLoadMoreEnabled(false)
        }

        findViewById<RecyclerView>(R.id.recyclerView).also {
            it.layoutManager = LinearLayoutManager(this)
            // The pinned header is shown while the first visible row is the open tag itself, or
            // while the first two visible rows are both patients of the open tag. Otherwise it is
            // hidden. For example, when the open tag's last patient is followed by the next group,
            // it is hidden.
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val firstItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val currentItem = adapter.getItemAt(firstItem)
                    val nextItem = adapter.getItemAt(firstItem + 1)
                    // A null here covers the search row at the top and the very end of the list.
                    if (currentItem == null || nextItem == null) {
                        showCeilingLayout(false)
                    } else {
                        if (currentItem == adapter.openLabelState.openLabel) {
                            if (findViewById<LinearLayout>(R.id.ceilingLayout).visibility != View.VISIBLE) {
                                showCeilingLayout(true)
                            }
                            return
                        }
                        if (currentItem is ChoosePatientInfo) {
                            if (adapter.isInOpenLabel(currentItem)) {
                                if (nextItem is ChoosePatientInfo) {
                                    if (adapter.isInOpenLabel(nextItem)) {
                                        if (findViewById<LinearLayout>(R.id.ceilingLayout).visibility != View.VISIBLE) {
                                            showCeilingLayout(true)
                                        }
                                        return
                                    }
                                }
                            }
                        }
                        showCeilingLayout(false)
                    }
                }
            })
        }

        refreshLayout.also {
            it.setRefreshEnable(false)
            // Pull-to-refresh is disabled, and load-more stays off until rebuildItems turns it on
            // for an open tag with more pages.
            it.setAdapter(findViewById(R.id.recyclerView), adapter)
            it.setOnRefreshHandler(object : SuperRefreshLayout.OnRefreshHandler() {
                override fun onLoadMore() {
                    super.onLoadMore()
                    // The open tag's list membership decides whether its id is sent as a group or
                    // as a label.
                    if (adapter.isInGroupList(adapter.openLabelState.openLabel)) {
                        loadPatientsByTag(adapter.openLabelState.openLabel, true, true)
                    } else if (adapter.isInLabelList(adapter.openLabelState.openLabel)) {
                        loadPatientsByTag(adapter.openLabelState.openLabel, false, true)
                    }
                }

                override fun onRefresh() {

                }
            })
        }
    }

    /**
     * Tags are compared by tagId. Tapping the open tag collapses it by resetting openLabelState,
     * and it may then scroll back to the tag's row. Tapping any other tag replaces the state with
     * page 0 and fetches its first page. The rows are redrawn only when that response arrives.
     */
    private fun loadOpenLabel(itemData: PatientClassify, scrollToPosition: Int = -1) {
        if (itemData.tagId == adapter.openLabelState.openLabel.tagId) {
            adapter.openLabelState = OpenLabelState(PatientClassify(), arrayListOf(), 0, false)
            adapter.refreshItems()
            if (scrollToPosition > -1) {
                findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(scrollToPosition)
            }
        } else {
            adapter.openLabelState = OpenLabelState(itemData, arrayListOf(), 0, false)
            if (adapter.isInGroupList(itemData)) {
                loadPatientsByTag(itemData, isGroup = true, isLoadMore = false)
            } else if (adapter.isInLabelList(itemData)) {
                loadPatientsByTag(itemData, isGroup = false, isLoadMore = false)
            }
        }
    }

    /**
     * Patient rows appear only under the open tag, so that tag is the context in which the patient
     * is selected or unselected. The mark's current state decides the direction.
     */
    private fun togglePatient(itemData: ChoosePatientInfo, clickView: View) {
        if (clickView.isSelected) {
            adapter.patients.forEachIndexed { index, patientSelection ->
            }
            adapter.unselectPatient(adapter.openLabelState.openLabel, itemData)
            adapter.refreshItems()

            if (findViewById<LinearLayout>(R.id.ceilingLayout).visibility == View.VISIBLE) {
                showCeilingLayout(true)
            }
        } else {
            adapter.selectPatient(adapter.openLabelState.openLabel, itemData)
            adapter.refreshItems()

            if (findViewById<LinearLayout>(R.id.ceilingLayout).visibility == View.VISIBLE) {
                showCeilingLayout(true)
            }
        }
        refreshConfirmCount()
    }

    /**
     * On success the result extra is a JSON object with "businessId", taken from the response, and
     * "count", taken from the confirm button's tag. The count falls back to "0" if no count
     * response has arrived yet.
     */
    private fun saveChoosePatient() {
        showLoading()
        httpPost<String>(url = "/dpm/doctor_patient/select".toPlatform4Url(),
            jobStore = JobManagerHolder.createGlobalTracker(),
            json = SelectedPatientsRequest().apply {
                selectSOS = adapter.patients
            },
            isHttpCallExecuted = { result ->
                dismissLoading()
                if (result != null) {
                    if (result.isSuccess && result.getData<String>() != null) {
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra(
                                "result",
                                Gson().toJson(
                                    mapOf(
                                        "businessId" to result.getData<String>(),
                                        "count" to ((findViewById<TextView>(R.id.textViewConfirm).tag as? String) ?: "0")
                                    )
                                )
                            )
                        )
                        finish()
                    } else {
                        ToastHelper.showDefault(result.message)
                    }
                }
                true
            })
    }

    /**
     * The button is enabled whenever the selection list has at least one entry, including entries
     * that only hold exclusions.
     */
    private fun updateConfirmEnabled() {
        findViewById<TextView>(R.id.textViewConfirm).also {
            it.isEnabled = adapter.patients.isNotEmpty()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // to search
        when (requestCode) {
            // 111 is the request code passed to SearchPatientResultActivity in onSearchClick.
            111 -> {
                if (Activity.RESULT_OK == resultCode && data != null && data.hasExtra("result")) {
                    val choosePatientInfo = data.getSerializableExtra("result") as? ChoosePatientInfo
                    if (choosePatientInfo != null) {
                        // Single mode posts the same event that tapping a patient row posts, and
                        // then closes the screen.
                        if (model == ChoosePatientModel.SINGLE) {
                            EventBus.getDefault().post(
                                ConversationEvents.PatientInfo(
                                    choosePatientInfo.showName,
                                    choosePatientInfo.mobile,
                                    choosePatientInfo.sex.toString(),
                                    choosePatientInfo.age,
                                    choosePatientInfo.realPatientRegId,
                                    "",
                                    choosePatientInfo.patientId,
                                    choosePatientInfo.customerPatientId
                                )
                            )
                            finish()
                        } else {
                            val patientRegId = choosePatientInfo.patientRegId
                            // A patient found by search belongs to no group or label, so both ids
                            // are left "". The patient id is added to the matching tag-less entry,
                            // or a new one is created.
                            PatientSelection().apply {
                                groupId = ""
                                ifSelectAll = 0
                                tagId = ""
                                ifNewVersion = choosePatientInfo.ifNewVersion
                                customerRegIds = arrayListOf(patientRegId)
                            }.let {
                                if (adapter.patients.contains(it)) {
                                    adapter.patients[adapter.patients.indexOf(it)].customerRegIds.add(patientRegId)
                                } else {
                                    adapter.patients.add(it)
                                }
                            }
                            refreshConfirmCount()
                        }
                    }
                }
            }
        }
    }

    /**
     * initView has to run first, because it assigns model and adapter, and both loaders read them
     * in their callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_patient)
        initView()
        loadSelectedPatients()
        loadInitialData()
    }

    companion object {
        const val REQUEST_CODE = 113

        /**
         * Opens the screen in multiple mode for a result delivered to onActivityResult under
         * requestCode. The selection is prefilled only when bizId and bizType are both non-empty.
         */
        fun start(
            context: Activity,
            requestCode: Int,
            bizId: String = "",
            bizType: String = ""
        ) {
            Intent(context, ChoosePatientActivity::class.java)
                .putExtra("params_biz_id", bizId)
                .putExtra("params_biz_type", bizType)
                .putExtra("params_model", ChoosePatientModel.MULTIPLE.name)
                .let {
                    context.startActivityForResult(it, requestCode)
                }
        }

        /**
         * Opens the screen in single mode without a result. The chosen patient arrives through the
         * event bus instead.
         */
        fun startSingle(context: Activity) {
            Intent(context, ChoosePatientActivity::class.java)
                .putExtra("params_biz_id", "")
                .putExtra("params_biz_type", "")
                .putExtra("params_model", ChoosePatientModel.SINGLE.name)
                .let {
                    context.startActivity(it)
                }
        }
    }

    override fun getUmengActivityName(): String {
        return "选择患者页面"
    }
}
