/*
 * Shows a refreshable list of consultation records with two filters, institution and service type,
 * plus a toolbar link to a service settings web page. Tapping a filter bar asks the view model for
 * its options, and the activity opens an anchored popup each time one of the observed option lists
 * emits. Picking a different item calls setFilter on the view model. Observers of the selected
 * institution and service type then write their labels back into the bars, so the activity keeps
 * no selection of its own.
 */
package com.renvitec.doctor.views.me.sevice

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvitec.base.dao.UserSession
import com.renvitec.base.entity.InstitutionItem
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.doctor.binding.ServiceConversationBinding
import com.renvitec.doctor.models.entity.ConsultationInfo
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.views.me.sevice.adapter.ServiceConversationAdapter
import com.renvitec.doctor.views.me.sevice.entity.ServiceTypeEntity
import com.renvitec.doctor.views.wemay.team.BaseWMListLceActivity
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout
import com.renvitec.frame.annotation.ActivityConfig
import com.renvitec.frame.annotation.WindowConfig
import com.renvitec.frame.toolbar.ToolBarBackPop
import com.renvitec.frame.toolbar.ToolBarConfig
import com.renvitec.frame.toolbar.ToolBarGrayAnnotation
import com.renvitec.frame.toolbar.style.ToolBarViewStyle
import com.renvitec.ui.popupwindow.custom.CustomListUpDownPopupWindow
import com.renvitec.ui.utils.dp
import com.renvitec.ui.utils.onAvoidFastClick
import com.renvitec.ui.widget.WMExceptionView

@ActivityConfig(umengName = "咨询服务", statusBarMode = 1)
@ToolBarGrayAnnotation(title = "咨询服务", customToolBarBackGround = true, customBackPop = true)
@WindowConfig(statusBarWhite = true) // 状态栏区域是白色
class ServiceConversationActivity : BaseWMListLceActivity<ConsultationInfo, ServiceConversationViewModel, ServiceConversationBinding>() {
    companion object {
        fun start(
            activity: Activity,
            permission: Boolean,
            rightIconType: Int,
            ) {
            // Launches this screen with rightIconType carried as an intent extra.
            activity.startActivity(
                Intent(activity, ServiceConversationActivity::class.java)
                    .putExtra("rightIconType", rightIconType)
            )
        }
    }

    override fun customizeToolBarConfig(toolBarConfig: ToolBarConfig): ToolBarConfig {
        toolBarConfig.rightItem = (
            ToolBarBackPop(
                viewStyle = ToolBarViewStyle.TEXT,
                text = "服务设置",
                textColor = Color.parseColor("#373E4D"),
                clickable = true,
            ){
                // The settings URL is looked up by key at click time, and nothing opens if it is
                // null or empty.
                val url: String? = ProfilerUtils.getUrl("myservice_new")
                if (!TextUtils.isEmpty(url)) {
                    // The %doctorUserId placeholder is replaced case-sensitively with the current
                    // user code before the page is opened.
                    PageInterceptor.openWebPage(this, "", url!!.replace("%doctorUserId", UserSession.userCodeText, false), 0)
                }
            }
        )
        return toolBarConfig
    }

    //region 成员变量
    override val adapter = ServiceConversationAdapter(this)
    //endregion

    //region 继承方法
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The click only asks the view model for options; the popup itself opens from the
        // getServiceTypeList observer in onViewModelReady.
        mBinding.serviceContainer.onAvoidFastClick{
            viewModel?.showServiceList()
        }

