/*
 * Shows a paged list of patient groups, or of patient tags when isGroup is false. Tapping a label
 * expands the patients filed under it directly below it, and a ceiling header bound to that label
 * is shown while it or its patients lead the visible rows. The fragment sends the list, paging and
 * delete requests and feeds the results into its nested Adapter. The Adapter keeps the labels, a
 * per-label cache of patient lists, the expanded label and the flattened items the RecyclerView
 * shows. Refresh and reload events restart label paging from page 1, while load-more pages either
 * the expanded label's patients or the next labels.
 */
package com.renvitec.doctor.views.social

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
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.BaseFragment
import com.renvitec.doctor.models.entity.ChoosePatientInfo
import com.renvitec.doctor.models.entity.PatientClassify
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.util.JobStoreScopes
import com.renvitec.tools.image.ImageLoader
import com.renvitec.ui.customdialog.base.BorderInterface
import com.renvitec.ui.customdialog.base.ClickListenerBean
import com.renvitec.ui.customdialog.base.CustomDialog
import io.rong.eventbus.EventBus
import kotlinx.coroutines.launch

class PatientListGroupFragment : BaseFragment() {

    /**
     * Adapter position of the last patient row the user opened; a later ChangeEvent patches the
     * item found at this position.
     */
    internal var selectedPosition = 0
    /**
     * True selects the group endpoints, parameter keys and group-only UI, false the tag ones;
     * onCreate overwrites it from the arguments.
     */
    internal var isGroup = true

    /**
     * Created in initViews, so every event handler and request callback that touches it relies on
     * onCreateView having run first.
     */
    internal lateinit var adapter: Adapter

