/*
 * Requests a push id for sharing a questionnaire on a given channel. The id goes back through a
 * callback, and a toast is shown when no id comes back.
 */
package com.renvitec.doctor.third.share.impl

import android.text.TextUtils
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.httpPost
import com.renvitec.net.job.JobManagerHolder

object QuestionnairePushId {

    /**
     * The result callback receives null when the response or its data is missing, so callers must
     * handle a null id.
     */
    fun getPushId(
        questionnaireId: String,
        platform: String?,
        result: (pushId: String?) -> Unit
    ) {
        // The platform value is sent as shareChannel without a null check.
        httpPost<String>(
            url = "/questionaire-client-api/api/questionnaire/doctor/share".toPlatform4Url(),
            jobStore = JobManagerHolder.createGlobalTracker(),
            json = mapOf(
                "shareChannel" to platform,
                "questionnaireId" to questionnaireId,
            ),
            isHttpError = { false },
            isHttpCallExecuted = { info ->
                result(info?.getData<String>())
                if (info?.getData<String>() == null) {
                    // Show the server's message, or a generic one when it sent none
                    ToastHelper.showDefault(if (TextUtils.isEmpty(info?.message)) "请求数据失败" else info?.message)
                }
                true
            },
        )
    }
}
