/*
 * Backs the message tab with three independent loads: helper info, the institution list and
 * conversation labels. Each load posts its returned data to its own LiveData. Every request passes
 * this view model as jobStore.
 */
package com.renvitec.doctor.views.wemay

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.entity.InstitutionItem
import com.renvitec.base.net.organization.OrganizationNetUtils
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.doctor.models.entity.MessageConversationLabelInfo
import com.renvitec.doctor.models.entity.MessageTabHelpInfo
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.annotation.ApiName
import com.renvitec.net.base.LceState
import com.renvitec.net.base.dialogState
import com.renvitec.net.base.notStarted
import com.renvitec.net.httpGet

@ApiName(name = "首页-消息列表")
class MessageTabViewModel(
    application: Application,
) : BaseLceViewModel(application) {

    /**
     * Set from the helper-info response.
     */
    val helpInfoData = MutableLiveData<MessageTabHelpInfo>()

    /**
     * Holds the tag list returned by imcenter/tag/list.
     */
    val labelList = MutableLiveData<ArrayList<MessageConversationLabelInfo>>()

    /**
     * Nullable list; it gets whatever the organization loader hands to actionSuccess.
     */
    val institutionList = MutableLiveData<List<InstitutionItem>?>()

    /**
     * 首页-消息，引导信息
     */
    fun getHelpInfo() {
        // Uses notStarted() for lce, while the label request uses dialogState().
        httpGet<MessageTabHelpInfo>(
            url = "/dprs/saas/doctor/helper_info".toPlatform4Url(),
            jobStore = this,
            lce = notStarted(),
            onDataBack = { helpInfoData.value = it },
        )
    }

    /**
     * 首页-消息，机构列表
     */
    fun loadOrganizationList(needUnShowData: Boolean = false) {
        // needUnShowData is passed on unchanged.
        OrganizationNetUtils.loadOrganizationList(
            jobStore = this,
            lceParams = LceState(),
            actionSuccess = { institutionList.value = it },
            needUnShowData = needUnShowData,
        )
    }

    /**
     * 首页-消息-筛选标签
     */
    fun showFilterPop() {
        // Despite its name, this method only fetches the tags into labelList under dialogState().
        // It shows no popup itself.
        httpGet<ArrayList<MessageConversationLabelInfo>>(
            url = "imcenter/tag/list".toPlatform4Url(),
            jobStore = this,
            lce = dialogState(),
            onDataBack = { labelList.value = it },
        )
    }
}
