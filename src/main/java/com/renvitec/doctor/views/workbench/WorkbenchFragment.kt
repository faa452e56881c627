/*
 * Drives a home workbench screen that loads an index page, a tip banner and the user's institution
 * list, then fills each section view and routes taps on entries to native screens, web pages or
 * permission checks. Loading is done by initData, which the refresh layout starts on first view,
 * on every resume, on pull-to-refresh and after an institution change is reported through
 * InstitutionChangeListener. The institutions list is shared by the title, the drop-down picker
 * and selectCurrentInstitution. The current institution is read from and written to
 * AppSessionManager.
 */
package com.renvitec.doctor.views.workbench

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.renvitec.base.dao.UserSession
import com.renvitec.base.entity.InstitutionItem
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.net.organization.InstitutionChangeListener
import com.renvitec.base.net.organization.OrganizationNetUtils
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.util.ViewUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.FragmentWorkbenchBinding
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.models.entity.ActionTip
import com.renvitec.doctor.models.entity.HomePage
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.v.account.RegisterNewActivity
import com.renvitec.doctor.mvvm.view.distribution.ListUtils
import com.renvitec.doctor.utils.AppUtils
import com.renvitec.doctor.utils.PermissionDialogUtil
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.doctor.views.me.beans.BeansActivity
import com.renvitec.doctor.widget.WidgetCallbacks
import com.renvitec.frame.activity.BaseActivity
import com.renvitec.frame.activity.BaseLceActivity
import com.renvitec.frame.annotation.ActivityConfig
import com.renvitec.frame.fragment.BaseLceFragment
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.utils.setVisible
import com.renvitec.frame.viewmodel.DefaultLceViewModel
import com.renvitec.net.base.notStarted
import com.renvitec.net.httpGet
import com.renvitec.ui.utils.Dp2pxUtils
import com.renvitec.ui.widget.RecyclerViewItemDivider
import com.renvitec.ui.widget.WMExceptionView
import com.renvitec.ui_library.utils.PermissionHelper

/**
 * 工作台首页
 */
@ActivityConfig(
    statusBarMode = 1, customStatusBarEnable = true,
    customStatusBarBackgroundColor = "#ffffff", umengName = "工作台"
)
/**
 * Registers itself with OrganizationNetUtils in initView and unregisters in onDestroyView, so
 * institution change callbacks only arrive while the view exists.
 */
