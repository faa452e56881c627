/*
 * Loads one page of the followed-patient feed with a GET request and hands the parsed result to
 * the attached view, cast to PatientsViewInterface. Page 1 counts as a refresh, so both success
 * and failure go to onDataChanged. Later pages go to onDataUpdated, with the flag true only on
 * failure, when the data is null. Failures also show a default toast first.
 */
package com.renvitec.doctor.presenters.social

import android.util.ArrayMap
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.framework.BasePresenter
import com.renvitec.doctor.models.entity.PatientsReportedInfo
import com.renvitec.doctor.views.social.patients.PatientsViewInterface
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.LceState
import com.renvitec.net.httpGet
import com.renvitec.net.job.JobManagerHolder
import com.lorritor.support.rxintegration.mvp.RxViewInterface

/**
 * 描述:  患者首页发现
 */
class SocialPresenter(view: RxViewInterface?) : BasePresenter(view), SocialContract {
    /**
     * 加载患者圈关注的患者动态
     *
     * @param page     页码
     * @param pageSize 每页数量
     */
    override fun loadFeed(page: Int, pageSize: Int) {
        // Page number and size travel as strings; for example, page 2 with pageSize 20 sends
        // pageNum=2 and pageSize=20.
        val params = ArrayMap<String, String>()
        params["pageNum"] = page.toString()
        params["pageSize"] = pageSize.toString()
        val url = "/circles/new/totalPatients".toPlatform0Url()
        // The error lambda notifies the view with null data and then ends with false.
        httpGet<PatientsReportedInfo>(
            url = url,
            jobStore = JobManagerHolder.createGlobalTracker(),
            params = params,
            lce = LceState(),
            isHttpError = {
                ToastHelper.showDefault(it.message)
                if (page == 1) {
                    (view as PatientsViewInterface).onDataChanged(null)
                } else {
                    (view as PatientsViewInterface).onDataUpdated(null, true)
                }
                false
            }
        ) {
            // 页码==1代表刷新
            if (page == 1) {
                (view as PatientsViewInterface).onDataChanged(it)
            } else {
                (view as PatientsViewInterface).onDataUpdated(it, false)
            }
        }
    }
}
