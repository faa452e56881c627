/*
 * Shows the team consultation list, with a selector above it that picks which team is shown and a
 * toolbar link to the user's teams. Paging and the empty view plug into the base list activity,
 * and onLoadData adds a refreshData call. The view model's currentChooseTeamLiveData drives the
 * selector text, and each emission of teamListLiveData opens a team popup. Tapping the selector
 * calls showChooseTeamList, picking a different team calls selectTeam, and tapping a row opens
 * that item's group chat. A bus event with a non-empty target id reloads the page.
 */
package com.renvitec.doctor.views.wemay.team

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvitec.doctor.R
import com.renvitec.doctor.binding.TeamServiceListBinding
import com.renvitec.doctor.models.entity.PatientConsultList
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.views.wemay.team.adapter.TeamServiceListAdapter
import com.renvitec.doctor.views.wemay.team.entity.TeamServiceTeamItemEntity
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout
import com.renvitec.frame.annotation.ActivityConfig
import com.renvitec.frame.toolbar.ToolBarBackPop
import com.renvitec.frame.toolbar.ToolBarConfig
import com.renvitec.frame.toolbar.ToolBarWhiteAnnotation
import com.renvitec.frame.toolbar.style.ToolBarViewStyle
import com.renvitec.frame.utils.onClick
import com.renvitec.ui.popupwindow.custom.CustomListUpDownPopupWindow
import com.renvitec.ui.utils.dp
import com.renvitec.ui.widget.WMExceptionView

@ActivityConfig(registerEventBus = true, statusBarMode = 1, umengName = "团队咨询页面")
@ToolBarWhiteAnnotation(title = "团队咨询", customToolBarBackGround = true, customBackPop = true)
class TeamServiceListActivity :
    BaseWMListLceActivity<PatientConsultList.PatientConsultItem, TeamServiceListViewModel, TeamServiceListBinding>() {
    override val adapter: BaseQuickAdapter<PatientConsultList.PatientConsultItem, *> = TeamServiceListAdapter()

    override fun getRefreshLayout(): SuperRefreshLayout {
        return mBinding.refreshLayout
    }

    override val recyclerView: RecyclerView
        get() = mBinding.recyclerView

    /**
     * The same config object is changed and returned. Its right item is a white text button that
     * opens MyTeamActivity.
     */
    override fun customizeToolBarConfig(toolBarConfig: ToolBarConfig): ToolBarConfig {
        toolBarConfig.rightItem = (
            ToolBarBackPop(
                ToolBarViewStyle.TEXT, text = "我的团队", textColor = Color.WHITE,
                clickable = true
            ) {
                MyTeamActivity.start(this)
            }
        )
        return toolBarConfig
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        adapter.setOnItemClickListener { clickedAdapter, _, i -> onServiceItemClick(clickedAdapter, i) }
        mBinding.chooseTeam.onClick { viewModel?.showChooseTeamList() }
    }

    /**
     * The base class handles its own loading first. Then refreshData reloads the list.
     */
    override fun onLoadData() {
        super.onLoadData()
        refreshData()
    }

    /**
     * Both observers use the activity as lifecycle owner, so they stop delivering once it is
     * destroyed.
     */
    override fun onViewModelReady() {
        super.onViewModelReady()
        viewModel?.currentChooseTeamLiveData?.observe(this) { teamServiceTeamItemEntity ->
            showGroupName(
                entity = teamServiceTeamItemEntity
            )
        }
        viewModel?.teamListLiveData?.observe(this) { teams ->
            showTeamPopup(
                teams = teams
            )
        }
    }

    private fun showGroupName(entity: TeamServiceTeamItemEntity) {
        // A team with no name leaves the selector empty.
        mBinding.chooseTeam.setText(entity.groupName ?: "")
    }

    /**
     * The teams list must be non-null, since the !! throws otherwise. The selector stays marked
     * selected while the popup is open, and the dismiss listener clears that state.
     */
    private fun showTeamPopup(teams: List<TeamServiceTeamItemEntity>?) {
        mBinding.chooseTeam.isSelected = true
        CustomListUpDownPopupWindow(
            this,
            teams!!
            , viewModel?.currentChooseTeamLiveData?.value
        ) { _, _, i ->
            run {
                // 已是当前团队时不切换
                if (viewModel?.teamListLiveData?.value?.get(i) == viewModel?.currentChooseTeamLiveData?.value) {
                } else {
                    // The tapped index is looked up in teamListLiveData's current value rather
                    // than in the teams argument. Both must therefore still hold the same list
                    // when a row is tapped.
                    viewModel?.selectTeam(
                        viewModel?.teamListLiveData?.value?.get(
                            i
                        )!!
                    )
                }
            }
        }.show(mBinding.chooseTeam, 1.dp())
            .setOnDismissListener { mBinding.chooseTeam.isSelected = false }
    }

    private fun onServiceItemClick(adapter1: BaseQuickAdapter<*, *>, i: Int) {
        // This reads from the activity's adapter field rather than the adapter1 parameter. It
        // fetches the item at i twice, once for its group id and once for its name.
        PageInterceptor.openGroupChat(this, adapter.getItem(i).groupId, adapter.getItem(i).groupName)
    }

    override fun getListEmptyView(): View {
        val view = WMExceptionView(this)
        view.setCustomStyle(
            R.mipmap.ic_my_service_empty,
            "暂无团队咨询"
        )
        return view
    }

    /**
     * Called for ConversationEvents.TargetIdEvent once the annotation registers the activity on
     * the event bus. Null events or empty target ids are ignored. Any other event reloads through
     * onLoadData, which also refreshes the list.
     */
    fun onEventMainThread(targetIdEvent: ConversationEvents.TargetIdEvent?) {
        if (targetIdEvent == null || TextUtils.isEmpty(targetIdEvent.targetId)) {
            return
        }
        onLoadData()
    }
}
