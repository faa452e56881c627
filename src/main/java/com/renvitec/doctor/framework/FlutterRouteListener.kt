package com.renvitec.doctor.framework

/**
 * Flutter 路由监听接口，用于在页面 push/回传时通知订阅方。
 */
interface FlutterRouteListener {
    /**
     * Flutter push 指定路由。
     */
    fun onPagePushed(page: String, params: Map<String, Any>?)

    /**
     * Flutter 页面返回结果。
     */
    fun onPageResult(page: String, params: Map<String, Any>?)
}
