/*
 * Adapter of shape (HttpInfo?) -> Boolean that forwards its argument, null included, to callBack
 * and then always returns true, whatever callBack did.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.net.base.HttpInfo

/**
 * 处方码
 */
internal class VmWebViewModelGetPrescriptionQrcodeClosure(private val callBack: (HttpInfo?) -> Unit) :
    (HttpInfo?) -> Boolean {
    override fun invoke(httpInfo: HttpInfo?): Boolean {
        callBack.invoke(httpInfo)
        return true
    }
}
