/*
 * Registers the device's push client id with the notification center for the logged-in user.
 * syncCid reads the client id and the channel code resource. It posts them only when a user is
 * logged in and has a nonzero userId; otherwise it only logs.
 */
package com.renvitec.doctor.utils.biz

import android.content.Context
import android.util.Log

import com.renvitec.base.dao.UserSession
import com.renvitec.base.net.toPlatform4Url
import com.blankj.utilcode.util.DeviceUtils
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.models.entity.sync.PushUserInfo
import com.renvitec.doctor.third.push.PushHelper
import com.renvitec.net.httpPost
import com.renvitec.net.job.JobManagerHolder

/**
 * 描述：同步cid信息至公共平台
 */
class SyncCidUtil {
    companion object {
        fun syncCid(context: Context) {

            val cid = PushHelper.getClientId()
            val channelCode = context.resources.getString(R.string.x_channel_source_number)
            XLog2.debugWithTag("SyncCidUtil", "channelCode =$channelCode; cid =$cid")
            val user = UserSession.currentUser
            if (user == null || user.logout || user.userId == 0L) {

                XLog2.debugWithTag("SyncCidUtil", "没登录，不同步cid出去")
            } else {
                // The user's phone number is sent as the hmuId field, with the Android ID as the
                // device id.
                val hmuId = user.phone
                val terminalType = "2"
                val deviceId = DeviceUtils.getAndroidID()
                val pushChannel = "GETUI"

                val sndUrl = "/notifycenter/api/push/user/info/save"


                val pushUserInfo = PushUserInfo(hmuId, terminalType, deviceId, pushChannel, cid, channelCode)

                val fileUrl = sndUrl.toPlatform4Url()


                val job = JobManagerHolder.createGlobalTracker()

                // The success block only writes a debug log; nothing is reported back to the
                // caller.
                httpPost<Any>(url = fileUrl, jobStore = job, json = pushUserInfo) {
                    Log.d("SyncCidUtil", "/notifycenter/api/push/user/info/save接口调用成功")
                }


            }


        }
    }
}
