/*
 * Uploads a recorded voice message for a patient as a multipart POST. The form fields name the
 * patient and the message, a JSON "data" field carries the duration and suffix, and the audio goes
 * in the "file" part.
 */
package com.renvitec.doctor.views.visit

import android.app.Application
import android.util.ArrayMap
import com.google.gson.Gson
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.doctor.utils.audio.VoiceRecorder
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.httpPost
import java.io.File

class VisitRecordViewModel(application: Application) : BaseLceViewModel(application) {

    fun uploadFile(
        manager: VoiceRecorder,
        patientId: String,
        messageId: String,
        file: File?,
        callBack: (HttpInfo) -> Unit
    ) {
        // The outer map holds the form fields, while the inner map only feeds the JSON in "data".
        // For example, elapsedSeconds 12 gives {"duration":"12","suffix":".aac"}; with a null
        // file, "data" is an empty string and no file part is sent.
        ArrayMap<String, String>().let {
            ArrayMap<String, String>().apply {
                put("duration", manager.elapsedSeconds.toString())
                put("suffix", ".aac")
            }.let { map ->
                it["selectKey"] = patientId
                it["msgId"] = messageId
                it["msgType"] = "3"
                it["data"] = if (file == null) "" else Gson().toJson(map)
            }
            val url = "/dpm/batch_message/send_voice"
                .toPlatform4Url()
            val files = if (file == null) mutableListOf() else arrayListOf(file)
            httpPost<Any>(
                url = url,
                jobStore = this,
                formParams = it,
                fileParamName = "file",
                files = files,
                isHttpError = {
                    callBack(it)
                    true
                }
            )
        }
    }
}
