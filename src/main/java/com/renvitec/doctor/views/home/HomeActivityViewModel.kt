/*
 * Drives the home screen's startup work: it fetches upgrade info and the launch ad, loads the
 * institution list, picks one institution and switches the session to it. getPortalDetail supplies
 * an optional default institution id to getInstitution, which chooses a target and passes it to
 * switch. WeiWei institutions are selected directly and then reload doctor info, while other
 * institutions first load the bottom navigation and are switched only if that request returns
 * data. Shared session state lives in AppSessionManager, and observers read results through the
 * LiveData getters.
 */
package com.renvitec.doctor.views.home

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.CollectionUtils
import com.renvitec.base.entity.AdsInfo
import com.renvitec.base.entity.InstitutionDetail
import com.renvitec.base.entity.InstitutionItem
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.organization.OrganizationNetUtils
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.net.toPlatform2Url
import com.renvitec.doctor.dao.ReplayDao
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.models.entity.UpgradeInfo
import com.renvitec.doctor.utils.preference.PreferenceHelper
import com.renvitec.doctor.views.home.bean.BottomDataBean
import com.renvitec.doctor.views.workbench.news.NewWorkbenchUrl
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.annotation.ApiName
import com.renvitec.net.base.DialogLoading
import com.renvitec.net.base.NotStarted
import com.renvitec.net.base.PullLoading
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost

@ApiName(name = "首页-Activity")
class HomeActivityViewModel(application: Application) : BaseLceViewModel(application) {

    /**
     * 更新信息
     */
    private val upgradeInfo = MutableLiveData<UpgradeInfo>()

    /**
     * 底部tab配置
     */
    private val bottomData = MutableLiveData<BottomDataBean>()
    /**
     * Receives a null post when a WeiWei switch happens while the session flag was still false.
     */
    private val message:MutableLiveData<String> = MutableLiveData()

    fun getBottomData() = bottomData

    /**
     * 获取更新信息
     */
    fun checkMainApp() {
        val url = "/api/cms/doctor_app/upgrade".toPlatform2Url()
        val lce = NotStarted
        // The upgrade payload is pushed unchanged into upgradeInfo for observers.
        httpGet<UpgradeInfo>(url, lce = lce, onDataBack = {
            getUpgradeInfo().value = it
        })
    }


    fun getUpgradeInfo() = upgradeInfo

    fun getLaunchAd() {
        val url = "/api/cms/doctor_app/start_page/get".toPlatform2Url()
        val lce = NotStarted
        httpGet<AdsInfo>(url, lce = lce, isHttpError = {
            true
        }, onDataBack = {
        })
    }
    fun getPortalDetail(isWmWorkBench:Boolean){
        val url = NewWorkbenchUrl.getInstitutionDetailUrl()
        val lce = DialogLoading(true)
        // A failed detail request still continues into getInstitution, with no default id, and
        // returning true marks the error as handled here.
        httpGet<InstitutionDetail>(url, lce = lce, isHttpError = {
            getInstitution(isWmWorkBench,null)
            return@httpGet true
        }, onDataBack = {
            getInstitution(isWmWorkBench,it.defaultInstitutionId)
        })
    }
    fun getInstitution(isWmWorkBench:Boolean,defaultInstitutionId:String?){

        OrganizationNetUtils.loadOrganizations(
            this, DialogLoading(true), {
                // When the list request fails, the institution already in the session is reused,
                // and loading is shown only if there is none.
                val institutionItem = AppSessionManager.getInstitution()
                if (institutionItem == null) {
                    showLoading()
                } else {
                    switch(institutionItem)
                }
                return@loadOrganizations false
            }, { response ->
                if (CollectionUtils.isEmpty(response)) {
                    switch(null)
                    return@loadOrganizations
                }
                // Priority is the default id, then the session's current id, then the first item
                // whose WeiWei flag equals isWmWorkBench, then the first item. For example, with
                // default "A" missing from the list and isWmWorkBench true, the first WeiWei item
                // is chosen.
                val selectInstitution = defaultInstitutionId
                    ?: AppSessionManager.getInstitution()?.institutionId

                var share = selectInstitution?.let { id ->
                    response.find {
                        it.institutionId == id
                    }
                }

                if (share == null) {
                    share = response.find {
                        it.isWeiWeiDepartment == isWmWorkBench
                    }
                }
                switch(share ?: response[0])
            })
    }

    /**
     * 微微机构直接设为当前机构，其他机构先加载底部导航再切换
     */
    fun switch(institution: InstitutionItem?) {
        if (institution == null) {
            switchInstitution(null)
        } else if (institution.isWeiWeiDepartment) {
            // The selection is sent first, and the session flag, the preference and the
            // doctor-info reload follow only in its success callback.
            requestInstitutionSwitch(institution) {
                showLoading()
                // The old flag is read before it is overwritten, so the message fires only on the
                // false-to-true change.
                val infoFrom = AppSessionManager.isSessionFlag()
                AppSessionManager.setSessionFlag(true)
                PreferenceHelper.getInstance(BaseApplication.getThirdInitTasks())
                    .put("is_wm_work_bench", true)
                if (!infoFrom) {
                    getMessage().postValue(null)
                }
                getDoctorInfo()
            }
        } else {
            switchInstitution(institution)
        }
    }

    fun getMessage(): MutableLiveData<String> {
        return message
    }

    private fun getDoctorInfo() {
        val lce = NotStarted
        OrganizationNetUtils.loadDoctorInfo(
            this, lce
        ) {
            AppSessionManager.updateDoctorDetail(it)
        }
    }

    private fun switchInstitution(item: InstitutionItem?) {
        getNavigation { response: BottomDataBean?, isWelecomefour: Boolean ->
            if (response == null) {
                showLoading()
                AppSessionManager.setSessionFlag(true)
                ToastHelper.showError("切换机构失败请重试")
                return@getNavigation
            }
            requestInstitutionSwitch(
                item, HomeActivityViewModelSwitchInstitutionClosure1x1(this, isWelecomefour, response)
            )
        }
    }

    private fun getNavigation(onAction: (BottomDataBean?, Boolean) -> Unit) {
        val url = "/api/cms/doctor_app/page/navigation".toPlatform2Url()
        val lce = DialogLoading(true)
        httpGet<BottomDataBean>(
            url, lce = lce,
            isHttpError = HomeActivityViewModelGetNavigationClosure(onAction),
            onDataBack = HomeActivityViewModelGetNavigationClosure2(onAction)
        )
    }

    fun updateFastReply(strings: List<Array<String>>, replayDao: ReplayDao) {
        strings.reversed()
        // Only the first element of each inner array is sent, so every inner array needs at least
        // one element.
        val contents = strings.map {
            return@map it[0]
        }.toTypedArray()
        val param = ArrayMap<String, Array<String>>()
        param["contents"] = contents
        val url = "/doctor_reply/batch_add".toPlatform0Url()
        val lce = NotStarted
        httpPost<Any>(
            url,
            param,
            null,
            "file",
            null,
            false,
            null,
            lce,
            onDataBack = HomeActivityViewModelUpdateFastReplyClosure(strings, replayDao)
        )
    }

    private fun requestInstitutionSwitch(item: InstitutionItem?, onSuccess: (Any?) -> Unit) {
        // A null item skips the network call and invokes the callback at once with null.
        if (item == null) {
            onSuccess(null)
            return
        }

        OrganizationNetUtils.setSelectedInstitution(
            this, PullLoading, item
        ) {
            onSuccess(it)
        }
    }
}
