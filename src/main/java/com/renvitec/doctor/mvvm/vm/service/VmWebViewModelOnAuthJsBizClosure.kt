/*
 * Adapter of shape (HttpInfo?) -> Boolean that passes its argument, possibly null, to callBack and
 * always returns true.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.net.base.HttpInfo

internal class VmWebViewModelOnAuthJsBizClosure(private val callBack: (HttpInfo?) -> Unit) :
    (HttpInfo?) -> Boolean {
    override fun invoke(httpInfo: HttpInfo?): Boolean {
        callBack.invoke(httpInfo)
        return true
    }
}
