/*
 * Saves a quick-reply text for the current user by posting it as JSON to a platform endpoint, then
 * shows a toast with the error message or a success notice.
 */
package com.renvitec.doctor.third.im

import com.renvitec.base.dao.UserSession
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.FastReplyAddTempData
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.LceState
import com.renvitec.net.httpPost
import com.renvitec.net.job.JobManagerHolder
import kotlin.jvm.JvmStatic

object ImNetHelper {

    @JvmStatic
    fun doctorReplySave(content: String) {
        val fastReplyAddTempData = FastReplyAddTempData(content, UserSession.userCodeText, "", null)
        val urlPlatform0 = "/doctor_reply/save".toPlatform0Url()
        // The tracker and LceState stay local and nothing is returned, so callers cannot observe
        // or cancel the request.
        val tracker = JobManagerHolder.createGlobalTracker()
        val lceState = LceState()
        httpPost<Any>(
            url = urlPlatform0,
            jobStore = tracker,
            json = fastReplyAddTempData,
            lce = lceState,
            isHttpError = {
                ToastHelper.showDefault(it.message)
                false
            },
            onDataBack = { ToastHelper.showDefault("添加成功") }
        )
    }

}
