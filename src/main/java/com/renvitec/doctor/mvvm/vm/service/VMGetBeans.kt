/*
 * Loads BeansInfo from the score tasks endpoint into LiveData that observers can watch.
 */
package com.renvitec.doctor.mvvm.vm.service

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.mvvm.vm.entitys.BeansInfo
import com.renvitec.frame.toast.showError
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.httpGet

class VMGetBeans(application: Application) : BaseLceViewModel(application) {
    var beans: MutableLiveData<BeansInfo> = MutableLiveData()

    fun pullData() {
        val url = "/score/tasks".toPlatform0Url()
        // On error the LiveData is cleared to null, the message is shown and the handler returns
        // false; on success the parsed BeansInfo replaces the value.
        httpGet<BeansInfo>(
            url,
            this,
            isHttpError = {
                beans.value = null
                showError(it.message)
                false
            },
            onDataBack = {
                beans.value = it
            }
        )
    }
}
