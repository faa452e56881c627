/*
 * Handles a JS bridge call that carries an address. handleCall accepts only calls named after
 * propData's providerName, parses the data into a string map, and for a non-empty address opens a
 * picker of two map apps, then answers the page with a success result. Picking an item passes the
 * address and that app's package name to MapNavigationUtil. register adds this handler to the
 * bridge view under the provider name.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.renvitec.base.util.JsonUtils2
import com.renvitec.base.util.XLog2
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.m.jsbridge.StandardH5V2Ret
import com.renvitec.doctor.mvvm.view.web.BridgeErrorEnum
import com.renvitec.doctor.mvvm.view.web.bridge.JsBridgeHandler
import com.renvitec.doctor.mvvm.view.web.bridge.WebPropData
import com.renvitec.doctor.utils.MapNavigationUtil
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.ui.dialogs.BottomAlertDialog
import com.telnerex.jsbridge.JsCallback

/**
 * Android端唤起地图地址解析封装
 */
class GpsNavActor(private var propData: WebPropData?) : JsBridgeHandler {

    /**
     * Tag for the log lines in handleCall.
     */
    val className = GpsNavActor::class.java.simpleName

    /**
     * Holds the picker currently shown; showMapPicker dismisses and replaces it on each call.
     */
    var dialog: BottomAlertDialog? = null

    /**
     * 打开选择地图Picker
     */
    private fun showMapPicker(context: Activity, address: String) {
        // Repeats handleCall's empty check, so the picker is never built for an empty address.
        if (TextUtils.isEmpty(address)) {
            ToastHelper.showDefault(context.resources.getString(R.string.nurseHomeAddrErr))
            return
        }

        // The dialog is rebuilt on each call, so the item click handler captures the current context
        // and address.
        dialog?.dismiss()
        dialog = null
        if (dialog == null) {
            dialog = BottomAlertDialog(context).setCancelButton(context.resources.getString(R.string.nurseHomeCancelItem))
                .setItems(arrayOf(context.resources.getString(R.string.nurseHomeAmapItem),context.resources.getString(R.string.nurseHomeBaiduItem))
                ) { which: Int, view: View, dialog: BottomAlertDialog ->
                    dialog.dismiss()
                    if (which == 0) {   //选择高德
                       openMapApp(true, address,context)
                    } else { //选择百度
                        openMapApp(false, address,context)
                    }
                }
        }

        dialog?.show()
    }


    /**
     * @param isGaode true：高德  false：百度
     */

    internal fun openMapApp(isGaode : Boolean,address: String,context: Activity) {
        // Passes the chosen app's package name and its not-installed message.
        MapNavigationUtil.navigateWithMap(
            context,
            if (isGaode) "com.autonavi.minimap" else "com.baidu.BaiduMap",
            if (isGaode) context.resources.getString(R.string.nurseHomeNoAmapApp) else  context.resources.getString(R.string.nurseHomeNoBDApp),
            address
        )

    }

    override fun sendResponse(result: JsCallback?, ret: StandardH5V2Ret<*>?) {
        // A null ret sends an empty JSON object, so the page gets JSON either way; a null callback
        // sends nothing.
        result?.onCallBack(if (ret == null) "{}" else JsonUtils2.toJson(ret))
    }

    override fun register() {
        val data = propData
        if (data != null) {
            data.bridgeView?.registerHandler(data.providerName, data.activity)
        }
    }

    override fun handleCall(handlerName: String?, data: String?, result: JsCallback?): Boolean {
        XLog2.debugWithTag(className, "我已接受到$handlerName 的请求")
        // A null name, a null propData or a different providerName returns false, marking the call
        // as not handled here.
        if (handlerName == null || handlerName != propData?.providerName) {
            XLog2.errorWithTag(className, "$handlerName 跟指定的providerName=${propData?.providerName}不一致，当前类无法处理!")
            return false
        }
        // A null map or one without an address key still returns true but sends no response.
        val params = JsonUtils2.jsonToStringMap(data)
        if (params != null && params.containsKey("address")) {
            val address = params["address"]
            // An empty or null address shows a toast and returns true with no response to the
            // page.
            if (TextUtils.isEmpty(address)) {
                ToastHelper.showDefault(propData?.activity?.resources?.getString(R.string.nurseHomeAddrErr))
                return true
            }
            val pmd = propData?.activity
            // With no activity the picker is skipped, yet the success response is still sent.
            if (pmd != null) {
                showMapPicker(pmd, address ?: "")
            }
            sendResponse(result, StandardH5V2Ret(BridgeErrorEnum.SUCC, "操作成功", propData?.supportMinVer))
        }

        return true
    }

    /**
     * Events are always reported as handled and otherwise ignored.
     */
    override fun handleEvent(handlerName: String?, result: JsCallback?, data: Any?): Boolean {
        return true
    }
}
