/*
 * Collects the app version, session token, institution id, device id, channel number and portal
 * name into one FlutterHeaderData. Each value is read from AppSessionManager, AppUtils or string
 * resources at call time.
 */
package com.renvitec.doctor.utils.header

import android.content.Context
import com.alibaba.android.arouter.utils.TextUtils
import com.blankj.utilcode.util.Utils
import com.renvitec.base.entity.InstitutionItem
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.util.StringUtils
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.model.payload.FlutterHeaderData
import com.renvitec.doctor.utils.AppUtils

/**
 * 通过[AppSessionManager]中的会话信息组装请求Header数据
 */
object HeaderBuilder {
    fun buildHeader(ctx: Context): FlutterHeaderData {

        val x_app_version = "Android/" + AppUtils.versionName
        val x_access_token = StringUtils.toSafeString(AppSessionManager.getToken())
        val institution: InstitutionItem? = AppSessionManager.getInstitution()
        // A missing institution or an empty institutionId is sent as "0".
        var institutionId = if (institution == null || TextUtils.isEmpty(institution.institutionId)) "0" else institution.institutionId
        val x_app_device_id: String = AppSessionManager.getDeviceId()
        val x_channel_source_number: String = ctx.getString(R.string.x_channel_source_number)
        val portal = AppSessionManager.getPortal()
        // An empty portal falls back to the x_telnerex_portal string, read through the application
        // from Utils rather than through ctx.
        val portalName = if (TextUtils.isEmpty(portal)) Utils.getApp().getString(R.string.x_telnerex_portal) else portal

        // Arguments follow the FlutterHeaderData constructor order, with App-Doctor-Android fixed
        // in the third position.
        val flutterHeaderData = FlutterHeaderData(
            x_app_version,
            x_access_token,
            "App-Doctor-Android",
            institutionId ?: "",
            x_channel_source_number,
            x_app_device_id,
            portalName
        )
        return flutterHeaderData

    }
}
