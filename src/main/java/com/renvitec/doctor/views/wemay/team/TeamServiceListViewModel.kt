/*
 * Loads paged team consultation items, optionally filtered by a chosen doctor team, and supplies
 * the team picker list. showChooseTeamList fetches the teams once, puts an "all teams" entry first
 * and selects it. Later calls re-emit the cached list. selectTeam stores the choice and then
 * restarts loading from the first page, and loadData reads that stored choice when it builds the
 * request.
 */
package com.renvitec.doctor.views.wemay.team

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.TeamServiceInfo
import com.renvitec.doctor.models.entity.PatientConsultList.PatientConsultItem
import com.renvitec.doctor.views.wemay.team.entity.TeamServiceTeamEntity
import com.renvitec.doctor.views.wemay.team.entity.TeamServiceTeamItemEntity
import com.renvitec.net.annotation.ApiName
import com.renvitec.net.base.LceState
import com.renvitec.net.base.dialogState
import com.renvitec.net.httpGet

@ApiName(name = "团队咨询")
class TeamServiceListViewModel(application: Application) : BaseWMListViewModel<PatientConsultItem>(application) {
    //当前选择的医生团队
    val currentChooseTeamLiveData = MutableLiveData<TeamServiceTeamItemEntity>()
    //团队列表
    val teamListLiveData = MutableLiveData<List<TeamServiceTeamItemEntity>>()


    override fun loadData(
        params: MutableMap<String, String>,
        lce: LceState,
        loadDataSuccess: (List<PatientConsultItem>, Boolean) -> Unit, // 参数：请求成功的结果集，isLast:是不是最后一页
    ) {
        // The team filter is added only when the selected team has non-empty groupIds. Otherwise
        // the request carries no groupNames parameter.
        if (!TextUtils.isEmpty(currentChooseTeamLiveData.value?.groupIds)){
            params.put("groupNames", currentChooseTeamLiveData.value?.groupName ?: "")
        }

        val url = "/teamadvice/services/new".toPlatform0Url()
        // The server's more flag is negated to give isLast.
        httpGet<TeamServiceInfo>(url, this, params, lce = lce, onDataBack = {
            loadDataSuccess(it.list, !it.more)
        })
    }

    /**
     *加载团队列表
     */
    fun showChooseTeamList() {
        // The list stays null until a load returns a non-empty list, so an empty response lets the
        // next call fetch again.
        if (teamListLiveData.value == null) {
            val params = HashMap<String, String>()
            // Requests a single page of up to 100 teams.
            params["pageNum"] = "1"
            params["pageSize"] = "100"
            val url = "/teamadvice/services/group-name".toPlatform0Url()
            httpGet<TeamServiceTeamEntity>(url, this, params, lce = dialogState(), onDataBack = {
                if (CollectionUtils.isNotEmpty(it.list)) {
                    // Each successful load resets the selection to the "all teams" entry.
                    currentChooseTeamLiveData.value = TeamServiceTeamItemEntity(null, "全部团队")
                    (it.list as MutableList<TeamServiceTeamItemEntity>).add(0, currentChooseTeamLiveData.value!!)
                    teamListLiveData.value = it.list
                }
            })
        } else {
            //重新通知观察者
            teamListLiveData.value = teamListLiveData.value
        }
    }

    /**
     * 选择团队
     */
    fun selectTeam(teamItemEntity: TeamServiceTeamItemEntity) {
        // The selection is set before reloading because loadData reads it when building params.
        currentChooseTeamLiveData.value = teamItemEntity
        clearFirstPage()
        onLoadFirstData(false)
    }
}
