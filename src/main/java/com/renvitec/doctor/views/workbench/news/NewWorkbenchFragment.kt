/*
 * Drives the doctor workbench screen: a pull-to-refresh list filled by the view model, and an
 * exception view that replaces the list when the doctor has no hospital, no institution or a
 * disabled account. Loading starts in loadData, which asks the view model for institutions. The
 * view model's live data then update the title manager and decide which of the two views is
 * visible. Picking an institution in the title calls changeInstitution, and a true
 * organization-switch event starts a fresh institution load.
 */
package com.renvitec.doctor.views.workbench.news

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renvitec.base.entity.DoctorDetailInfo
import com.renvitec.base.entity.InstitutionItem
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.base.util.fitStatusBar
import com.renvitec.component.BaseComponentFragment
import com.renvitec.component.interceptor.ClickInterceptors
import com.renvitec.component.provider.entity.ProviderItem
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.FragmentNewWorkbenchBinding
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.task.OneLoginConfig
import com.renvitec.doctor.views.workbench.FunctionCAInterceptor
import com.renvitec.doctor.views.workbench.news.manager.NewWorkbenchTitleManager
import com.renvitec.frame.annotation.ActivityConfig
import com.renvitec.frame.annotation.LazyLoad
import com.renvitec.frame.toolbar.ToolBarConfig
import com.renvitec.frame.toolbar.style.ToolBarStyle
import com.renvitec.ui.widget.WMExceptionView

/**
 * 新工作台
 *
 * @ClassName NewWorkbenchFragment
 */
@ActivityConfig(
    customStatusBarEnable = true, customStatusBarBackgroundColor = "#ffffff",
    statusBarMode = 1
)
@LazyLoad(alwaysLoadFirstDataInLazyLoadWhenVisible = true, isLazyLoad = true)
class NewWorkbenchFragment : BaseComponentFragment<NewWorkbenchViewModel, FragmentNewWorkbenchBinding>() {

    companion object {
        fun newInstance(): Fragment {
            return NewWorkbenchFragment()
        }
    }

    /**
     * Shows the institution title; onViewReady attaches it with the switch callback, and the
     * institution observer refreshes its text.
     */
    private val titleManager = NewWorkbenchTitleManager()

    override fun getRecyclerView(): RecyclerView = mBinding.recycleView

    override fun getHeaderView(): FrameLayout = mBinding.root

    override val swipeRefreshLayout: SwipeRefreshLayout?
        get() = mBinding.swipeRefreshLayout

    /** 机构切换后重新刷新数据 */
    fun selectInstitution(institutionItem: InstitutionItem) {
        viewModel?.changeInstitution(institutionItem, true, false)
    }

    override fun configureToolBar(toolBarConfig: ToolBarConfig): ToolBarConfig {
        toolBarConfig.style = ToolBarStyle.NORMAL
        toolBarConfig.backgroundColor = Color.WHITE
        return toolBarConfig
    }

    /**
     * The exception view is hidden first so the list shows while loading. The flag is true only
     * when the swipe layout exists and is refreshing; a null layout gives false.
     */
    override fun loadData() {
        updateNotInHospitalState(false)
        viewModel?.loadInstitutions(swipeRefreshLayout?.isRefreshing == true)
    }

    /**
     * Pending view-model requests are cancelled each time the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        viewModel?.cancelRequests()
    }

    /**
     * Pull-to-refresh reuses the normal load path, so the refreshing state of the swipe layout
     * reaches loadInstitutions as true.
     */
    override fun onRefreshRequested() {
        loadData()
    }

    override fun onViewReady() {
        super.onViewReady()
        // a function that needs the CA certificate (code 1027) asks for its download first
        ClickInterceptors.registerInterceptor(ProviderItem.FUNCTION_CODE_CERT_BEIJING, FunctionCAInterceptor(requireActivity()))
        // Attached only when a context is available. The callback hides the exception view only
        // for institutions that are not isWeiWeiDepartment; otherwise the current view state stays
        // until the doctor info observer changes it.
        context?.let { ctx ->
            titleManager.attach(ctx, this) { instItem ->
                if (instItem.isWeiWeiDepartment().not()) {
                    updateNotInHospitalState(false)
                }
                viewModel?.changeInstitution(instItem, true, false)
            }
        }
        mBinding.root.fitStatusBar()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Each emission rebuilds the title from the view model's whole institution list together
        // with the emitted item.
        viewModel?.institutionLiveData?.observe(this) {
            titleManager.updateTitle(requireActivity(), viewModel?.institutionList, it)
        }
        // Branch order matters: null info or a null institutionId shows the not-in-hospital state;
        // noInstitution shows the join prompt; a status that is not normal shows the disabled
        // notice; anything else shows the list. The first check also lets the later branches use
        // it as non-null.
        viewModel?.doctorInfoLiveData?.observe(this, Observer<DoctorDetailInfo?> {
            if (it?.institutionId == null) {
                updateNotInHospitalState(true)
            } else if (it.noInstitution()) {
                titleManager.showEmptyTitle()
                mBinding.swipeRefreshLayout.isRefreshing = false
                mBinding.swipeRefreshLayout.visibility = View.GONE
                mBinding.exceptionView.visibility = View.VISIBLE
                mBinding.exceptionView.setCustomStyle(
                    R.mipmap.ic_no_institution,
                    "暂未入驻机构",
                    "立即入驻"
                ) {
                    // The join button does nothing when either the auth URL or the host activity
                    // is null.
                    val url = OneLoginConfig.doctorAuthUrl
                    val activity = activity
                    if (url != null && activity != null) {
                        PageInterceptor.openWebPage(activity, "", url, 0)
                    }
                }
            } else if (!it.isStatusNormal()) {
                showCertificationInCheck()
            } else {
                updateNotInHospitalState(false)
            }
        })
        // Only a true emission reloads institutions; false is ignored.
        viewModel?.organizationSwitchedLiveData?.observe(this, Observer<Boolean> {
            if (it) {
                viewModel?.loadInstitutions(swipeRefreshLayout?.isRefreshing == true)
            }
        })
    }

    /**
     * Passing true stops the spinner, hides the list and shows the not-in-hospital view, whose
     * click opens the doctorJoin URL. Passing false only swaps visibility and leaves the exception
     * view's last type in place.
     */
    private fun updateNotInHospitalState(show: Boolean) {
        if (show) {
            mBinding.swipeRefreshLayout.isRefreshing = false
            mBinding.swipeRefreshLayout.visibility = View.GONE
            mBinding.exceptionView.visibility = View.VISIBLE
            mBinding.exceptionView.setType(WMExceptionView.WMExceptionType.NOT_IN_HOSPITAL) {
                activity?.let {
                    UrlRouter.openUrl(it, ProfilerUtils.getUrl("doctorJoin"))
                }
            }
        } else {
            mBinding.swipeRefreshLayout.visibility = View.VISIBLE
            mBinding.exceptionView.visibility = View.GONE
        }
    }

    private fun showCertificationInCheck() {
        mBinding.swipeRefreshLayout.isRefreshing = false
        mBinding.swipeRefreshLayout.visibility = View.GONE
        mBinding.exceptionView.visibility = View.VISIBLE
        mBinding.exceptionView.setType(WMExceptionView.WMExceptionType.CERTIFICATION_INFORMATION_IS_IN_CHECK)
        // The warning text is written after setType, so this text is what the view shows.
        mBinding.exceptionView.getTvWarn().setText("温馨提示：您当前机构账号已被停用")
    }

}
