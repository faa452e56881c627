package com.renvitec.component.interceptor

/** 组件点击的前置拦截: 返回 true 时点击由拦截器接管, 之后可经 callBack 继续 */
interface ClickInterceptor {
    /**
     * Keep itemClickCallBack to resume the original click once the interceptor is done.
     */
    fun intercept(itemClickCallBack: ItemClickCallBack): Boolean
}
