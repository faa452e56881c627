/*
 * Fetches the push-side live room configuration for a lesson and publishes it through liveInfo for
 * observers. When the request fails, it shows a toast and posts null, so observers must handle a
 * missing value.
 */
package com.renvitec.doctor.mvvm.vm.live

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.net.toPlatform5Url
import com.renvitec.doctor.mvvm.vm.entitys.live.LivePushEntity
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.httpGet

class WmLivePush(application: Application) : BaseLceViewModel(application) {

    var liveInfo: MutableLiveData<LivePushEntity> = MutableLiveData()

    fun getLiveInfo(lessonId: String) {
        val params = ArrayMap<String, String>()
        params["id"] = lessonId
        // Success posts the parsed entity; failure clears liveInfo so that an earlier lesson's
        // configuration is not left showing.
        httpGet<LivePushEntity>(
            url = "Api/Doctor/pushLVB".toPlatform5Url(),
            jobStore = this,
            params = params,
            isHttpError = { errorInfo ->
                ToastHelper.showDefault("直播间配置读取失败")
                liveInfo.value = null
                false
            },
            onDataBack = { liveInfo.value = it }
        )
    }
}
