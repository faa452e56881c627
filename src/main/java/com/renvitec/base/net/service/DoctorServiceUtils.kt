/*
 * Helpers for checking a doctor's service subscriptions and verification status, and for routing
 * to the identification page. The service list is fetched for the current user and the session's
 * institution. A single service type is then looked up in it. The combined check loads doctor info
 * first and checks the service only for an audited doctor. Every negative outcome ends by opening
 * the verification route and finishing the calling activity.
 */
package com.renvitec.base.net.service

import android.app.Activity
import android.util.ArrayMap
import com.renvitec.base.dao.UserSession
import com.renvitec.base.router.handler.UrlRouter
import com.renvitec.base.entity.DoctorServiceEntityItem
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.organization.OrganizationNetUrl
import com.renvitec.base.net.organization.OrganizationNetUtils
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.httpGet
import com.renvitec.net.job.JobTracker
import com.renvitec.net.util.createJobScope
import kotlinx.coroutines.launch

object DoctorServiceUtils {

    const val DOCTOR_SERVICE_CODE = "9000001"
    /**
     * Sent as authStatus when the doctor passed the audit but the requested service is not open,
     * in place of the numeric auth status used otherwise.
     */
    const val AUTH_VERIFY_CODE = "9000002"

    /**
     * 单个服务开通状态查询
     */
    fun checkDoctorOneServiceOpenState(
        jobStore: JobTracker, lceParams: LceState,
        type: Int, actionIsOpenOrClose: (isOpen: Boolean) -> Unit
    ) {
        // The callback fires once per successful load: with the first item whose serviceType
        // matches, true only if its isOpen is 1. It gets false if no item matches or the list is
        // empty; for example, types 1 and 2 with a requested type 3 yield false.
        loadDoctorServiceList(jobStore, lceParams, actionSuccess = { data ->
            data.forEach { item ->
                if (item.serviceType == type){
                    // isOpen is a number, where only 1 means open.
                    if (item.isOpen == 1){
                        actionIsOpenOrClose.invoke(true)
                    }else{
                        actionIsOpenOrClose.invoke(false)
                    }
                    // Leaving the lambda here stops the scan, so the fallback false after the loop
                    // is not delivered as well.
                    return@loadDoctorServiceList
                }
            }

            actionIsOpenOrClose.invoke(false)
        })
    }

    /**
     * 医生认证状态与服务开通状态查询
     */
    fun checkDoctorServiceOpenAndDoctorState(
        jobStore: JobTracker, lceParams: LceState,
        type: Int,
        activity:Activity,
        title:String,
        isAllOpen: () -> Unit
    ) {
        OrganizationNetUtils.loadDoctorInfo(jobStore,lceParams,actionSuccess = {
            if (it?.iAudited() == true) {
                checkDoctorOneServiceOpenState(jobStore,lceParams,type,{
                    if (it){
                        isAllOpen.invoke()
                    }else{
                        navigateToIdentificationVerify(activity,title, AUTH_VERIFY_CODE)
                    }
                })
            } else{
                // If the doctor info or its authStatus is null, "0" is sent as authStatus.
                navigateToIdentificationVerify(activity,title,(it?.authStatus ?:0).toString())
            }
        })
    }

    /**
     *  跳转认证
     */
    fun navigateToIdentificationVerify(activity:Activity,title: String,authStatus:String){
        // Adds title and then authStatus as parameters to the route path, then prefixes the fixed
        // scheme and host to form the full URL.
        var url = UrlRouter.appendParam("/IdentificationVerify","title",title)
        url = UrlRouter.appendParam(url,"authStatus",authStatus)
        val completeUrl = "wminner://doctor.example" + url
        UrlRouter.openUrl(activity, completeUrl)
        // With no transition animation and the caller finished, the verification page replaces the
        // current screen instead of stacking on top of it.
        activity.overridePendingTransition(0,0)
        activity.finish()
    }

    /**
     * 获取服务信息
     */
    fun loadDoctorServiceList(
        jobStore: JobTracker, lceParams: LceState,
        isHttpError: ((info: HttpInfo) -> Boolean)? = null,
        actionSuccess: ((data: List<DoctorServiceEntityItem>) -> Unit)? = null
    ) {
        // Both parameters are optional: doctorUserId needs a current user, and
        // practiceInstitutionId needs a session institution with a non-null id. The request can
        // therefore go out with neither.
        val params: MutableMap<String, String> = ArrayMap()
        val info = UserSession.currentUser
        if (info != null) {
            params["doctorUserId"] = info.userCode.toString()
        }
        val item = AppSessionManager.getInstitution()
        if (item != null) {
            val institutionId = item.institutionId
            if (institutionId != null) {
                params["practiceInstitutionId"] = institutionId
            }
        }
        val url = OrganizationNetUrl.HTTP_GET_DOCTOR_SERVICE_QUERY
        // The request runs in a scope built from jobStore and lceParams. actionSuccess gets the
        // parsed list from onDataBack, and if it is null the result is dropped.
        createJobScope(jobStore,lceParams).launch {
            httpGet<List<DoctorServiceEntityItem>>(url, jobStore, params, lce = lceParams, isHttpError = isHttpError, onDataBack = {
                actionSuccess?.invoke(it)
            })
        }
    }
}