    companion object {
        @JvmStatic
        fun newInstance(isGroup: Boolean): PatientListGroupFragment {
            return PatientListGroupFragment().apply {
                val args = Bundle()
                args.putBoolean("isGroup", isGroup)
                this.arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the field keeps its default of true; with arguments that lack the key,
        // getBoolean yields false.
        arguments?.let {
            isGroup = it.getBoolean("isGroup")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_patient_list_group, container, false)
        // initViews must come before getLabel, because getLabel reads adapter.pageNum to build its
        // page parameter.
        initViews(rootView)

        // 加载数据
        getLabel()

        // This registers in onCreateView and unregisters in onDestroyView, so each view holds
        // one registration.
        EventBus.getDefault().register(this)

        return rootView
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Edit state arrives from other screens via EventBus; the adapter's editMode setter collapses
     * any expanded label and rebuilds the rows.
     */
    fun onEventMainThread(event: ConversationEvents.ToggleStateEvent?) {
        if (event != null) {
            adapter.editMode = event.currentState
        }
    }

    /**
     * Resetting pageNum to 0 makes getLabel ask for page "1", and its success path replaces every
     * label and clears the cached patient lists.
     */
    fun onEventMainThread(event: ConversationEvents.ReloadEvent?) {
        if (event != null) {
            adapter.pageNum = 0
            getLabel()
        }
    }

    /**
     * Patches the patient row last opened from this list with fields sent back as JSON. Example:
     * changeInfo {"id":"p1","isFocus":"1"} while the row holds patientId "p1" sets isFocus to "1",
     * leaves showName alone, and rebinds only that row. Empty values are ignored, so a field can't
     * be cleared this way.
     */
    fun onEventMainThread(event: ConversationEvents.ChangeEvent?) {
        val item = adapter.getItemAt(selectedPosition)
        val changeInfo = event?.changeInfo
        if (changeInfo.isNullOrEmpty()) {
            return
        }
        val map: Map<String, String> = JsonUtils2.jsonToMap(changeInfo)
        val info = item as? ChoosePatientInfo
        // The id check matters because the list may have been rebuilt since the click, leaving
        // selectedPosition on another patient, a label or nothing at all.
        if (info != null && info.patientId == map["id"]) {
            if (map.containsKey("isFocus") && !map["isFocus"].isNullOrEmpty()) {
                info.isFocus = map["isFocus"]
            }
            if (map.containsKey("showName") && !map["showName"].isNullOrEmpty()) {
                info.showName = map["showName"]
            }
            adapter.notifyItemChanged(selectedPosition)
        }
    }

    private fun initViews(rootView: View) {
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        val refreshLayout = rootView.findViewById<SuperRefreshLayout>(R.id.refreshLayout)

        // The listener routes adapter clicks back into the fragment: delete confirmation, editor
        // screens, expand or collapse, and opening a patient page.
        adapter = Adapter(isGroup, refreshLayout, object : OnItemClickListener {
            override fun onLabelItemClick(position: Int, itemData: PatientClassify) {
                // 编辑模式下：删除标签
                val act = activity
                if (act != null) {
                    // The confirmation text differs by mode; the tag text warns that every patient
                    // in the group loses the label. The confirm button gets a
                    // DeleteLabelClickListener built with this fragment, the row position and the
                    // label.
                    CustomDialog.Builder(act)
                        .setView(LayoutInflater.from(act).inflate(R.layout.dialog_layout_default, null).apply {
                            findViewById<TextView>(R.id.textViewMessage).text = if (isGroup) "是否确认删除？" else "删除标签组后，该组的所有患者将会失去该疾病标签，确认要删除吗？"
                            findViewById<TextView>(R.id.textViewConfirm).apply {
                                text = "删除"
                                setTextColor(Color.parseColor("#FF3D00"))
                            }

                            ClickListenerBean.obtain(1, true, CancelClickListener())
                        })
                        .addClickListener(ClickListenerBean.obtain(R.id.textViewConfirm, true, DeleteLabelClickListener(this@PatientListGroupFragment, position, itemData)))
                        .addClickListener(ClickListenerBean.obtain(R.id.textViewCancel, true, null))
                        .setBorder(BorderInterface.obtain(R.color.color_ffffff, 0, ViewUtils.dpToPx(4f).toFloat()))
                        .setParams(ViewUtils.dpToPx(270f), ViewGroup.LayoutParams.WRAP_CONTENT)
                        .build().show()
                }
            }

            override fun onLabelAction(position: Int, itemData: PatientClassify, edit: Boolean) {
                if (edit) {
                    // 编辑模式下：编辑标签
                    context?.let {
                        if (isGroup) {
                            // Groups are opened by tagId alone, while tags also pass their name
                            // and member count to the editor.
                            EditPatientGroupActivity.start(it, itemData.tagId)
                        } else {
                            EditPatientLabelActivity.start(it, itemData.tagId, itemData.tagName, itemData.memberCount)
                        }
                    }
                } else {
                    // 非编辑模式下： 收起/展开标签 的患者列表
                    toggleLabel(itemData)
                }
            }

            override fun onPatientItemClick(position: Int, itemData: ChoosePatientInfo) {
                // 点击患者详情
                selectedPosition = position
                // Opens the patient's jumpUrl. selectedPosition, stored just above, is what lets a
                // ChangeEvent from that page find this row again.
                PageInterceptor.openWebPageWithLife(activity, "", itemData.jumpUrl, 0)
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(activity)
        // Decides whether the ceiling header should show. Example: items [L1, L2 (expanded), P1,
        // P2, P3, L3]. First visible L2 shows it. First visible P1 with P2 next also shows it,
        // since both are in L2's cached list. First visible P3 with L3 next hides it.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                val firstItem = adapter.getItemAt(firstVisiblePosition)
                val secondItem = adapter.getItemAt(firstVisiblePosition + 1)
                val selectedItem = adapter.selectedLabel

                // getItemAt returns null outside the item range, so an empty list, a last visible
                // row with nothing after it, or no expanded label all hide the ceiling.
                if (firstItem != null && secondItem != null && selectedItem != null) {
                    if (firstItem == selectedItem ||
                        (firstItem is ChoosePatientInfo && adapter.containsPatient(selectedItem, firstItem) && secondItem is ChoosePatientInfo && adapter.containsPatient(selectedItem, secondItem))) {
                        // 第一个可见的item 是 选中的 标签项，或者是选中标签项的患者
                        if (view?.findViewById<ConstraintLayout>(R.id.ceilingLayout)?.visibility != View.VISIBLE) {
                            // The visibility check avoids rebinding the ceiling on every scroll
                            // step while it is already showing.
                            setCeilingVisible(true)
                        }
                    } else {
                        setCeilingVisible(false)
                    }
                } else {
                    setCeilingVisible(false)
                }
            }
        })

        refreshLayout.setAdapter(recyclerView, adapter)
        refreshLayout.setOnRefreshHandler(object : SuperRefreshLayout.OnRefreshHandler() {
            override fun onRefresh() {
                // 加载标签组列表，重置页码信息
                adapter.pageNum = 0
                getLabel()
            }

            override fun onLoadMore() {
                super.onLoadMore()
                // An expanded label whose patients are not all loaded takes priority, so load-more
                // fetches its next patient page. With nothing expanded, or once loadComplete is
                // set, the next label page is fetched instead.
                val selectedItem = adapter.selectedLabel
                if (selectedItem != null) {
                    if (selectedItem.loadComplete) {
                        // 加载下一个标签组列表
                        getMoreLabel()
                    } else {
                        // 加载标签下的患者
                        loadMorePatientInfo(selectedItem)
                    }
                } else {
                    getMoreLabel()
                }
            }
        })
    }

    /**
     * Hiding only changes visibility. Showing also binds the ceiling from selectedLabel, using the
     * same icon and enable rules as a label row in bindItemViewHolder. When no label is selected,
     * only the visibility changes.
     */
    internal fun setCeilingVisible(visible: Boolean) {
        if (!visible) {
            view?.findViewById<ConstraintLayout>(R.id.ceilingLayout)?.visibility = View.GONE
        } else {
            val constraintLayout = view?.findViewById<ConstraintLayout>(R.id.ceilingLayout)
            constraintLayout?.visibility = View.VISIBLE
            val item = adapter.selectedLabel
            item?.let {
                val container = constraintLayout ?: return
                val imageView = container.findViewById<ImageView>(R.id.imageView)
                val textView = container.findViewById<TextView>(R.id.textView)
                val textViewCount = container.findViewById<TextView>(R.id.textViewCount)
                val imageViewEdit = container.findViewById<TextView>(R.id.imageEdit)

                imageView.isSelected = true
                textView.text = it.tagName
                textViewCount.text = "(${it.memberCount})"
                if (!adapter.editMode) {
                    // 非编辑模式： 显示 箭头
                    textView.isEnabled = true
                    textViewCount.isEnabled = true
                    imageView.visibility = View.VISIBLE
                    imageViewEdit.visibility = View.GONE
                    imageView.setImageResource(R.drawable.bg_open)
                } else {
                    if (isGroup) {
                        // 编辑模式： 显示 删除
                        if ("99" == it.classifyType) {
                            textView.isEnabled = true
                            textViewCount.isEnabled = true
                            imageView.visibility = View.VISIBLE
                            imageView.setImageResource(R.mipmap.ic_delete)
                            imageViewEdit.visibility = View.VISIBLE
                        } else {
                            textView.isEnabled = false
                            textViewCount.isEnabled = false
                            imageView.visibility = View.GONE
                            imageViewEdit.visibility = View.GONE
                        }
                    } else {
                        textView.isEnabled = true
                        textViewCount.isEnabled = true
                        imageView.visibility = View.VISIBLE
                        imageView.setImageResource(R.mipmap.ic_delete)
                        imageViewEdit.visibility = View.VISIBLE
                    }
                }

                // 非编辑模式下：展开/关闭
                imageView.setOnClickListener { v ->
                    if (!adapter.editMode)
                        // Position 0 is passed because the ceiling is not an adapter row; the
                        // fragment's onLabelAction uses only the label and the mode.
                        adapter.onItemClickListener.onLabelAction(0, it, adapter.editMode)
                }

                // 展开/关闭
                constraintLayout.setOnClickListener { _ ->
                    adapter.onItemClickListener.onLabelAction(0, it, adapter.editMode)
                }
            }
        }
    }

    // 删除标签
    internal fun deleteLabel(position: Int, itemData: PatientClassify) {
        // The endpoint and the id key ("groupId" or "tagId") both follow isGroup, and the label's
        // tagId is sent under that key.
        val url = (if (isGroup) "/dpm/doctor_patient_group/delete" else "/dpm/doctor_patient_tag/delete").toPlatform4Url()
        val params = if (isGroup) {
            mapOf("groupId" to itemData.tagId)
        } else {
            mapOf("tagId" to itemData.tagId)
        }

        (activity as? com.renvitec.base.framework.BaseActivity)?.showLoading()
        val tracker = JobManagerHolder.createGlobalTracker()
        val lceState = LceState()
        val onError: (HttpInfo) -> Boolean = {
            (activity as? com.renvitec.base.framework.BaseActivity)?.dismissLoading()
            ToastHelper.showDefault(it.message)
            false
        }
        // removeItem rebuilds the rows, and the empty text then follows whether any labels remain
        // in the adapter.
        val onSuccess: (Any) -> Unit = {
            (activity as? com.renvitec.base.framework.BaseActivity)?.dismissLoading()
            adapter.removeItem(position, itemData)
            if (adapter.labels.isNullOrEmpty()) {
                view?.findViewById<TextView>(R.id.emptyTextView)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<TextView>(R.id.emptyTextView)?.visibility = View.GONE
            }
        }
        // Each request gets its own tracker and LceState; url, params, onError and onSuccess are
        // all handed to the launched block.
        JobStoreScopes.createJobScope(tracker, lceState).launch(
            block = PatientListGroupFragmentDeleteLabelInlinedHttpGetDefaultClosure(
                url, tracker, params, null, lceState, null, onError, null, null, onSuccess
            )
        )
    }

    // 加载标签
    internal fun getLabel() {
        // Requests page pageNum + 1 with 10 labels per page. Example: after a reload pageNum is 0,
        // so "1" is sent, and success moves pageNum to 1.
        val url = (if (isGroup) "/dpm/doctor_patient_group/list" else "/dpm/doctor_patient_tag/list").toPlatform4Url()
        val params = mapOf(
            "pageNum" to (adapter.pageNum + 1).toString(),
            "pageSize" to "10"
        )

        val tracker = JobManagerHolder.createGlobalTracker()
        val lceState = LceState()
        // Appending an empty list on error sets hasMore to true, and rebuildItems then switches
        // load-more off until the next refresh.
        val onError: (HttpInfo) -> Boolean = {
            view?.findViewById<SuperRefreshLayout>(R.id.refreshLayout)?.setRefreshing(false)
            adapter.appendLabels(ArrayList())
            ToastHelper.showDefault(it.message)
            false
        }
        // putLabels replaces the labels and clears the selection and cache, so success here is a
        // full reload. The empty text is toggled only in tag mode.
        val onSuccess: (ArrayList<PatientClassify>) -> Unit = {
            view?.findViewById<SuperRefreshLayout>(R.id.refreshLayout)?.setRefreshing(false)
            adapter.pageNum++
            adapter.putLabels(it)
            if (!isGroup) {
                if (it.isEmpty()) {
                    view?.findViewById<TextView>(R.id.emptyTextView)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<TextView>(R.id.emptyTextView)?.visibility = View.GONE
                }
            }
        }
        JobStoreScopes.createJobScope(tracker, lceState).launch(
            block = PatientListGroupFragmentGetLabelInlinedHttpGetDefaultClosure(
                url, tracker, params, null, lceState, null, onError, null, null, onSuccess
            )
        )
    }

    // 加载下一页的标签列表
    internal fun getMoreLabel() {
        // Same request as getLabel, but success appends. Example: pageNum 2 sends "3"; a page of 7
        // labels moves pageNum to 3 and, being under 10, turns load-more off.
        val url = (if (isGroup) "/dpm/doctor_patient_group/list" else "/dpm/doctor_patient_tag/list").toPlatform4Url()
        val params = mapOf(
            "pageNum" to (adapter.pageNum + 1).toString(),
            "pageSize" to "10"
        )

        val tracker = JobManagerHolder.createGlobalTracker()
        val lceState = LceState()
        val onError: (HttpInfo) -> Boolean = {
            view?.findViewById<SuperRefreshLayout>(R.id.refreshLayout)?.setRefreshing(false)
            ToastHelper.showDefault(it.message)
            adapter.appendLabels(ArrayList())
            false
        }
        val onSuccess: (ArrayList<PatientClassify>) -> Unit = onSuccess@{
            // If the view is gone the page is dropped and pageNum stays as it was, so the same
            // page is requested next time.
            val refreshLayout = view?.findViewById<SuperRefreshLayout>(R.id.refreshLayout) ?: return@onSuccess
            refreshLayout.setRefreshing(false)
            adapter.pageNum++
            adapter.appendLabels(it)
        }
        JobStoreScopes.createJobScope(tracker, lceState).launch(
            block = PatientListGroupFragmentGetMoreLabelInlinedHttpGetDefaultClosure(
                url, tracker, params, null, lceState, null, onError, null, null, onSuccess
            )
        )
    }

    // 加载患者列表
    internal fun loadMorePatientInfo(patientTagInfo: PatientClassify) {
        // Pages one label's patients using that label's own pageNum, which is kept apart from the
        // adapter's label page counter.
        val url = (if (isGroup) "/dpm/doctor_patient/list_by_group" else "/dpm/doctor_patient/list_by_tag").toPlatform4Url()
        val params = if (isGroup) {
            mapOf(
                "groupId" to patientTagInfo.tagId,
                "pageNum" to (patientTagInfo.pageNum + 1).toString(),
                "pageSize" to "10"
            )
        } else {
            mapOf(
                "tagId" to patientTagInfo.tagId,
                "pageNum" to (patientTagInfo.pageNum + 1).toString(),
                "pageSize" to "10"
            )
        }

        val tracker = JobManagerHolder.createGlobalTracker()
        val lceState = LceState()
        // On error an empty append marks the label loadComplete, so the next load-more moves on to
        // labels instead of retrying this one.
        val onError: (HttpInfo) -> Boolean = {
            ToastHelper.showDefault(it.message)
            adapter.appendPatients(patientTagInfo, ArrayList())
            false
        }
        val onSuccess = PatientListGroupFragmentLoadMorePatientInfoClosure2(patientTagInfo, this)
        JobStoreScopes.createJobScope(tracker, lceState).launch(
            block = PatientListGroupFragmentLoadMorePatientInfoInlinedHttpGetDefaultClosure(
                url, tracker, params, null, lceState, null, onError, null, null, onSuccess
            )
        )
    }

    // 加载患者列表
    private fun getPatientInfo(patientTagInfo: PatientClassify) {
        // Builds the same request as loadMorePatientInfo but shows a loading overlay and replaces
        // the cached list through putLabelPatients instead of appending. toggleLabel uses it for
        // an expansion with no cached patients.
        val url = (if (isGroup) "/dpm/doctor_patient/list_by_group" else "/dpm/doctor_patient/list_by_tag").toPlatform4Url()
        val params = if (isGroup) {
            mapOf(
                "groupId" to patientTagInfo.tagId,
                "pageNum" to (patientTagInfo.pageNum + 1).toString(),
                "pageSize" to "10"
            )
        } else {
            mapOf(
                "tagId" to patientTagInfo.tagId,
                "pageNum" to (patientTagInfo.pageNum + 1).toString(),
                "pageSize" to "10"
            )
        }

        (activity as? com.renvitec.base.framework.BaseActivity)?.showLoading()
        val tracker = JobManagerHolder.createGlobalTracker()
        val lceState = LceState()
        // On error an empty list is cached and loadComplete is set, so the label opens with no
        // patients. Because that cached list is empty, the next expansion fetches again.
        val onError: (HttpInfo) -> Boolean = {
            (activity as? com.renvitec.base.framework.BaseActivity)?.dismissLoading()
            ToastHelper.showDefault(it.message)
            adapter.putLabelPatients(patientTagInfo, ArrayList())
            false
        }
        val onSuccess: (ArrayList<ChoosePatientInfo>) -> Unit = {
            (activity as? com.renvitec.base.framework.BaseActivity)?.dismissLoading()
            patientTagInfo.pageNum++
            adapter.putLabelPatients(patientTagInfo, it)
        }
        JobStoreScopes.createJobScope(tracker, lceState).launch(
            block = PatientListGroupFragmentGetPatientInfoInlinedHttpGetDefaultClosure(
                url, tracker, params, null, lceState, null, onError, null, null, onSuccess
            )
        )
    }

    /**
     * 切换选中的 标签
     */
    internal fun toggleLabel(patientTagInfo: PatientClassify) {
        // Collapsing keeps the cached patients, so expanding the same label later is served from
        // labelPatientsMap with no request. On a new selection, selectedLabel is set before any
        // fetch, so the patients show up under it once putLabelPatients refreshes.
        if (patientTagInfo == adapter.selectedLabel) {
            // 隐藏已选中的
            adapter.selectedLabel = null
            adapter.refresh()
        } else {
            // 选中 不同的
            adapter.selectedLabel = patientTagInfo

            // 从 缓存数据中 获取包含的 患者列表
            if (adapter.labelPatientsMap.containsKey(patientTagInfo) && !adapter.labelPatientsMap[patientTagInfo].isNullOrEmpty()) {
                // 获取到本地数据
                adapter.refresh()
            } else {
                // 拉取服务（覆盖已有列表）
                getPatientInfo(patientTagInfo)
            }
        }
    }

    override fun getTitle(): String {
        return "我的患者碎片"
    }

    /**
     * Implemented in initViews; the adapter passes the row position captured when that row was
     * bound.
     */
    interface OnItemClickListener {
        fun onLabelItemClick(position: Int, itemData: PatientClassify)
        fun onLabelAction(position: Int, itemData: PatientClassify, edit: Boolean)
        fun onPatientItemClick(position: Int, itemData: ChoosePatientInfo)
    }

    /**
     * Flattens the labels, plus the expanded label's cached patients, into items, and tells the
     * refresh layout whether load-more is on. pageNum counts the label pages loaded, so requests
     * ask for pageNum + 1. labelPatientsMap caches patient lists keyed by label and survives
     * collapsing, but putLabels clears it.
     */
    class Adapter(isGroup: Boolean, refreshLayout: SuperRefreshLayout, onItemClick: OnItemClickListener) : SuperRefreshLayout.Adapter() {

        var isGroup: Boolean = isGroup
        val refreshLayout2: SuperRefreshLayout = refreshLayout
        var onItemClickListener: OnItemClickListener = onItemClick
        /**
         * Entering edit mode drops the expansion so only labels are listed; leaving it does not
         * restore the earlier expansion.
         */
        var editMode = false
            set(editMode) {
                field = editMode
                if (editMode) {
                    // 编辑模式时 收起展开的 标签
                    selectedLabel = null
                }
                refresh()
            }

        /**
         * The expanded label, or null when none is expanded. rebuildItems looks up its patients in
         * labelPatientsMap, and the scroll listener compares rows against it.
         */
        var selectedLabel: PatientClassify? = null

        // 最近一页不足 10 条时为 true
        var hasMore: Boolean = false

        // 标签页码
        var pageNum: Int = 0

        /** 存储每个标签下的患者列表  */
        var labelPatientsMap: HashMap<PatientClassify, ArrayList<ChoosePatientInfo>> = HashMap()

        // 列表
        var items = ArrayList<Any>()

        // 标签列表
        var labels = ArrayList<PatientClassify>()
            private set

        /**
         * Keeps the given list itself as labels and clears items, selection and the patient cache
         * before rebuilding.
         */
        fun putLabels(labels: ArrayList<PatientClassify>) {
            labelPatientsMap.clear()
            items.clear()
            selectedLabel = null
            this.labels = labels
            // Example: a page of 10 labels gives false and keeps load-more on, while a page of 6
            // gives true and turns it off in rebuildItems.
            hasMore = labels.size < 10
            refresh()
        }

        fun refresh() {
            rebuildItems()
            notifyDataSetChanged()
        }

        /**
         * Example: labels [A, B, C] with B expanded and 10 patients cached. If B is loadComplete,
         * items become [A, B, p1..p10, C]. If not, flattening stops after p10 and C is left out
         * for now.
         */
        private fun rebuildItems() {
            items.clear()
            if (!editMode) {
                for (item in labels) {
                    items.add(item)
                    // 已展开的 标签，添加对应的患者列表
                    if (item == selectedLabel) {
                        labelPatientsMap[item]?.let {
                            items.addAll(it)
                        }

                        // 如果选中的 标签 没有加载完，则优先加载 标签的患者列表
                        if (!item.loadComplete) {
                            // Stopping here puts the expanded label's last patient at the end of
                            // the list, so load-more pages that label. The label-level hasMore
                            // check below is skipped.
                            setLoadMoreEnabled(true)
                            refreshLayout2.setHasMore(true)
                            return
                        }
                    }
                }
            } else {
                items.addAll(labels)
            }

            // hasMore being true here means the latest label page came back short, so load-more is
            // switched off; otherwise it is switched on.
            if (hasMore) {
                setLoadMoreEnabled(false)
                refreshLayout2.setHasMore(false)
            } else {
                setLoadMoreEnabled(true)
                refreshLayout2.setHasMore(true)
            }
        }

        /** 是否包含患者  */
        fun containsPatient(patientTagInfo: PatientClassify, choosePatientInfo: ChoosePatientInfo): Boolean {
            // Relies on list contains, so membership is decided by ChoosePatientInfo equality; a
            // label with no cached list yields false.
            return labelPatientsMap[patientTagInfo]?.contains(choosePatientInfo) ?: false
        }

        /** 覆盖 标签 下的 患者列表  */
        fun putLabelPatients(label: PatientClassify, labelPatients: ArrayList<ChoosePatientInfo>) {
            labelPatientsMap[label] = labelPatients
            // A full page keeps paging open: 10 patients leaves loadComplete false, while 4 or an
            // empty error result sets it true.
            label.loadComplete = labelPatients.size < 10
            refresh()
        }

        /**
         * 添加标签列表
         */
        fun appendLabels(labels: ArrayList<PatientClassify>) {
            // hasMore reflects only this batch: appending 10 keeps load-more on, while 3 or an
            // empty error result turns it off.
            this.labels.addAll(labels)
            hasMore = labels.size < 10
            refresh()
        }

        /** 添加患者列表  */
        fun appendPatients(label: PatientClassify, labelPatients: ArrayList<ChoosePatientInfo>) {
            // Patients are appended only when the label already has a cached list; otherwise the
            // batch is dropped, but loadComplete is still set from its size.
            if (labelPatientsMap.containsKey(label)) {
                labelPatientsMap[label]?.addAll(labelPatients)
                labelPatientsMap[label] = labelPatientsMap[label]!!
            }
            label.loadComplete = labelPatients.size < 10
            refresh()
        }

        /**
         * The label is taken out of both lists and the rows are rebuilt; its cached patients stay
         * in labelPatientsMap.
         */
        fun removeItem(position: Int, itemData: PatientClassify) {
            // 标签本身
            labels.remove(itemData)
            items.remove(itemData)
            refresh()
        }

        fun getItemAt(position: Int): Any? {
            // The range check lets callers such as the scroll listener pass -1 or one past the end
            // and get null instead of an exception.
            return if (position in 0 until items.size) {
                items[position]
            } else null
        }

        override fun getDataCount(): Int {
            return items.size
        }

        override fun getBaseItemViewType(position: Int): Int {
            val obj = items[position]
            // Labels map to TYPE_LABEL and patients to TYPE_PATIENT; any other object falls back
            // to the base class.
            return if (obj is PatientClassify) {
                TYPE_LABEL
            } else if (obj is ChoosePatientInfo) {
                TYPE_PATIENT
            } else {
                super.getBaseItemViewType(position)
            }
        }

        override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            holder ?: return
            val item = items[position]
            val itemView = holder.itemView
            when (holder.itemViewType) {
                TYPE_LABEL -> {
                    if (item is PatientClassify) {
                        val imageView = itemView.findViewById<ImageView>(R.id.imageView)
                        val textView = itemView.findViewById<TextView>(R.id.textView)
                        val textViewCount = itemView.findViewById<TextView>(R.id.textViewCount)
                        val imageViewEdit = itemView.findViewById<TextView>(R.id.imageEdit)

                        // The divider is hidden under an expanded label that has cached patients,
                        // so the label joins its patient rows visually.
                        itemView.findViewById<View>(R.id.splitLine).visibility =
                            if (item == selectedLabel && !labelPatientsMap[item].isNullOrEmpty()) View.GONE else View.VISIBLE

                        // Marks only the expanded label's arrow as selected, matching the ceiling
                        // header, which always sets it.
                        imageView.isSelected = item == selectedLabel
                        textView.text = item.tagName
                        textViewCount.text = "(${item.memberCount})"
                        if (!editMode) {
                            // 非编辑模式： 显示 箭头
                            textView.isEnabled = true
                            textViewCount.isEnabled = true
                            imageView.visibility = View.VISIBLE
                            imageViewEdit.visibility = View.GONE
                            imageView.setImageResource(R.drawable.bg_open)
                            itemView.isEnabled = true
                        } else {
                            if (isGroup) {
                                // 编辑模式： 显示 删除
                                if ("99" == item.classifyType) {
                                    textView.isEnabled = true
                                    textViewCount.isEnabled = true
                                    imageView.visibility = View.VISIBLE
                                    imageView.setImageResource(R.mipmap.ic_delete)
                                    imageViewEdit.visibility = View.VISIBLE
                                    itemView.isEnabled = true
                                } else {
                                    textView.isEnabled = false
                                    textViewCount.isEnabled = false
                                    imageView.visibility = View.GONE
                                    imageViewEdit.visibility = View.GONE
                                    // A disabled view does not fire its click listener, so in
                                    // group edit mode rows whose classifyType is not "99" ignore
                                    // taps.
                                    itemView.isEnabled = false
                                }
                            } else {
                                textView.isEnabled = true
                                textViewCount.isEnabled = true
                                imageView.visibility = View.VISIBLE
                                imageView.setImageResource(R.mipmap.ic_delete)
                                imageViewEdit.visibility = View.VISIBLE
                                itemView.isEnabled = true
                            }
                        }

                        // 删除
                        imageView.setOnClickListener { v ->
                            if (editMode) {
                                onItemClickListener.onLabelItemClick(position, item)
                            } else {
                                onItemClickListener.onLabelAction(position, item, editMode)
                            }
                        }

                        // 编辑
                        // 展开/关闭
                        itemView.setOnClickListener {
                            // The row click carries the current mode: in edit mode the fragment
                            // opens the editor, otherwise it expands or collapses the label.
                            onItemClickListener.onLabelAction(position, item, editMode)
                        }
                    }
                }
                TYPE_PATIENT -> {
                    if (item is ChoosePatientInfo) {
                        val textView = itemView.findViewById<TextView>(R.id.textViewName)
                        // An empty or null showName shows as a blank name.
                        textView.text = if (item.showName.isNullOrEmpty())
                            ""
                        else
                            item.showName
                        // The focus mark is visible only when isFocus equals "1".
                        itemView.findViewById<ImageView>(R.id.imageViewFocus).visibility = ViewUtils.toVisibility("1" == item.isFocus)

                        val textViewContent = itemView.findViewById<TextView>(R.id.textViewContent)
                        if (1 == item.sex) {
                            textViewContent.text = "男 "
                        } else if (2 == item.sex) {
                            textViewContent.text = "女 "
                        } else {
                            textViewContent.text = ""
                        }
                        // Sex 1 or 2 gives a prefix with a trailing space, then the age is
                        // appended. Example: sex 2 with age "45" shows "女 45岁"; no sex and no age
                        // leave the text empty.
                        val content = textViewContent.text.toString() + if (item.age.isNullOrEmpty()) "" else item.age + "岁"
                        textViewContent.text = content

                        val textViewTime = itemView.findViewById<TextView>(R.id.textViewTime)
                        textViewTime.text = if (item.createTime.isNullOrEmpty()) "" else "最近添加于" + item.createTime


                        // Loads the avatar as a circle into the row's imageView, with a fallback
                        // drawable.
                        ImageLoader.loadCircle(itemView, item.avatar, R.mipmap.ic_image_loadel_fail_default, itemView.findViewById(R.id.imageView))

                        val textViewGroup1 = itemView.findViewById<TextView>(R.id.textViewLabel)
                        // Both tag views are hidden and emptied first because holders are reused;
                        // otherwise chips from an earlier patient would remain.
                        textViewGroup1.visibility = View.GONE

                        val linearLayoutGroup1 = itemView.findViewById<LinearLayout>(R.id.layoutLabel)
                        linearLayoutGroup1.visibility = View.GONE
                        linearLayoutGroup1.removeAllViews()
                        // Tags are shown only in group mode. Each tag whose tagType is not 99
                        // overwrites the single textViewLabel, so the last such tag wins. Each tag
                        // of type 99 adds its own chip to layoutLabel.
                        if (isGroup) {
                            if (item.patientTags != null) {
                                for (tag in item.patientTags) {
                                    if (tag.tagType != 99) {
                                        textViewGroup1.visibility = View.VISIBLE
                                        textViewGroup1.text = tag.tagName
                                    } else {
                                        linearLayoutGroup1.visibility = View.VISIBLE
                                        // Each chip is a single-line TextView capped at 92dp with
                                        // an end ellipsis, on its own rounded background drawable.
                                        val textViewGroup = TextView(itemView.context)
                                        textViewGroup.text = tag.tagName
                                        textViewGroup.textSize = 12f
                                        textViewGroup.gravity = Gravity.CENTER
                                        textViewGroup.setTextColor(Color.parseColor("#5D87A3"))
                                        textViewGroup.ellipsize = TextUtils.TruncateAt.END
                                        textViewGroup.maxWidth = ViewUtils.dpToPx(92f)
                                        textViewGroup.setPadding(ViewUtils.dpToPx(5f), 0, ViewUtils.dpToPx(5f), 0)
                                        textViewGroup.isSingleLine = true

                                        val drawable = GradientDrawable()
                                        drawable.shape = GradientDrawable.RECTANGLE
                                        drawable.cornerRadius = ViewUtils.dpToPx(3f).toFloat()
                                        drawable.setColor(Color.parseColor("#F1F9FF"))
                                        textViewGroup.background = drawable

                                        linearLayoutGroup1.addView(textViewGroup, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                                    }
                                }
                            }
                        }

                        // Uses the position captured at bind time; since every refresh calls
                        // notifyDataSetChanged, rows are rebound whenever items change.
                        itemView.setOnClickListener { this@Adapter.onItemClickListener.onPatientItemClick(position, item) }
                    }
                }
            }
        }

        /**
         * Picks the label or patient row layout from the view type returned by
         * getBaseItemViewType.
         */
        override fun createItemViewHolder(parent: ViewGroup?, itemType: Int): RecyclerView.ViewHolder {
            @LayoutRes val layout: Int

            when (itemType) {
                TYPE_LABEL -> layout = R.layout.item_patient_list
                TYPE_PATIENT -> layout = R.layout.item_patient_list_patient
                else -> layout = 0
            }

            val view = LayoutInflater.from(parent?.context).inflate(layout, parent, false)
            return PatientListGroupFragmentAdapterOnCreateItemHolderClosure(view)
        }

        companion object {
            /**
             * Private view type ids: getBaseItemViewType returns them, and bindItemViewHolder and
             * createItemViewHolder switch on them.
             */
            private const val TYPE_LABEL = 11
            private const val TYPE_PATIENT = 12
        }
    }

}
