/*
 * Fetches the list of notification switches and saves one switch's state through the platform
 * notice_switch endpoints. Each method passes the raw HttpInfo result straight to the caller's
 * callback. Neither method keeps state between calls.
 */
package com.renvitec.doctor.views.me.setting

import android.app.Application
import android.util.ArrayMap
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.NotifySettingInfo
import com.renvitec.doctor.models.entity.NotifySettingSaveInfo
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost

/**
 * 消息通知设置viewmodel
 */
class NotifySettingViewModel(application: Application) : BaseLceViewModel(application) {

    /**
     * 查询消息通知开关列表
     */
    fun onLoadFirstData(callBack:(httpInfo: HttpInfo?) -> Unit) {
        // The lambda forwards the HttpInfo, which may be null, to the caller unchanged and then
        // returns true to httpGet.
        httpGet<List<NotifySettingInfo>>(
                "/notice_switch/list/v1".toPlatform0Url(),
                this,
                isHttpCallExecuted = {
                    callBack.invoke(it)
                    true
                }
        )
    }

    /**
     * 保存消息通知开关状态
     */
    fun saveNotifySwitchStatus(serviceType: NotifySettingActivity.ServiceType,noticeType:NotifySettingActivity.NoticeType,status:NotifySettingActivity.Status,  callBack:(httpInfo: HttpInfo?) -> Unit) {
        // Capacity 3 matches the three keys put below, and each value is the enum's value string.
        val requestData = ArrayMap<String, String>(3).apply {
            put("serviceType", serviceType.value)
            put("noticeType", noticeType.value)
            put("status", status.value)
        }

        // The map goes out as the JSON body, and the response is typed as NotifySettingSaveInfo.
        httpPost<NotifySettingSaveInfo>(
                "/notice_switch/save".toPlatform0Url(),
                this,
                json = requestData,
                isHttpCallExecuted = {
                    callBack.invoke(it)
                    true
                }
        )

    }
}
