/*
 * Runs the assistant workbench screen: it asks AssistantViewModel to load hospitals, header items,
 * the service list and filter data, and turns each LiveData result into header, list,
 * filter-label, dialog or H5-page updates. onViewCreated registers all observers and then loads
 * hospitals and header data; a successful hospital load calls loadServices, which loads the list
 * and filter data for the date chosen in AssistantTimeChooseManager. Views are looked up on every
 * access, so they are null whenever the fragment has no view. The refresh layout and adapter are
 * configured lazily and configured again when the view instance changes. Header items and time
 * selection are handed to AssistantHeadManager and AssistantTimeChooseManager through the
 * TimeSlotView and TimeChooser overrides at the end.
 */
package com.renvitec.doctor.views.assistant

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.growingio.android.sdk.utils.ActivityUtil
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.BaseFragment
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.view.distribution.ListUtils
import com.renvitec.doctor.views.assistant.component.AssistantHeaderAlphaView
import com.renvitec.doctor.views.assistant.component.FilterPopupWindow
import com.renvitec.doctor.views.assistant.component.HospitalPopupWindow
import com.renvitec.doctor.views.assistant.dialog.CompleteWarnDialog
import com.renvitec.doctor.views.assistant.dialog.TodoRemarkDialog
import com.renvitec.doctor.views.assistant.manager.AssistantHeadManager
import com.renvitec.doctor.views.assistant.manager.AssistantTimeChooseManager
import com.renvitec.doctor.views.assistant.manager.TimeChooser
import com.renvitec.doctor.views.assistant.manager.TimeSlotView
import com.renvitec.doctor.views.assistant.model.AssistantLink
import com.renvitec.doctor.views.assistant.model.AssistantPage
import com.renvitec.doctor.views.assistant.model.InstitutionInfo
import com.renvitec.doctor.views.assistant.model.LabelInfo
import com.renvitec.doctor.views.assistant.viewmodel.AssistantViewModel
import com.renvitec.doctor.widget.FadeAwayTextView
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.tools.image.ImageLoader
import com.renvitec.tools.log.XLog
import com.renvitec.ui.calendar.CalenderDialogManager
import com.renvitec.ui.customdialog.base.BorderInterface
import com.renvitec.ui.customdialog.base.ClickListenerBean
import com.renvitec.ui.customdialog.base.CustomDialog
import com.renvitec.ui.customdialog.base.OnClickListener
import com.renvitec.ui.utils.DateUtils
import com.renvitec.ui.utils.Dp2pxUtils
import com.renvitec.ui.utils.StatusBarUtil
import com.renvitec.ui.utils.obs
import com.renvitec.ui.utils.setOnClickListener

/**
 * 医助工作台页面
 */