        // Only an institution whose isWeiWeiDepartment returns true gets a clickable institution
        // bar. For any other institution, or a null one, the arrow is hidden, no handler is
        // attached, and the label is display-only.
        if (AppSessionManager.getInstitution()?.isWeiWeiDepartment() == true){
            mBinding.instructionContainer.onAvoidFastClick{
                viewModel?.showInstructionList()
            }
        }else{
            mBinding.instructionContainer.arrowView.visibility = View.GONE
        }
    }

    override fun onLoadData() {
        // Loading is handed to the view model, which receives this activity for its permission and
        // doctor-state check.
        viewModel?.checkPermissionIdentificationAndDoctorState(this)
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        // 监听机构变化
        viewModel
            ?.selectedInstitution
            ?.observe(this) {
                // Runs on each change of selectedInstitution, including a value already set when
                // observation starts, and rewrites the bar label.
                bindInstitutionName(it)
            }

        // 监听医生服务类型变化
        viewModel
            ?.selectedServiceType
            ?.observe(this) {
                bindServiceType(it)
            }

        // 监听机构列表显示
        viewModel
            ?.getInstitutionList()
            ?.observe(this) {
                // Every emission of the institution list opens a new popup, so posting the list is
                // what shows it.
                showInstitutionPopup(it)
            }

        //监听医生服务类型列表显示
        viewModel
            ?.getServiceTypeList()
            ?.observe(this) {
                showServiceTypePopup(it)
            }

    }

    // 列表的的RecyclerView
    override val recyclerView: RecyclerView
        get() = mBinding.recyclerView


    // 获取会话为空显示视图
    override fun getListEmptyView(): WMExceptionView {
        // Given to the base list activity as its empty-state view, typed SERVICE_DATA_IS_EMPTY.
        return WMExceptionView(this).apply {
            setType(WMExceptionView.WMExceptionType.SERVICE_DATA_IS_EMPTY)
        }
    }

    // 获取会话SuperRefreshLayout
    override fun getRefreshLayout(): SuperRefreshLayout {
        return mBinding.refreshLayout
    }

    //endregion


    //region 自定义方法

    /**
     * 绑定机构名称
     */
    private fun bindInstitutionName(institution: InstitutionItem) {
        mBinding.instructionContainer.setText(institution.showName())
    }

    /**
     * 绑定医生服务类型
     */
    private fun bindServiceType(serviceType: ServiceTypeEntity) {
        // A null description leaves the label empty.
        mBinding.serviceContainer.setText(serviceType.showTypeDesc?:"")
    }

    /**
     * 展示机构列表弹窗
     */
    private fun showInstitutionPopup(institutions: List<InstitutionItem>) {
        // The bar stays selected while the popup is open and is cleared only by the dismiss
        // listener set below, so the two steps must stay paired.
        mBinding.instructionContainer.isSelected = true
        // The current selection is passed alongside the options, and the popup is anchored under
        // topContainer with a 1 dp offset.
        CustomListUpDownPopupWindow(
            this,
            institutions,
            viewModel?.selectedInstitution?.value,
            onItemClickListener = ::onInstitutionSelected
        ).show(mBinding.topContainer, 1.dp())
            .setOnDismissListener { onInstitutionPopupDismiss() }
    }

    /**
     * 机构选中回调
     */
    private fun onInstitutionSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the view model's list, not the adapter, so the popup must show that
        // list in the same order. For example, position 2 picks the third item of
        // getInstitutionList().value.
        val selected = viewModel?.getInstitutionList()?.value?.get(position)
        val current = viewModel?.selectedInstitution?.value

        // Picking the item already selected, compared with equals, returns early and leaves the
        // filter untouched.
        if (selected == current) return

        // Only the institution argument is given here; the service type slot is null, mirroring
        // onServiceTypeSelected.
        viewModel?.setFilter(selected, null)
    }

    /**
     * 机构弹窗关闭回调
     */
    private fun onInstitutionPopupDismiss() {
        mBinding.instructionContainer.isSelected = false
    }

    /**
     * 展示服务类型列表弹窗
     */
    private fun showServiceTypePopup(serviceTypes: List<ServiceTypeEntity>) {
        mBinding.serviceContainer.isSelected = true
        CustomListUpDownPopupWindow(
            this,
            serviceTypes,
            viewModel?.selectedServiceType?.value,
            onItemClickListener = ::onServiceTypeSelected
        ).show(mBinding.topContainer, 1.dp())
            .setOnDismissListener { onServiceTypePopupDismiss() }
    }

    /**
     * 服务类型选中回调
     */
    private fun onServiceTypeSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Same lookup as for institutions: the position indexes getServiceTypeList().value, and an
        // unchanged pick is ignored below.
        val selected = viewModel?.getServiceTypeList()?.value?.get(position)
        val current = viewModel?.selectedServiceType?.value

        if (selected == current) return

        // Only the service type argument is given; the institution slot is null.
        viewModel?.setFilter(null, selected)
    }

    /**
     * 服务类型弹窗关闭回调
     */
    private fun onServiceTypePopupDismiss() {
        // Clears the highlight set in showServiceTypePopup once the popup is dismissed.
        mBinding.serviceContainer.isSelected = false
    }
    //endregion
}
