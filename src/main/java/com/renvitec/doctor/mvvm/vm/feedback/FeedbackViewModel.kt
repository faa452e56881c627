/*
 * Gives a feedback screen two network actions whose results arrive through LiveData: fetching OSS
 * upload credentials into ossToken, and submitting feedback with its outcome in submitSuccess.
 * Both methods follow the same path. Each one creates a fresh LceState and a job scope bound to
 * this view model. Inside that scope it fills a RequestHolder with a Gson type and a result
 * callback, and passes it to realCallAndAddToScope. It then logs the holder's key and passes the
 * holder to DataCallbackUtils.dispatchData, whose lambda writes the LiveData.
 */
package com.renvitec.doctor.mvvm.vm.feedback

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.vm.entitys.OssEntity
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.JobStoreScopes
import com.renvitec.net.util.NetLogger
import com.renvitec.ui.utils.UIToastUtils
import kotlinx.coroutines.launch

class FeedbackViewModel(application: Application) : BaseLceViewModel(application) {
    //意见反馈文件上传token
    val ossToken: MutableLiveData<OssEntity> = MutableLiveData<OssEntity>()

    //意见反馈提交成功 不成功autoToast
    val submitSuccess: MutableLiveData<Boolean> = MutableLiveData()

    fun getAliOssToken() {
        // No entries are ever added, so the request is sent with an empty parameter map.
        val params: MutableMap<String, String> = HashMap()
        val httpUrl = "/contentcenter/api/oss/sts".toPlatform4Url()
        val lce = LceState()
        val scope = JobStoreScopes.createJobScope(this@FeedbackViewModel, lce)
        scope.launch {
            val requestHolder = RequestHolder<OssEntity>()
            // The anonymous TypeToken subclass keeps the generic type at runtime, so the parser
            // receives OssEntity rather than an erased type.
            requestHolder.type = object : TypeToken<OssEntity>() {}.getType()
            // The cast throws ClassCastException if the parsed value is not an OssEntity.
            requestHolder.callback = { it as OssEntity }

            val param = RequestParams(params, headers = null)
            // 0 表示 GET 请求
            realCallAndAddToScope(this, requestHolder, httpUrl, 0, this@FeedbackViewModel, param, lce, null, null, null)
            NetLogger.logMessage(requestHolder.key, true, "httpGetBySuspend")

            DataCallbackUtils.dispatchData("httpGet",
                requestHolder,
                null,
                { ossToken.value = it })
        }
    }

    fun submitAdvice(param: Map<String, String>) {
        val httpUrl = "/usercenter/api/userApi/feedback".toPlatform4Url()
        val lce = LceState()
        val scope = JobStoreScopes.createJobScope(this@FeedbackViewModel, lce)
        scope.launch {
            val requestHolder = RequestHolder<Any>()
            requestHolder.type = object : TypeToken<Any>() {}.getType()
            // The `!!` throws NullPointerException when the parsed body is null, so a null result
            // never reaches the success lambda.
            requestHolder.callback = { it!! }
            // 参数作为 json 提交，文件字段名为 "file"
            val httpInfo = RequestParams(null, param, "file", null, false, null)
            // 1 表示 POST 请求
            realCallAndAddToScope(this, requestHolder, httpUrl, 1, this@FeedbackViewModel, httpInfo, lce, null,
                {
                    // The failure handler shows the error's message and posts false, so observers
                    // can reset the form.
                    UIToastUtils.showShort(Utils.getApp(), it.message)
                    submitSuccess.value = false
                    false
                },
                null)
            NetLogger.logMessage(requestHolder.key, true, "httpPostBySuspend")

            DataCallbackUtils.dispatchData("httpPost",
                requestHolder,
                null,
                {
                    // The success lambda toasts a fixed string resource and posts true, whatever
                    // the response body contains.
                    UIToastUtils.showShort(Utils.getApp(), R.string.submitSuggestionSucc)
                    submitSuccess.value = true
                })
        }
    }
}
