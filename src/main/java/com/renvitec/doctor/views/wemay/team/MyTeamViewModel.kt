/*
 * Fetches one page of the team list and hands the parsed TeamPage to the caller's success
 * callback. Paging parameters are built first, then a coroutine is launched in a job scope tied to
 * this view model and a new LceState. Inside it, realCallAndAddToScope runs the request into a
 * RequestHolder, the result is logged, and DataCallbackUtils.dispatchData passes the holder's data
 * to success. Failures go through a lambda that calls error and shows a toast.
 */
package com.renvitec.doctor.views.wemay.team

import android.app.Application
import com.google.gson.reflect.TypeToken
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.TeamPage
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.JobStoreScopes
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.launch

class MyTeamViewModel(application: Application) : BaseLceViewModel(application) {

    /**
     * 请求列表数据
     * @param pageNum 页码
     * @param error 错误回调
     * @param success 请求成功回调
     */
    fun onLoadFirstData(
        pageNum: Int,
        error: () -> Unit,
        success: (TeamPage) -> Unit
    ) {
        // The caller's page number is sent one higher, so pageNum 0 goes out as "1"; the page size
        // is always "10". The capacity of 2 matches the two entries.
        val formParams: HashMap<String, String> = HashMap<String, String>(2).apply {
            put("pageNum", (pageNum + 1).toString())
            put("pageSize", "10")
        }
        val url = "/teamadvice/team/list".toPlatform0Url()
        // A new LceState is made for each call and given to both the job scope and the request.
        val lce = LceState()

        JobStoreScopes.createJobScope(this, lce).launch {
            val holder = RequestHolder<TeamPage>().apply {
                // The TypeToken keeps the generic type at runtime so the response can be parsed as
                // a TeamPage.
                type = object : TypeToken<TeamPage>() {}.type
                callback = {
                    it as TeamPage
                }
            }
            realCallAndAddToScope(
                this,
                holder,
                url,
                0,
                this@MyTeamViewModel,
                RequestParams(formParams, headers = null),
                lce,
                null,
                {
                    // The caller's error runs before the toast with the failure's message, and the
                    // lambda then returns false to realCallAndAddToScope.
                    error()
                    ToastHelper.showDefault(it.message)
                    false
                },
                null
            )
            // This runs only after realCallAndAddToScope has returned inside the coroutine and is
            // keyed by holder.key.
            NetLogger.logMessage(
                holder.key,
                true,
                "httpGetBySuspend",
            )
            // success receives the parsed TeamPage; error() is the only failure signal the
            // caller gets.
            DataCallbackUtils.dispatchData(
                "httpGet",
                holder,
                null
            ) {
                success(it as TeamPage)
            }
        }
    }
}
