package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.doctor.models.entity.BusinessCardInfo

// Casts the raw response data to the card type
class VmWebViewModelGetMyCardInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {
    /**
     * Throws ClassCastException when value is null or not a BusinessCardInfo.
     */
    override fun invoke(value: Any?) {
        val cardInfo = value as BusinessCardInfo
    }
}