class WorkbenchFragment : BaseLceFragment<DefaultLceViewModel, FragmentWorkbenchBinding>(),
    WidgetCallbacks.ViewObjectCallback, InstitutionChangeListener {

    /**
     * Re-reads the fragment's activity on every access, so it is null whenever the fragment is
     * detached.
     */
    private val hostActivity get() = activity
    /**
     * Starts empty and is replaced only by a non-empty list from loadHospitals, so code that
     * indexes it after that load sees at least one item.
     */
    private var institutions: List<InstitutionItem> = ArrayList()
    /**
     * Only dismissed in onPause when showing.
     */
    private val hospitalPopup = PopupWindow()

    /**
     * Keeps the stored institution if it is still in the list, without reloading. Otherwise it
     * falls back to the first item. Example: stored id 7 with list ids [3, 5] stores institution 3
     * and calls initData. That load reaches here again, finds 3, and stops, so the reload does not
     * repeat.
     */
    private fun selectCurrentInstitution() {
        val current = AppSessionManager.getInstitution()
        for (item in institutions) {
            if (current != null && item.institutionId == current.institutionId) {
                switchInstitution(item, false)
                return
            }
        }
        // Safe to index because loadHospitals only calls this after it has checked that the list
        // is not empty.
        switchInstitution(institutions[0], true)
    }

    /**
     * The title is always updated. Only a changed institution is saved to the session and triggers
     * a full reload.
     */
    private fun switchInstitution(clickData: InstitutionItem, needRefreshLocalData: Boolean) {
        updateTitle(clickData)
        if (needRefreshLocalData) {
            AppSessionManager.setInstitution(clickData)
            initData()
        }
    }

    /**
     * With more than one institution the title shrinks to 18sp and shows the arrow and icon that
     * hint it can be tapped. With a single institution it is 24sp and the icons are hidden.
     */
    private fun updateTitle(currentInHospital: InstitutionItem) {
        mBinding.textViewTitle.setTextWithFadeAway(currentInHospital.showName())
        mBinding.textViewTitle.textSize = if (institutions.size > 1) 18f else 24f
        mBinding.imageViewAngle.setVisible(institutions.size > 1)
        mBinding.imageViewTitle.setVisible(institutions.size > 1)
        // Re-enables the arrow, which the title click disables while the picker is open.
        mBinding.imageViewAngle.isEnabled = true
    }

    private fun loadHospitals() {
        val vm = viewModel ?: return
        // Empty or missing results are ignored, leaving the previous list and title as they were.
        OrganizationNetUtils.loadOrganizations(vm, notStarted(),
            { false }, { list ->
                if (!ListUtils.isEmpty(list)) {
                    institutions = list
                    selectCurrentInstitution()
                }
            })
    }

    private fun loadTips() {
        val vm = viewModel ?: return
        httpGet<ActionTip>("/workbench/tip".toPlatform0Url(), vm, null, null, notStarted(),
            isHttpError = { false }, onDataBack = { actionTip -> mBinding.layoutTip.setTipInfo(actionTip) })
    }

    /**
     * Resets the screen to its content state before requesting. It loads the tips, the
     * institutions and the index page in parallel and fills every section from the index response.
     */
    private fun initData() {
        val vm = viewModel ?: return
        // Hides the error view left by an earlier empty response, so a successful retry shows
        // content again.
        mBinding.exceptionView.visibility = View.GONE
        mBinding.refreshLayout.visibility = View.VISIBLE
        loadTips()
        loadHospitals()
        httpGet<HomePage>(
            "/workbench/index".toPlatform0Url(),
            vm,
            null,
            null,
            notStarted(),
            isHttpError = {
                mBinding.refreshLayout.setRefreshing(false)
                ToastHelper.showDefault(it.message)
                false
            },
            onDataBack = { page ->
                if (hostActivity?.isDestroyed == true) {
                    return@httpGet
                }
                mBinding.refreshLayout.setRefreshing(false)
                if (page == null) {
                    mBinding.exceptionView.visibility = View.VISIBLE
                    mBinding.refreshLayout.visibility = View.GONE
                    return@httpGet
                }
                mBinding.layoutInfo.setData(page.doctorCardInfo)
                mBinding.layoutHotFunctions.setData(page.quickEntries)
                adjustTopMargin(page.quickEntries?.isNotEmpty() == true, mBinding.layoutFunctions)
                mBinding.layoutFunctions.setFunctions(page.serviceEntries)
                mBinding.layoutTools.setData(page.toolEntries)
                ViewCompat.setBackground(
                    mBinding.layoutFunctions, if (page.toolEntries != null && page.toolEntries!!.isNotEmpty()) null else ContextCompat.getDrawable(
                        BaseApplication.getInstance(),
                        R.drawable.bg_gradient_ffffff_f3f5f9_padding_0_10_0_0
                    )
                )
                mBinding.layoutBanner.setBanners(page.banners)
                mBinding.layoutHotNews.setItems(page.hotNews)
                mBinding.layoutSpeedConsult.setEntries(page.speedConsultEntries)
                mBinding.layoutRecommend.setRecommends(page.recommendPlatformGridEntries)
                mBinding.layoutGrids.setGrids(page.gridEntries)
            })
    }

    /**
     * Sets a top margin of -10 dp (converted by Dp2pxUtils) when hasRecommendFunc is true and 0
     * otherwise. The margin is only applied when the view sits in a LinearLayout, but a layout is
     * requested either way.
     */
    private fun adjustTopMargin(hasRecommendFunc: Boolean, targerView: View?) {
        if (targerView == null) {
            return
        }
        val destTopMargin = Dp2pxUtils.toPx(hostActivity, if (hasRecommendFunc) -10f else 0f)
        val lp = targerView.layoutParams
        if (lp is LinearLayout.LayoutParams) {
            lp.topMargin = destTopMargin
        }
        targerView.requestLayout()
    }

    /**
     * Builds a fresh popup each time it is shown, listing the institutions under the title with
     * the session's current one marked.
     */
    private fun showHospitalList(view: View?) {
        val pop = PopupWindow(context)
        val popView = LayoutInflater.from(context)
            .inflate(R.layout.pop_select_hospital, null)
        // Taps on this part of the popup layout close the popup.
        popView.findViewById<View>(R.id.view)!!
            .setOnClickListener { v: View? -> pop.dismiss() }
        val recyclerView = popView.findViewById<RecyclerView>(com.renvitec.docwenzhou2.R.id.recyclerView)!!
        val layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(
            RecyclerViewItemDivider()
                .setDividerColor(Color.parseColor("#E3E5EC"))
                .setDividerWith(ViewUtils.dpToPx(0.5f))
        )
        val currentInHospital = AppSessionManager.getInstitution()
        recyclerView.adapter = Adapter(
            institutions,
            currentInHospital
        )
        // Tapping a row switches to that institution and closes the list
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            // This detector reports true only for a completed single tap, so scrolls and flings in
            // the list do not pick an institution.
            private val gestureDetector = GestureDetector(recyclerView.context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: MotionEvent): Boolean = true
                })

            // Always returns false, so touches still reach the rows and the list can scroll. A tap
            // is only observed here, never consumed.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (gestureDetector.onTouchEvent(e)) {
                    val child = rv.findChildViewUnder(e.x, e.y) ?: return false
                    // The tap is ignored when it lands outside a row, or when the position lies
                    // past the end of the data.
                    val item = (rv.adapter as Adapter).getItemAt(rv.getChildAdapterPosition(child)) ?: return false
                    // With no view model the switch is skipped and the popup stays open.
                    OrganizationNetUtils.switchPortalOrganization(viewModel ?: return false, notStarted(), item)
                    pop.dismiss()
                }
                return false
            }
        })
        pop.contentView = popView
        // A background drawable lets the outside-touch setting take effect, so tapping outside
        // closes the popup.
        pop.setBackgroundDrawable(ColorDrawable())
        pop.height = ViewGroup.LayoutParams.WRAP_CONTENT
        pop.width = ViewUtils.getScreenWidth()
        pop.isOutsideTouchable = true
        pop.isFocusable = true
        // Restores the arrow however the popup closes: by picking a row, by the dismiss area, or
        // by an outside tap.
        pop.setOnDismissListener { mBinding.imageViewAngle.isEnabled = true }
        pop.showAsDropDown(view)
    }

    /**
     * Handles entries from the quick, function and tool sections. It ignores null data and taps
     * that come within the click interval. It also needs the host to be a BaseLceActivity, because
     * FunctionClickManager is called with that type.
     */
    override fun onItemClick(clickView: View?, actionData: Any?) {
        if (actionData == null || !AppUtils.isClickIntervalPassed()) {
            return
        }
        if (hostActivity == null || hostActivity !is BaseLceActivity<*, *>) {
            return
        }
        if (actionData is HomePage.HomeEntry) {
            val code = actionData.code.toString() + ""
            // This code asks for MANAGE_EXTERNAL_STORAGE before the function is opened. Other
            // codes open at once.
            if (code == "1027") {
                XXPermissions.with(this)
                    .permission(
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    )
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>?, all: Boolean) {
                            FunctionClickManager.functionClick(hostActivity as BaseLceActivity<*, *>, code)
                        }

                        // A denial marked never shows a dialog that points the user to settings. A
                        // plain denial does nothing.
                        override fun onDenied(permissions: List<String>?, never: Boolean) {
                            if (never) {
                                PermissionDialogUtil.showPermissionDialog(hostActivity, "文件读写被拒绝，请设置")
                            }
                        }
                    })
            } else {
                FunctionClickManager.functionClick(hostActivity as BaseLceActivity<*, *>, code)
            }
        }
    }

    override fun initView() {
        OrganizationNetUtils.addCallBack(this)
        // The exception view's action only runs when the host and the current user exist, and
        // opens role authentication with the user's phone.
        mBinding.exceptionView.setType(WMExceptionView.WMExceptionType.NOT_IN_WM) {
            if (hostActivity != null) {
                val info = UserSession.currentUser
                if (info != null) {
                    RegisterNewActivity.Companion.openRoleAuth(requireActivity(),
                        info.phone)
                }
            }
        }
        mBinding.textViewTitle.setOnClickListener {
            // The picker opens only when there is more than one institution to choose from. The
            // arrow is disabled while it is shown.
            if (!institutions.isNullOrEmpty() && institutions.size > 1) {
                showHospitalList(mBinding.layoutTitle)
                mBinding.imageViewAngle.isEnabled = false
            }
        }

        mBinding.layoutHotFunctions.setListener(this)
        mBinding.layoutFunctions.setListener(this)
        mBinding.layoutTools.setListener(this)

        // Banner taps open the banner's URL as a web page titled with its subject, subject to the
        // same click interval.
        mBinding.layoutBanner.setOnPagerClickListener { _, bannerItem ->
            if (bannerItem != null && AppUtils.isClickIntervalPassed() && hostActivity != null && bannerItem is HomePage.Banner) {
                PageInterceptor.openWebPage(hostActivity, bannerItem.subject, bannerItem.url, 0)
            }
        }
        mBinding.layoutRecommend.setOnItemClickListener { recommendEntry ->
            if (AppUtils.isClickIntervalPassed() && hostActivity != null) {
                // A null entry stands for the section's general link. It opens the
                // "recommend_home" URL from ProfilerUtils under a fixed title. A specific entry
                // opens its linkParam with an empty title. Blank URLs are ignored in both cases.
                if (recommendEntry == null) {
                    val url = ProfilerUtils.getUrl("recommend_home")
                    if (!TextUtils.isEmpty(url)) {
                        PageInterceptor.openWebPageWithLife(
                            hostActivity, getString(
                                R.string.index_telnerex_recommand_name
                            ), url, 0
                        )
                    }
                } else {
                    if (!TextUtils.isEmpty(recommendEntry.linkParam)) {
                        PageInterceptor.openWebPageWithLife(
                            hostActivity,
                            "",
                            recommendEntry.linkParam,
                            0
                        )
                    }
                }
            }
        }
        mBinding.layoutGrids.setOnItemClickListener { entry: HomePage.HomeEntry? ->
            if (AppUtils.isClickIntervalPassed() && hostActivity != null) {
                // An entry with openFlag 0 is blocked and only shows its errorMsg, if it has one.
                if (entry!!.openFlag == 0) {
                    if (!TextUtils.isEmpty(entry.errorMsg)) {
                        ToastHelper.showWarning(entry.errorMsg)
                    }
                    return@setOnItemClickListener
                }
                // linkType 1 routes by code to native screens or fixed warnings. linkType 2 opens
                // linkParam as a web page titled with the entry name. Any other type shows an
                // error formatted with the type value.
                when (entry.linkType) {
                    1 -> when (entry.code) {
                        2002 -> if (context != null) {
                            HomeActivity.start(context, 2)
                        }
                        2003 -> BeansActivity.start(context)
                        2004 -> ToastHelper.showWarning(getString(R.string.func_error_2004))
                        2001 -> ToastHelper.showWarning(getString(R.string.func_error_2001))
                        else -> {
                            val unsupported = getString(R.string.error_undefine_code)
                            val info = String.format(unsupported, entry.code.toString() + "")
                            ToastHelper.showError(info)
                        }
                    }
                    2 -> PageInterceptor.openWebPage(hostActivity, entry.name, entry.linkParam, 0)
                    else -> {
                        val unsupported =
                            getString(R.string.error_undefine_link_type)
                        val info = String.format(
                            unsupported,
                            entry.linkType.toString() + ""
                        )
                        ToastHelper.showError(info)
                    }
                }
            }
        }
        // The listener is set before refreshNow, so a refresh started there reaches initData.
        mBinding.refreshLayout.setOnRefreshListener { initData() }
        mBinding.refreshLayout.refreshNow()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        OrganizationNetUtils.removeCallBack(this)
    }

    override fun onPause() {
        super.onPause()
        if (hospitalPopup.isShowing) {
            hospitalPopup.dismiss()
        }
    }

    private lateinit var permissionMaster: PermissionHelper
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (::permissionMaster.isInitialized) {
            permissionMaster.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume shows the content area again and reloads the page.
        mBinding.refreshLayout.visibility = View.VISIBLE
        mBinding.refreshLayout.refreshNow()
    }

    /**
     * Cancels the view model's pending requests before reloading, so late responses for the
     * previous institution are not applied over the new one.
     */
    override fun onInstitutionChanged(currentInstitutionItem: InstitutionItem) {
        viewModel?.cancelRequests()
        initData()
    }

    /**
     * Lists institutions for the picker. It marks the row whose institutionId matches the
     * institution given at construction.
     */
    class Adapter(data: List<InstitutionItem>, currentInHospital: InstitutionItem?) :
        RecyclerView.Adapter<ViewHolder>() {
        private var institutionData: List<InstitutionItem>
        private var currentInHospital: InstitutionItem? = null
        /**
         * Positions past the last item return null instead of throwing.
         */
        fun getItemAt(position: Int): InstitutionItem? {
            return if (position <= institutionData.size - 1) {
                institutionData[position]
            } else null
        }

        override fun getItemCount(): Int {
            return ListUtils.size(institutionData)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = holder.itemView
            val data = institutionData[position]
            val textView = item.findViewById<TextView>(R.id.textView)!!
            // Both branches set the selected state and the icon, because recycled rows would
            // otherwise keep the check mark of an earlier binding.
            if (data.institutionId == currentInHospital?.institutionId) {
                textView.isSelected = true
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_select_hospital, 0, 0, 0
                )
            } else {
                textView.isSelected = false
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            textView.text = data.showName()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Wraps the inflated row in an anonymous ViewHolder, since rows need no extra fields.
            return object : ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_workbench_select_hospital, parent,
                    false
                )
            ) {}
        }

        init {
            this.institutionData = data
            this.currentInHospital = currentInHospital
        }
    }
}
