/*
 * Wraps three server calls for voice records: fetching an OSS token, listing the recordings saved
 * for one fulfilment, and saving an uploaded file's details. Every method reports through
 * callbacks passed in rather than return values. The two GET calls go through httpGet with this
 * view model as the job store. The save call builds its own job scope and LceState and launches a
 * prebuilt post closure.
 */
package com.renvitec.doctor.mvvm.vm.audio

import android.app.Application
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.util.StringUtils.checkNull
import com.renvitec.doctor.models.entity.NurseHomeVoiceData
import com.renvitec.doctor.mvvm.vm.entitys.OssEntity
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.LceState
import com.renvitec.net.httpGet
import com.renvitec.net.util.JobStoreScopes
import kotlinx.coroutines.launch

class VoiceRecordViewModel(application: Application) :
    BaseLceViewModel(application) {
    
    /**
     * No failure callback is taken here: on an HTTP error the caller only sees a toast of the
     * error message.
     */
    fun getAliOssToken(success: (OssEntity) -> Unit) {
        val url = "/contentcenter/api/oss/sts".toPlatform4Url()
        httpGet<OssEntity>(
            url = url,
            jobStore = this,
            isHttpError = {
                ToastHelper.showDefault(it.message)
                false
            },
            onDataBack = {
                success(it)
            }
        )
    }
    
    /**
     * orderId is sent as the fulfilId query parameter. On an HTTP error only error() runs, and the
     * error's details are not passed on.
     */
    fun queryRemote(
        orderId: String,
        error: () -> Unit,
        success: (List<NurseHomeVoiceData>) -> Unit
    ) {
        val params: MutableMap<String, String> = HashMap(1)
        params["fulfilId"] = checkNull(orderId)
        val url = "/innovative/medicalhome/media/list".toPlatform4Url()
        
        httpGet<List<NurseHomeVoiceData>>(
            url = url,
            jobStore = this,
            params = params,
            isHttpError = {
                error()
                false
            },
            onDataBack = {
                success(it)
            }
        )
        
    }
    
    /**
     * success takes no arguments. It is wrapped as resultCallback and handed to the launched
     * request rather than being called here.
     */
    fun saveFileInfo2Server(
        item: NurseHomeVoiceData,
        fulfilId: String,
        ossFilePath: String,
        success: () -> Unit
    ) {
        // This map holds four entries. For example, total 65400 becomes duration "65", because
        // Long division drops the remainder.
        val params: MutableMap<String, String> = HashMap(4)
        // the record keeps milliseconds, the server seconds
        params["duration"] = (item.total.toLong() / 1000).toString()
        params["fileCreateTime"] = item.createTime.toString()
        params["fulfilId"] = fulfilId
        params["srcUrl"] = ossFilePath
        
        val url = "/innovative/medicalhome/media/save".toPlatform4Url()
        val resultCallback = VoiceRecordViewModelSaveFileInfo2ServerClosure(success)
        // A new LceState is made for each call and passed to both the job scope and the post
        // closure below.
        val lce = LceState()
        
        // The post runs as a coroutine in a scope built from this view model and lce. Its closure
        // receives url, params, lce and resultCallback among its arguments.
        JobStoreScopes.createJobScope(this, lce).launch(
            block = VoiceRecordViewModelSaveFileInfo2ServerInlinedHttpPostDefaultClosure(
                url, this, params, null, "file", null, false, null, lce,
                null, null, null, null, resultCallback
            )
        )
    }
    
    
}
