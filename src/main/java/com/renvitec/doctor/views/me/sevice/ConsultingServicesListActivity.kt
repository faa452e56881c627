/*
 * Displays a refreshable list of consultations, filtered by institution, with institutions offered
 * both as tabs and in a drop-down popup. initViewModel hands the intent to the view model, and
 * then onLoadData requests the institution list and refreshes the consultation list. Each emission
 * of institutionList rebuilds the tabs. Every selection, whether it starts from a tab or from the
 * popup, ends in the tab listener. That listener passes the tab's InstitutionItem tag to
 * selectInstitution, so the view model's selectedInstitution is the one shared record of the
 * current filter.
 */
package com.renvitec.doctor.views.me.sevice

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.renvitec.base.entity.InstitutionItem
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.ConsultingServicesListBinding
import com.renvitec.doctor.models.entity.ConsultationInfo
import com.renvitec.doctor.views.me.sevice.adapter.ServiceConversationAdapter
import com.renvitec.doctor.views.wemay.team.BaseWMListLceActivity
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout
import com.renvitec.frame.annotation.ActivityConfig
import com.renvitec.frame.annotation.WindowConfig
import com.renvitec.frame.toolbar.ToolBarGrayAnnotation
import com.renvitec.ui.popupwindow.custom.CustomListUpDownPopupWindow
import com.renvitec.ui.utils.dp
import com.renvitec.ui.utils.onAvoidFastClick
import com.renvitec.ui.widget.WMExceptionView

@ActivityConfig(statusBarMode = 1, umengName = "")
@WindowConfig(statusBarWhite = true)
@ToolBarGrayAnnotation(title = "咨询服务", customToolBarBackGround = true, customBackPop = true)
class ConsultingServicesListActivity :
    BaseWMListLceActivity<ConsultationInfo, ConsultingServicesListViewModel, ConsultingServicesListBinding>() {

    /**
     * The activity creates this adapter once, and the adapter override always returns this same
     * instance.
     */
    private val conversationAdapter = ServiceConversationAdapter(this)

    override val recyclerView: RecyclerView
        get() = mBinding.recyclerView

    override fun getRefreshLayout(): SuperRefreshLayout {
        return mBinding.refreshLayout
    }

    override val adapter get() = conversationAdapter

    override fun getListEmptyView(): View =
        WMExceptionView(this).apply {
            setCustomStyle(R.mipmap.ic_my_service_empty, "暂无咨询")
        }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding.arrowIcon.onAvoidFastClick {
            mBinding.arrowIcon.setImageResource(R.mipmap.ic_consulting_service_arrow_up)
            // The popup is built from the institution list that has already been loaded, together
            // with the current selection. The list value is force-unwrapped, so it must have been
            // emitted before the arrow is tapped.
            CustomListUpDownPopupWindow(
                this@ConsultingServicesListActivity,
                viewModel?.institutionList?.value!!,
                viewModel?.selectedInstitution?.value
            ) { _, _, position ->
                val model = viewModel?.institutionList?.value?.get(position)
                val selected = viewModel?.selectedInstitution?.value
                // 当前选中的不需要请求
                if (model == selected) {
                    return@CustomListUpDownPopupWindow
                }
                // Popup positions map straight to tabs because the observer adds the tabs in list
                // order. Selecting the tab triggers onTabSelected, which in turn calls
                // selectInstitution.
                mBinding.tabLayout.getTabAt(position)?.select()
            }.show(mBinding.tabContainer, 1.dp()).setOnDismissListener {
                mBinding.arrowIcon.setImageResource(R.mipmap.ic_consulting_service_arrow_down)
            }
        }
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.tag as? InstitutionItem)?.let {
                    viewModel?.selectInstitution(it)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    override fun onLoadData() {
        super.onLoadData()
        // The institution list is requested before the first refresh of the consultation list.
        viewModel?.showInstructionList()
        refreshData()
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel?.parseIntent(intent)
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        viewModel?.institutionList?.observe(this) {
            //设置tab
            mBinding.tabContainer.visibility = View.VISIBLE
            // Tabs are replaced on each emission of the list, keeping the current institution selected.
            val selected = viewModel?.selectedInstitution?.value
            val keepSelected = selected != null && it.contains(selected)
            // Existing tabs are cleared so that each emission does not append duplicates.
            mBinding.tabLayout.removeAllTabs()
            it.forEach { item ->
                val tab = mBinding.tabLayout.newTab()
                tab.text = item.showName()
                tab.tag = item
                // For example, with the list [A, B, C] and B currently selected, only B's tab is
                // added as selected. If there is no selection, or B has dropped out of the list,
                // the first tab is selected instead, because tabCount is zero only for that first
                // tab.
                mBinding.tabLayout.addTab(
                    tab,
                    if (keepSelected) item == selected else mBinding.tabLayout.tabCount == 0
                )
            }
        }
    }
}
