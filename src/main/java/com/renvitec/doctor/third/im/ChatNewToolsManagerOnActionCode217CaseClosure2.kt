/*
 * Dialog click listener that sends a GET to the case-history remind endpoint for the customer
 * registration in actionInfo. Each click creates a fresh global job tracker and LceState and
 * launches httpGetObject in a scope built from them. Errors are shown through OnClickErrorHandler;
 * no data callbacks are passed.
 */
package com.renvitec.doctor.third.im

import android.content.DialogInterface
import android.util.ArrayMap
import android.view.View
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.doctor.models.entity.ActionInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.util.JobStoreScopes
import com.renvitec.ui.customdialog.base.OnClickListener
import kotlinx.coroutines.launch

class ChatNewToolsManagerOnActionCode217CaseClosure2 internal constructor(private val actionInfo: ActionInfo) :
    OnClickListener {
    override fun onClick(dialog: DialogInterface, view: View) {
        val requestParams = ArrayMap<String, Any>()
        requestParams.put("customerRegId", actionInfo.targetId)
        val url = "/dprs/advice_recipe/case_history/remind".toPlatform4Url()
        val jobStore = JobManagerHolder.createGlobalTracker()
        val lceState = LceState()

        JobStoreScopes.createJobScope(jobStore, lceState).launch {
            // Only the error hook is given, so a response is fetched but its data reaches no
            // caller callback.
            httpGetObject(url, jobStore, requestParams, null, lceState, null, OnClickErrorHandler, null, null, null)
        }
    }
}
