/*
 * Shows a patient's team consultation services as a refreshable list on top of a generic list
 * activity, with PatientTeamServiceListViewModel loading the data. start puts three customer ids
 * into the intent, and initViewModel hands that intent to the view model, which reads the ids
 * back. onLoadData starts a refresh, and tapping an item opens the group chat for that item. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, and a TargetIdEvent
 * with a non-empty targetId reloads the list.
 */
package com.renvitec.doctor.views.wemay.team

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.PatientTeamServiceListBinding
import com.renvitec.doctor.models.entity.TeamServiceInfo
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvitec.doctor.views.wemay.team.adapter.TeamServiceListAdapter
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout
import com.renvitec.frame.annotation.ActivityConfig
import com.renvitec.frame.toolbar.ToolBarWhiteAnnotation
import com.renvitec.ui.widget.WMExceptionView
import io.rong.eventbus.EventBus

@ActivityConfig(
    umengName = "团队咨询页面",
    statusBarMode = 1
)
@ToolBarWhiteAnnotation(
    title = "团队咨询",
    customToolBarBackGround = true,
    customBackPop = true
)
class PatientTeamServiceListActivity :
    BaseWMListLceActivity<TeamServiceInfo.ListBean, PatientTeamServiceListViewModel, PatientTeamServiceListBinding>() {
    /**
     * The adapter is made on first access and then reused, so initView and the adapter property
     * work on the same instance.
     */
    private val mAdapter: TeamServiceListAdapter by lazy {
        TeamServiceListAdapter()
    }

    companion object {
        /**
         * Any of the ids may be null, and the view model then stores an empty string for that id.
         */
        fun start(context: Context, customerPatientId: String?, customerId: String?, customerRegId: String?) {
            val intent = Intent(context, PatientTeamServiceListActivity::class.java)
            intent.putExtra(PatientTeamServiceListViewModel.KEY_CUSTOMER_PATIENT_ID, customerPatientId)
            intent.putExtra(PatientTeamServiceListViewModel.KEY_CUSTOMER_ID, customerId)
            intent.putExtra(PatientTeamServiceListViewModel.KEY_CUSTOMER_REG_ID, customerRegId)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The type check is needed because adapter.data is typed by the adapter's own item type,
        // so a tap on an item that is not a ListBean does nothing.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            with(adapter.data[position]) {
                when (this) {
                    is TeamServiceInfo.ListBean -> {
                        PageInterceptor.openGroupChat(this@PatientTeamServiceListActivity, groupId, groupName)
                    }
                }
            }
        }
    }

    /**
     * After the base class's load step, refreshData is called directly to start loading the list.
     */
    override fun onLoadData() {
        super.onLoadData()
        super.refreshData()
    }

    /**
     * Shown when the list has no items, as an exception view with the empty-service icon and the
     * text "暂无团队咨询".
     */
    override fun getListEmptyView(): View {
        return WMExceptionView(this).apply {
            setCustomStyle(R.mipmap.ic_my_service_empty, "暂无团队咨询")
        }
    }

    override val recyclerView: RecyclerView
        get() = mBinding.recyclerView

    /**
     * The ids must be read before the first loadData, or they are sent as empty strings; if
     * viewModel is null, nothing is read.
     */
    override fun initViewModel() {
        super.initViewModel()
        viewModel?.loadIntentParams(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration after super.onCreate is paired with the unregister in onDestroy, so the bus
        // does not keep delivering to a destroyed activity.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus finds this handler by its name and calls it on the main thread. A null event or an
     * empty targetId is ignored, and any other targetId reloads the list, whichever conversation
     * it names.
     */
    fun onEventMainThread(targetIdEvent: ConversationEvents.TargetIdEvent?) {
        if (targetIdEvent != null && !TextUtils.isEmpty(targetIdEvent.targetId)) {
            super.refreshData()
        }
    }

    // The adapter binds any PatientConsultItem; this list's items are its ListBean subclass.
    @Suppress("UNCHECKED_CAST")
    override val adapter: BaseQuickAdapter<TeamServiceInfo.ListBean, *>
        get() = mAdapter as BaseQuickAdapter<TeamServiceInfo.ListBean, *>
    /**
     * The refresh layout comes from the same binding as the RecyclerView.
     */
    override fun getRefreshLayout(): SuperRefreshLayout = mBinding.refreshLayout
}
