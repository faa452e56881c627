package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.net.base.HttpInfo

/** Forwards the response info to the callback and always reports it as handled. */
internal class VmWebViewModelOpenApiProxyClosure(
    private val callBack: (HttpInfo?) -> Unit
) : ((HttpInfo?) -> Boolean) {
    override fun invoke(it: HttpInfo?) = invokeCallBack(it)

    /**
     * Returning true for every input, including null, means the caller always sees the info as
     * handled.
     */
    private fun invokeCallBack(it: HttpInfo?): Boolean {
        callBack.invoke(it)
        return true
    }
}
