/*
 * Sends score requests to platform-0 URLs built by toPlatform0Url, each tracked by a new global
 * job tracker. The two paged lookups pass pageNum and pageSize as string parameters and hand the
 * parsed result to the view. The presenter casts the view to the interface each call needs, so
 * each call only works when the view implements that interface.
 */
package com.renvitec.doctor.presenters.me.score

import android.util.ArrayMap
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.view2.MvpView
import com.renvitec.doctor.framework.BasePresenter
import com.renvitec.doctor.models.entity.ScoreConversionsInfo
import com.renvitec.doctor.models.entity.ScoreHistoriesInfo
import com.renvitec.doctor.views.me.beans.BeansDetailViewInterface
import com.renvitec.doctor.views.me.beans.BeansViewInterface
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost
import com.renvitec.net.job.JobManagerHolder
import com.lorritor.support.rxintegration.mvp.RxViewInterface

internal class ScorePresenter (view: RxViewInterface?) : BasePresenter(view), ScoreContract {

    override fun dailySpeak(baseView: MvpView) {
        val url = "/score/daily_speak".toPlatform0Url()
        // Posts with no parameters and no success callback; a failure shows its message as a toast
        // and the handler returns true.
        httpPost<Any>(url, JobManagerHolder.createGlobalTracker(), fileParamName = "file", isHttpError = {
            ToastHelper.showDefault(it.message)
            true
        })
    }

    override fun histories(pageNum: Int, pageSize: Int) {
        val mapParam = ArrayMap<String, String>()
        // Numbers go as decimal strings, e.g. page 2 of size 20 gives pageNum=2 and pageSize=20.
        mapParam["pageNum"] = pageNum.toString()
        mapParam["pageSize"] = pageSize.toString()
        val url = "/score/histories".toPlatform0Url()
        // The cast throws if the view is null or not a BeansDetailViewInterface when the result is
        // delivered.
        httpGet<ScoreHistoriesInfo>(url, JobManagerHolder.createGlobalTracker(), params = mapParam, isHttpError = ScorePresenterHistoriesClosure) { (view as BeansDetailViewInterface).onDetailLoaded(it) }
    }

    /**
     * 加载积分变更记录
     */
    override fun conversions(pageNum: Int, pageSize: Int) {
        val mapParam = ArrayMap<String, String>()
        mapParam["pageNum"] = pageNum.toString()
        mapParam["pageSize"] = pageSize.toString()
        val url = "/score/conversions".toPlatform0Url()
        // Unlike histories, failures are handled inline: the message is shown as a toast, then the
        // handler returns false, where dailySpeak returns true.
        httpGet<ScoreConversionsInfo>(
            url, JobManagerHolder.createGlobalTracker(), params = mapParam,
            isHttpError = {
                ToastHelper.showDefault(it.message)
                false
            }
        ) { (view as BeansViewInterface).onBeansLoaded(it) }
    }

}