class AssistantFragment : BaseFragment(), View.OnClickListener, AssistantAdapter.OnActionListener,
    AssistantHeaderAlphaView.AlphaListener, TimeSlotView, TimeChooser {

    /**
     * These properties are getters, not cached fields: each read calls findViewById on the current
     * fragment view, so they return null before onCreateView and after the view is destroyed,
     * which is why callers use ?. throughout.
     */
    private val mTextHospital: FadeAwayTextView? get() = view?.findViewById<FadeAwayTextView>(R.id.tv_hospital)
    private val mHeaderView: AssistantHeaderAlphaView? get() = view?.findViewById<AssistantHeaderAlphaView>(R.id.header_view)
    private val mHeaderBg0: View? get() = view?.findViewById<View>(R.id.view_header0)
    private val mMaskView: View? get() = view?.findViewById<View>(R.id.layout_mask_assistant)
    private val mTvServiceFilter: TextView? get() = view?.findViewById<TextView>(R.id.tv_service_filter)
    private val mIvReward: ImageView? get() = view?.findViewById<ImageView>(R.id.img_reward)
    private val mIvRewardBg: ImageView? get() = view?.findViewById<ImageView>(R.id.img_reward_bg)
    private val mRecyclerView: RecyclerView? get() = view?.findViewById<RecyclerView>(R.id.recycle_view)
    /**
     * Remembers which SuperRefreshLayout instance has already been configured, so the one-time
     * setup in mRefreshLayout runs once per view instance and again after the view is recreated.
     */
    private var mBoundRefreshLayout: SuperRefreshLayout? = null
    /**
     * The adapter and the RecyclerView it was attached to are stored as a pair, so a new
     * RecyclerView from a recreated view gets a fresh adapter instead of a stale one.
     */
    private var mBoundAdapter: AssistantAdapter? = null
    private var mAdapterRecyclerView: RecyclerView? = null
    private val mRefreshLayout: SuperRefreshLayout
        get() {
            // The cast throws if the view is gone or lacks R.id.refresh, so this may only be
            // read while the fragment view exists.
            val layout = view?.findViewById<SuperRefreshLayout>(R.id.refresh) as SuperRefreshLayout
            // Identity check: the setup runs only on the first read for a given layout instance;
            // pull-to-refresh starts disabled and is enabled by the first stopRefresh that finds
            // no refresh in progress.
            if (layout !== mBoundRefreshLayout) {
                layout.setOnRefreshHandler(AssistantFragmentMRefreshLayoutClosure2x1(this))
                layout.setRefreshEnable(false)
                mRecyclerView?.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                mBoundRefreshLayout = layout
            }
            return layout
        }
    private val mAdapter: AssistantAdapter
        get() {
            // Reading mRefreshLayout first makes sure the layout manager is set before the adapter
            // is attached.
            val layout = mRefreshLayout
            // The !! throws when the view is gone, so mAdapter, like mRefreshLayout, may only be
            // read while the fragment view exists.
            val recyclerView = mRecyclerView!!
            val bound = mBoundAdapter
            if (bound != null && recyclerView === mAdapterRecyclerView) {
                return bound
            }
            // A new adapter starts with no data and uses this fragment as its action listener.
            val adapter = AssistantAdapter(null, this)
            layout.setAdapter(recyclerView, adapter)
            mBoundAdapter = adapter
            mAdapterRecyclerView = recyclerView
            return adapter
        }

    /**
     * Holds the page total from showServiceList and drops back to 0 when showHospital clears the
     * list.
     */
    private var serviceCount = 0
    /**
     * Set in onPause and consumed in onResume, so returning to the page reloads once; it starts
     * false, so the first onResume does not duplicate the load started in onViewCreated.
     */
    private var resumeRefresh = false
    /**
     * Scoped to this fragment through ViewModelProvider(this), so the current hospital, filter
     * selections and cached filter data outlive a recreated view.
     */
    private val mViewModel: AssistantViewModel by lazy {
        ViewModelProvider(this).get(AssistantViewModel::class.java)
    }
    internal val viewModel get() = mViewModel
    private val headManager= AssistantHeadManager()
    private val timeChooseManager= AssistantTimeChooseManager()

    /**
     * 翻牌动画
     */
    private fun playRewardAnimation() {
        // The background switches to the gray tip first; then both 2000 ms alpha animations start
        // together, fading the front image out while the background fades in.
        mIvRewardBg?.setImageResource(R.mipmap.ic_assistant_reward_gray_tip)
        ObjectAnimator.ofFloat(mIvReward, "alpha", 1f, 0f).setDuration(2000).start()
        ObjectAnimator.ofFloat(mIvRewardBg, "alpha", 0f, 1f).setDuration(2000)
            .start()
    }

    /**
     * 订阅服务列表
     */
    private fun observeServiceList() {
        // Every emission first ends the refresh or loading state; a null or empty list resets to
        // the empty hospital state, otherwise it replaces the whole list, since appendList is
        // false.
        mViewModel.getServiceListData().observe(viewLifecycleOwner) { page: AssistantPage? ->
            stopRefresh()
            if (ListUtils.isEmpty(page?.list)) {
                showHospital(mViewModel.getCurrentHospital())
                showMaskOnce()
                return@observe
            }
            showServiceList(page, false)
            // Both paths show the mask, but showMaskOnce lets it appear at most once.
            showMaskOnce()
        }
    }

    /**
     * 订阅工单完成的状态
     */
    private fun observeCompleteService() {
        // The Boolean value is ignored; any emission shows the warning dialog.
        obs(mViewModel.getCompleteServiceData(), viewLifecycleOwner) { b: Boolean ->
            mContext?.let { CompleteWarnDialog(it).show() }
        }
        obs(mViewModel.getCompleteConfirmData(), viewLifecycleOwner) { b: String ->
            showCompleteConfirm(b)
        }
        // The emitted planId goes into the check-list page path, which
        // ProfilerUtils.getH5UrlConcat turns into a full URL before it is opened.
        obs(mViewModel.getCheckListData(), viewLifecycleOwner) { planId: String ->
            val path = String.format("helper/doctor-assistant/index.html#/comfirmCheckList?planId=%s", planId)
            val url = ProfilerUtils.getH5UrlConcat(path)
            PageInterceptor.openWebPage(mContext, null, url, 0)
        }
    }

    /**
     * 确认是否完成本次服务
     *
     * @param planId
     */
    private fun showCompleteConfirm(planId: String) {
        // The dialog needs a live context, so nothing is shown once the activity is destroyed.
        if (ActivityUtil.isDestroy(mContext)) {
            return
        }
        val dialogView = LayoutInflater.from(mContext)
            .inflate(R.layout.dialog_custom_layout_default, null)
        (dialogView.findViewById<View>(R.id.textViewTitle) as TextView).apply {
            visibility = View.VISIBLE
            text = "确认要完成本次服务？"
        }
        // The shared default layout is reused: the title holds the question, the message line is
        // hidden and the confirm button is relabelled.
        dialogView.findViewById<View>(R.id.textViewMessage).visibility = View.GONE
        (dialogView.findViewById<View>(com.renvitec.docwenzhou2.R.id.textViewConfirm) as TextView).text = "完成服务"
        val dialog: CustomDialog.Builder =
            CustomDialog.Builder(
                requireActivity()
            )
                .setView(dialogView)
                .setCancelable(false)
                .setBorder(
                    BorderInterface.obtain(
                        R.color.color_ffffff,
                        0,
                        ViewUtils.dpToPx(8f).toFloat()
                    )
                )
                .setParams(
                    ViewUtils.dpToPx(270f),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        // Confirming shows the loading view and asks the view model to complete this planId;
        // cancel is registered with a null listener.
        dialog.addClickListener(
            ClickListenerBean.obtain(com.renvitec.docwenzhou2.R.id.textViewConfirm, true, object : OnClickListener {
                override fun onClick(dialog: DialogInterface, view: View) {
                    showLoading()
                    mViewModel.completeService(planId)
                }
            })
        )
            .addClickListener(ClickListenerBean.obtain(com.telnerex.login.R.id.textViewCancel, true, null))
            .build()
            .show()
    }

    /**
     * 显示机构信息
     *
     * @param hospital
     */
    private fun showHospital(hospital: InstitutionInfo?) {
        // Resets the screen to a hospital with no list: stores the hospital (null is allowed),
        // locks header scrolling, scrolls to the top and expands the header with animation.
        serviceCount = 0
        mViewModel.setCurrentHospital(hospital)
        mHeaderView?.scrollDisabled = true
        mRecyclerView?.scrollToPosition(0)
        mHeaderView?.setExpanded(true, true)
        // The cast gives null a type, so the call resolves to the AssistantPage? parameter.
        mAdapter.setServiceList(null as AssistantPage?)
        refreshFilterText()
    }

    /**
     * 筛选弹框
     */
    private fun showStatusDialog() {
        // The popup is anchored on R.id.view_status and prefilled with the cached filter data and
        // all six current selections.
        FilterPopupWindow(requireActivity(), object : FilterPopupWindow.StatusCallback {
            override fun onConfirm(
                dics: String?,
                labelList: String?,
                medicals: String?,
                categorys: String?,
                status: String?,
                message: String?
            ) {
                // Selections and the label update even without a hospital; only the reload needs
                // one.
                mViewModel.setFilterParams(dics, labelList, medicals, categorys, status, message)
                refreshFilterText()
                if (mViewModel.getCurrentHospital() == null) {
                    return
                }
                // Clearing the cache and the show-after-load flag makes the filter reload only
                // re-cache its result instead of reopening this popup through
                // observeServiceResult.
                mViewModel.setFilterData(null)
                mViewModel.setShowFilterAfterLoad(false)
                showLoading()
                mViewModel.loadServiceList(getSelectedDate())
                mViewModel.loadFilterData(getSelectedDate())
            }
        })
            .show(
                view?.findViewById<View>(R.id.view_status), mViewModel.getFilterData(),
                mViewModel.getSelectedDics(), mViewModel.getSelectedLabels(), mViewModel.getSelectedMedicals(),
                mViewModel.getSelectedCategories(), mViewModel.getSelectedStatus(), mViewModel.getSelectedMessage()
            )
    }

    /**
     * Cached filter data opens the popup at once; otherwise the flag is set and
     * observeServiceResult opens it when the load returns.
     */
    private fun onServiceFilterClick() {
        if (mViewModel.getCurrentHospital() == null) {
            return
        }
        if (mViewModel.getFilterData() != null) {
            showStatusDialog()
        } else {
            showLoading()
            mViewModel.setShowFilterAfterLoad(true)
            mViewModel.loadFilterData(getSelectedDate())
        }
    }

    /**
     * Kept on the fragment rather than the view, so the mask is shown at most once per fragment
     * instance, even across view recreation.
     */
    private var rewardTipShown = false

    private fun showMaskOnce() {
        // The flag is set only when the mask view exists, so a call made without a view leaves a
        // later call free to show it.
        if (!rewardTipShown && mMaskView != null) {
            rewardTipShown = true
            mMaskView?.visibility = View.VISIBLE
        }
    }

    private fun refreshFilterText() {
        // With a count of 3 the label becomes the resource text plus "(3)" in the highlight color;
        // with 0 it is the plain text in the default color.
        val n = mViewModel.getFilterCount()
        if (mTvServiceFilter != null) {
            mTvServiceFilter?.text =
                "${mContext?.getString(R.string.fragment_assistant_filter)}${if (n > 0)  "($n)" else ""}"
        }
        mTvServiceFilter?.setTextColor(if (n > 0) Color.parseColor("#1492FF") else Color.parseColor("#373E4D"))
    }

    /**
     * A current hospital with a non-empty institutionId loads header, list and filter data;
     * otherwise hospitals are loaded first, and the hospital-loaded observer calls back here on
     * success.
     */
    internal fun loadServices(showLoadingView: Boolean) {
        if (showLoadingView) {
            showLoading()
        }
        if (mViewModel.getCurrentHospital() != null && !TextUtils.isEmpty(mViewModel.getCurrentHospital()!!.institutionId)) {
            mViewModel.loadHeaderData()
            mViewModel.loadServiceList(getSelectedDate())
            // The filter cache is cleared and the flag reset so that the new filter result is only
            // stored, not shown.
            mViewModel.setFilterData(null)
            mViewModel.setShowFilterAfterLoad(false)
            mViewModel.loadFilterData(getSelectedDate())
        } else {
            mViewModel.loadHospitals(getSelectedDate())
            mViewModel.loadHeaderData()
        }
    }

    private fun showServiceList(serviceList: AssistantPage?, appendList: Boolean) {
        // A null page or total counts as 0; header scrolling, locked by showHospital, is unlocked
        // again.
        serviceCount = serviceList?.total?:0
        mHeaderView?.scrollDisabled = false
        if (appendList) {
            mAdapter.appendServiceList(serviceList)
        } else {
            mAdapter.setServiceList(serviceList)
        }
        refreshFilterText()
    }

    private fun stopRefresh() {
        // An active pull-to-refresh is only ended; otherwise the loading view is hidden and
        // pull-to-refresh is enabled, which turns it on after the first finished load.
        if (mRefreshLayout.isRefreshing) {
            mRefreshLayout.setRefreshing(false)
        } else {
            hideLoading()
            mRefreshLayout.setRefreshEnable(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewRoot = inflater.inflate(R.layout.fragment_assistant, container, false)

        // The root view goes to the header manager and the time chooser; the refresh callback
        // resets the view model's page and reloads with the loading view.
        bindView(viewRoot, mContext)
        initView(viewRoot, mContext) {
            mViewModel.resetPage()
            loadServices(true)
        }

        return viewRoot
    }

    override fun onPause() {
        super.onPause()
        // Marks the page for a reload on the next onResume.
        resumeRefresh = true
        // requireActivity throws when the fragment is detached; here the exception is printed and
        // ignored so onPause still completes.
        try {
            StatusBarUtil.darkMode(requireActivity().window, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Same guard as onPause, turning status-bar dark mode back on.
            StatusBarUtil.darkMode(requireActivity().window, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Syncs the time chooser's selection before any reload uses getSelectedDate.
        refreshSelection()
        if (resumeRefresh) {
            resumeRefresh = false
            loadServices(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mHeaderView?.setAlphaListener(this)

        // The list extension registers this fragment as click listener on the hospital name, both
        // reward images and the filter label; onClick sorts them by id.
        listOf(
            mTextHospital, mIvRewardBg, mIvReward, mTvServiceFilter
        ).setOnClickListener(this)

        // All observers are tied to viewLifecycleOwner and registered before the first loads
        // start.
        initObservers()
        observeRewardState()
        observeHospitalList()
        observeServiceList()
        observeCompleteService()
        observeServiceResult()
        observeRemarkList()

        showLoading()
        mViewModel.loadHospitals(getSelectedDate())
        mViewModel.loadHeaderData()
    }

    override fun getPageTitle(): String {
        return "医助工作台"
    }

    /**
     * 订阅机构加载结果、加载状态与机构名称
     */
    private fun initObservers() {
        // On success loadServices continues the chain; on failure refresh and loading end and the
        // screen falls back to the empty state with no hospital.
        obs(mViewModel.getHospitalLoadedData(), viewLifecycleOwner) { success: Boolean ->
            if (success) {
                loadServices(true)
            } else {
                stopRefresh()
                hideLoading()
                showHospital(null)
            }
        }
        // The view model drives the loading view directly with this Boolean.
        obs(mViewModel.getLoadingData(), viewLifecycleOwner) { isRefreshed: Boolean ->
            if (isRefreshed) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // The name is set through setTextWithFadeAway and the view is made visible on each
        // emission.
        obs(mViewModel.getHospitalNameData(), viewLifecycleOwner) { s: String ->
            mTextHospital?.let { it.setTextWithFadeAway(s) }
            mTextHospital?.let { it.visibility = View.VISIBLE }
        }
    }

    /**
     * 订阅筛选数据
     */
    private fun observeServiceResult() {
        // The flag is cleared before the popup opens, so later background filter loads only update
        // the cache.
        mViewModel.getFilterLiveData().observe(viewLifecycleOwner) { b ->
            if(mViewModel.isShowFilterAfterLoad()){
                mViewModel.setShowFilterAfterLoad(false)
                hideLoading()
                mViewModel.setFilterData(b)
                showStatusDialog()
            }else{
                mViewModel.setFilterData(b)
            }
        }
    }

    /**
     * 订阅备注列表
     */
    private fun observeRemarkList() {
        // The dialog receives the label list from the second value of the pair; its listener
        // closure gets this fragment and the whole pair.
        obs(mViewModel.getRemarkListData(), viewLifecycleOwner) { remarks: Pair<String, List<LabelInfo>> ->
            val fragmentActivity = requireActivity()
            val list = remarks.second
            val listener = AssistantFragmentObserveRemarkListClosure1x1(this, remarks)
            TodoRemarkDialog(fragmentActivity, list, listener).show()
        }
    }

    private fun observeHospitalList() {
        // Header items go to the head manager, and the header background is shown once items
        // arrive.
        mViewModel.getHeaderItemsData().observe(viewLifecycleOwner) { list ->
            setTimeItems(list)
            mHeaderBg0?.visibility = View.VISIBLE
        }
    }

    /**
     * 翻牌状态更新
     */
    private fun observeRewardState() {
        // Both images are made visible first; "2" plays the gif and then the flip animation, "1"
        // shows the gray tip with the background invisible but still taking space, and any other
        // value, null included, removes both from layout.
        mViewModel.getRewardStateData().observe(viewLifecycleOwner) { team: String? ->
            mIvReward?.visibility = View.VISIBLE
            mIvRewardBg?.visibility = View.VISIBLE
            if ("2" == team) {
                ImageLoader.loadGif(
                    R.mipmap.gif_assistant_reward,
                    mIvReward,
                    2,
                    5_000,
                    Dp2pxUtils.toPx(mIvReward?.context, 20f),
                    Dp2pxUtils.toPx(mIvReward?.context, 20f),
                    R.mipmap.ic_assistant_reward_gold_tip
                ) {
                    playRewardAnimation()
                }
            } else if ("1" == team) {
                mIvReward?.setImageResource(R.mipmap.ic_assistant_reward_gray_tip)
                mIvRewardBg?.visibility = View.INVISIBLE
            } else {
                mIvReward?.visibility = View.GONE
                mIvRewardBg?.visibility = View.GONE
            }
        }
    }

    /**
     * 设置到院时间
     *
     * @param record 服务记录
     * @param showHM 是否选择时分
     */
    override fun onRecordDetailClicked(record: AssistantPage.AssistantPlan, showHM: Boolean) {
        if (ActivityUtil.isDestroy(mContext)) {
            return
        }
        var time: String
        // With hours and minutes the record's alertDate is used as is; otherwise its text before
        // the first space is joined with today's text after the first space, so an alertDate of
        // "D1 T1" and a today string of "D2 T2" give "D1 T2".
        if (showHM) {
            time = record.alertDate
        } else {
            time = record.alertDate.split(" ").get(0) + " " + DateUtils.getTodayDateString().substringAfter(" ")
        }
        // The picked date is formatted by DateUtils.getDataString and saved as this plan's arrive
        // time.
        CalenderDialogManager.showDataPickerDialog(requireActivity(), "设置到院时间", time, showHM) { date ->
            mViewModel.setArriveTime(record.planId, DateUtils.getDataString(date))
        }
    }

    override fun onRecordTapped(record: AssistantPage.AssistantPlan) {
        // Without a current hospital or a userInterestId there is nothing to open.
        if (mViewModel.getCurrentHospital() == null
            || TextUtils.isEmpty(record.userInterestId)
        ) {
            return
        }
        val path: String
        path = String.format(
            "helper/doctor-assistant/index.html#/innerHospital?planId=%s&userInterestId=%s",
            record.planId, record.userInterestId
        )
        val url = ProfilerUtils.getH5UrlConcat(path)
        XLog.d("AssistantFragment", "url=$url")
        PageInterceptor.openWebPage(mContext, null, url, 0)
    }

    override fun onRecordAction(record: AssistantPage.AssistantPlan) {
        // Unlike showCompleteConfirm, this completes the plan immediately, with no confirmation
        // dialog.
        showLoading()
        mViewModel.completeService(record.planId)
    }

    /**
     * Scrolls the list to the position the adapter reports.
     */
    override fun onMoreExpanded(position: Int) {
        mRecyclerView?.scrollToPosition(position)
    }

    override fun onRecordDone(record: AssistantPage.AssistantPlan) {
        // The whole record is handed to the view model.
        mViewModel.finishRecord(record)
    }

    override fun onRecordEdit(record: AssistantPage.AssistantPlan) {
        if (ActivityUtil.isDestroy(mContext)) {
            return
        }
        // The message names the patient and shows pregnancy when it is non-empty, else the age
        // with "岁", for example age 30 gives "30岁"; the title is left as the layout has it.
        val dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_custom_layout_default, null)
        (dialogView.findViewById<View>(R.id.textViewMessage) as TextView).apply {
            text = String.format(
                "确认要接待该客户吗？\n%s  %s",
                record.patientName,
                if (TextUtils.isEmpty(record.pregnancy)) record.age.toString() + "岁" else record.pregnancy
            )
        }
        (dialogView.findViewById<View>(com.renvitec.docwenzhou2.R.id.textViewConfirm) as TextView).text = "确认接待"
        CustomDialog.Builder(
            requireContext()
        )
                .setView(dialogView)
                .setCancelable(false)
                .setParams(
                    ViewUtils.dpToPx(270f),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                .setBorder(
                        BorderInterface.obtain(
                                R.color.color_ffffff,
                                0,
                                ViewUtils.dpToPx(8f).toFloat()
                        )
                )
                .addClickListener(
                        ClickListenerBean.obtain(com.renvitec.docwenzhou2.R.id.textViewConfirm, true, object : OnClickListener {
                            override fun onClick(dialogInterface: DialogInterface, view: View) {
                                // Confirming receives the customer by userServiceTermId; the
                                // dialog itself does not show a loading view.
                                mViewModel.receiveCustomer(record.userServiceTermId)
                            }
                        })
                )
                .addClickListener(
                    ClickListenerBean.obtain(com.telnerex.login.R.id.textViewCancel, true, null)
                )
                .build()
                .show()
    }

    override fun onRecordSelected(record: AssistantPage.AssistantPlan) {
        // "0" opens the payment inquiry page, "1" and any other value, null included, only show
        // different toasts.
        var medicareStatus = record.medicareStatus
        if ("0" == medicareStatus) {
            // All three ids must be non-empty, because each one goes into the page query.
            if (TextUtils.isEmpty(record.userServiceTermId)
                || TextUtils.isEmpty(record.customerId)
                || TextUtils.isEmpty(record.planId)
            ) {
                return
            }
            val path: String
            path = String.format(
                "helper/doctor-assistant/index.html#/payment-inquire?userServiceTermId=%s&customerId=%s&planId=%s",
                record.userServiceTermId, record.customerId, record.planId
            )
            val url = ProfilerUtils.getH5UrlConcat(path)
            PageInterceptor.openWebPage(mContext, null, url, 0)
        } else if ("1" == medicareStatus) {
            ToastHelper.showDefault("医保用户请在线下缴费")
        } else {
            ToastHelper.showDefault("请先设置用户是否自费")
        }
    }

    override fun onClick(v: View) {
        // Clicks are ignored once the activity is destroyed.
        if (ActivityUtil.isDestroy(mContext)) {
            return
        }
        when (v.id) {
            R.id.tv_hospital -> {
                // The popup needs a current institutionId and a non-empty hospital list, which
                // also makes the !! reads below succeed.
                if (TextUtils.isEmpty(mViewModel.getCurrentHospital()?.institutionId) || ListUtils.isEmpty(mViewModel.getHospitalList())) {
                    return
                }
                HospitalPopupWindow(
                    requireActivity(),
                    mViewModel.getHospitalList()!!,
                    mViewModel.getCurrentHospital()?.institutionId!!,
                    object : HospitalPopupWindow.HospitalSelectListener {
                        // Switching a hospital resets paging and shows loading before the view
                        // model reloads for the selected date.
                        override fun onHospitalSelected(hospital: InstitutionInfo.ServiceScope) {
                            mViewModel.resetPage()
                            showLoading()
                            mViewModel.switchHospital(hospital, getSelectedDate())
                        }
                    }).showAtBottom(v)

            }
            R.id.tv_service_filter -> onServiceFilterClick()
            R.id.img_reward, R.id.img_reward_bg -> {
                // The reward URL template comes from ProfilerUtils.getUrl, or an empty string if
                // it is missing, and is filled with the current hospital's areaId, or an empty
                // string when no hospital is set.
                val url: String = ProfilerUtils.getH5UrlConcat(
                    String.format(
                        ProfilerUtils.getUrl("assistant_reward_url") ?: "",
                        if (mViewModel.getCurrentHospital() == null) "" else mViewModel.getCurrentHospital()?.areaId
                    )
                )
                PageInterceptor.openWebPage(mContext, null, url, 0)
            }
        }
    }

    /**
     * Registered as the header alpha listener in onViewCreated; alpha changes trigger no action
     * here.
     */
    override fun onAlphaChanged(per: Float, distance: Float) {
    }

    /**
     * Forwards to the head manager that bindView attached to the root view.
     */
    override fun setTimeItems(data: List<AssistantLink>) {
        headManager.setTimeItems(data)
    }

    override fun bindView(view: View, activity: Activity?) {
        headManager.bindView(view, activity)
    }

    override fun refreshSelection() {
        timeChooseManager.refreshSelection()
    }

    /**
     * The time chooser keeps the refresh callback passed in onCreateView.
     */
    override fun initView(view: View, activity: Activity?, refresh: () -> Unit) {
        timeChooseManager.initView(view, activity, refresh)
    }

    /**
     * Every service, filter and hospital load reads its date through this method.
     */
    override fun getSelectedDate(): String {
        return timeChooseManager.getSelectedDate()
    }
}
