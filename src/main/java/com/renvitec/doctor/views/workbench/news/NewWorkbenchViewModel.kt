/*
 * Runs the new workbench's load chain: loadInstitutions picks an institution, and
 * changeInstitution switches the portal organisation to it. On success, loadDoctorInfo and then
 * loadListData fetch the doctor detail and the workbench page, and the page is passed to
 * submitPageApp. A switch made by the user instead cancels pending requests and resets the page to
 * an empty PageAppDTO. Every request takes its loading style from createRequestConfig.
 */
package com.renvitec.doctor.views.workbench.news

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.reflect.TypeToken
import com.renvitec.base.entity.DoctorDetailInfo
import com.renvitec.base.entity.InstitutionItem
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.organization.OrganizationNetUtils
import com.renvitec.component.BaseComponentViewModel
import com.renvitec.component.entity.PageAppDTO
import com.renvitec.doctor.widget.ConversationEvents
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.annotation.ApiName
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.base.dialogState
import com.renvitec.net.base.notStarted
import com.renvitec.net.base.pullLoading
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.JobStoreScopes
import com.renvitec.net.util.NetLogger
import io.rong.eventbus.EventBus
import kotlinx.coroutines.launch

@ApiName(name = "首页-新工作台")
class NewWorkbenchViewModel(application: Application) : BaseComponentViewModel(application) {
    /**
     * Set only on the automatic path, after a switch succeeds; switches made by the user never
     * write it.
     */
    val institutionLiveData = MutableLiveData<InstitutionItem>()
    /**
     * Cleared and refilled on each non-empty organisation load, and index 0 is the fallback
     * choice.
     */
    var institutionList = arrayListOf<InstitutionItem>()
    var doctorInfoLiveData = MutableLiveData<DoctorDetailInfo?>()
    val organizationSwitchedLiveData = MutableLiveData<Boolean>()

    private fun createRequestConfig(mustRefreshing: Boolean,notShowContentWhenSuccess:Boolean): LceState {
        // Pull-loading is used on the first load, when the page has no id yet, or when a refresh
        // is forced. For example, with page id 12 and mustRefreshing false, notStarted is
        // returned.
        val lce = if (pageAppLiveData.value?.id == null || mustRefreshing) {
            pullLoading(notShowContentWhenSuccess)
        } else {
            notStarted()
        }
        return lce
    }

    private fun switchPortalOrganization(
        institutionItem: InstitutionItem,
        changeInstitutionByUserClick: Boolean,
        isRefreshing: Boolean,
        actionSuccess: (() -> Unit)? = null
    ) {
        // A user click gets a dialog state. Automatic switches reuse the pull-or-not choice with
        // notShowContentWhenSuccess set to true.
        val lce =
            if (changeInstitutionByUserClick) dialogState() else createRequestConfig(isRefreshing,true)
        OrganizationNetUtils.switchPortalOrganization(
            this,lce,
            institutionItem,
            {
                // Any failure except result code 407 shows an error toast, and the lambda then
                // returns false to OrganizationNetUtils.
                if (it.resultCode != 407) {
                    ToastHelper.showError("切换机构失败")
                }
                false
            },
            {
                actionSuccess?.invoke()
            }
        )
    }

    private fun setInstitutionValue(institutionItem: InstitutionItem) {
        institutionLiveData.value = institutionItem
    }

    private fun loadDoctorInfo(isRefreshing: Boolean) {
        val lce = createRequestConfig(isRefreshing,true)
        OrganizationNetUtils.loadDoctorInfo(this,lce) {
            // The session copy is updated even when the result is null. A null result ends the
            // chain with an empty page instead of fetching the list.
            doctorInfoLiveData.value = it
            AppSessionManager.updateDoctorDetail(it)
            if (it != null) {
                loadListData(isRefreshing)
            } else {
                submitPageApp(PageAppDTO())
            }
        }
    }

    private fun loadListData(isRefreshing: Boolean) {
        val params = hashMapOf<String, Any>()
        params["pageType"] = 1
        val url = NewWorkbenchUrl.getWorkbenchIndexUrl()
        val lce = createRequestConfig(isRefreshing,false)
        JobStoreScopes.createJobScope(this,lce).launch {
                var mRequestHolder = RequestHolder<PageAppDTO>()
                mRequestHolder.apply {
                    type = object : TypeToken<PageAppDTO>() {
                    }.type
                    callback = {
                        it as PageAppDTO
                    }
                }

                val requestParams = RequestParams(params, headers = null)
                // Runs the suspending call inside the job scope created for this lce, and the
                // response is read from mRequestHolder afterwards.
                realCallAndAddToScope(
                    this,mRequestHolder,url,0,this@NewWorkbenchViewModel,requestParams, lce, null, null, null
                )
                NetLogger.logMessage(mRequestHolder.key, true, "httpGetBySuspend")
                DataCallbackUtils.dispatchData(
                    "httpGet", mRequestHolder, null
                ) {
                    // The session is checked when the data is delivered, so a page that arrives
                    // after the stored doctor detail is gone is dropped.
                    if (AppSessionManager.getDoctorDetail() != null) {
                        submitPageApp(it as PageAppDTO)
                    }
                }
        }
    }

    fun changeInstitution(
        institutionItem: InstitutionItem,
        changeInstitutionByUserClick: Boolean,
        isRefreshing: Boolean
    ) {
        if (changeInstitutionByUserClick) {
            // Cancels in-flight requests first, so that loads started for the previous institution
            // do not deliver afterwards.
            cancelRequests()
            // Items for which isWeiWeiDepartment() is true are not switched here; they are posted
            // as a WorkBenchEvent on the EventBus.
            if (institutionItem.isWeiWeiDepartment().not()) {
                switchPortalOrganization(
                    institutionItem,
                    changeInstitutionByUserClick,
                    isRefreshing
                ) {
                    // Resets the page to an empty PageAppDTO instead of reloading the doctor info
                    // or the list data.
                    submitPageApp(PageAppDTO())
                    organizationSwitchedLiveData.value = true
                }

            } else {
                EventBus.getDefault()
                    .post(ConversationEvents.WorkBenchEvent(institutionItem, true))
            }
        } else {
            switchPortalOrganization(
                institutionItem,
                changeInstitutionByUserClick,
                isRefreshing
            ) {
                // On the automatic path, the institution is recorded first, and then the chain
                // continues into doctor info and the page list.
                setInstitutionValue(institutionItem)
                loadDoctorInfo(isRefreshing)
            }
        }
    }

    fun loadInstitutions(isRefreshing: Boolean) {
        val lce = createRequestConfig(isRefreshing,true)
        OrganizationNetUtils.loadOrganizations(this,lce) { list ->
            if (CollectionUtils.isEmpty(list)) {
                // With no organisations, only this placeholder is published, and no switch or page
                // load follows.
                doctorInfoLiveData.value =
                    DoctorDetailInfo(
                        null,
                        null,
                        null,
                        null,
                        null,
                        -1, null, null, null, null, null, null,
                        null, null, null, null
                    )
            } else {
                institutionList.clear()
                institutionList.addAll(list.orEmpty())

                // For example, with list [A id 5, B id 9] and session institution id 9, B is
                // switched to and the lambda returns. With no match, A is used.
                for (item in list.orEmpty()) {
                    val currentInstitution = AppSessionManager.getInstitution()
                    if (currentInstitution != null && item.institutionId == currentInstitution.institutionId) {
                        changeInstitution(item, false, isRefreshing)
                        return@loadOrganizations
                    }
                }
                changeInstitution(institutionList[0], false, isRefreshing)
            }
        }
    }
}
