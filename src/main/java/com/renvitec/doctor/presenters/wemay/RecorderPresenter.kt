/*
 * Uploads a recorded audio file for a group as a POST with form fields and the file under the name
 * "file", with a loading indicator shown meanwhile. Both outcomes dismiss the indicator and report
 * to the view, cast to AudioRecordViewInterface, through onSaveResult. Success reports true; an
 * error first shows an error toast and then reports false.
 */
package com.renvitec.doctor.presenters.wemay

import android.util.ArrayMap
import com.google.gson.JsonObject
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.framework.BasePresenter
import com.renvitec.doctor.views.wemay.audio.AudioRecordViewInterface
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.base.LceState
import com.renvitec.net.httpPost
import com.renvitec.net.job.JobManagerHolder
import com.lorritor.support.rxintegration.mvp.RxViewInterface
import java.io.File

/**
 * 描述:  录音保存
 */
class RecorderPresenter(view: RxViewInterface?) : BasePresenter(view), WemayContract {
    /**
     * 上传文件
     *
     * @param file       声音文件
     * @param groupId    群组id
     * @param timeLength 时长
     * @param title      标题
     */
    override fun uploadMedia(file: File, groupId: String, timeLength: Int, title: String) {
        // Shown before the request, so each callback must dismiss it; any new exit path needs its
        // own dismissLoading call.
        view.showLoading()
        val params = ArrayMap<String, String>()
        params["groupId"] = groupId
        params["timeLength"] = timeLength.toString()
        params["title"] = title
        // The suffix is always ".aac", whatever the file's own name is.
        params["suffix"] = ".aac"
        val url = "/doctor_sound/preservation_record".toPlatform0Url()
        httpPost<JsonObject>(
            url = url,
            jobStore = JobManagerHolder.createGlobalTracker(),
            formParams = params,
            fileParamName = "file",
            files = arrayListOf(file),
            lce = LceState(),
            isHttpError = {
                view.dismissLoading()
                ToastHelper.showError(it.message)
                (view as AudioRecordViewInterface).onSaveResult(false)
                false
            }
        ) {
            // The JsonObject response is not read; the success callback running is enough to
            // report the save as done.
            view.dismissLoading()
            (view as AudioRecordViewInterface).onSaveResult(true)
        }
    }

}
