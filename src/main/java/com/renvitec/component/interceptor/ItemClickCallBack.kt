/*
 * Handed to a ClickInterceptor so it can resume the click it took over.
 */
package com.renvitec.component.interceptor

/** 拦截结束后继续原来的点击 */
interface ItemClickCallBack {
    fun onClick()
}
