package com.renvitec.doctor.mvvm.view.web.bridge

import com.renvitec.doctor.mvvm.common.widget.WMWebView
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import java.lang.reflect.Type

/*****
 *  跟WebView挂钩的相关属性信息
 *
 */
data class WebPropData(
    val activity: WMWebActivity?,
    val bridgeView: WMWebView?,
    var providerName: String?,
    var supportMinVer: String?,
    var callbackParamType: Type
)
