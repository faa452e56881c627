package com.renvitec.doctor.views.prescription

import com.renvitec.doctor.models.entity.OpenVideoCallInfo

// Result callback of the inlined httpGet; it only checks the result type.
class InterfaceManagerStartVideoCallActivityInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {
    /**
     * Throws ClassCastException on null or any type other than OpenVideoCallInfo.
     */
    override fun invoke(value: Any?) {
        (value as OpenVideoCallInfo)
    }
}
