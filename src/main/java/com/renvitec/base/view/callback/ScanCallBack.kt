package com.renvitec.base.view.callback

/**
 * 扫描结果回调
 */
interface ScanCallBack {
    /***
     * 码内容获取
     * @param result 扫码结果
     */
    fun onResult(result: String?)

    /***
     * 错误回调
     */
    fun onError(msg: String?)
}
