package com.renvitec.doctor.views.prescription

// Result callback of the inlined httpGet; it only checks the result type.
class InterfaceManagerGetCommonPropertiesInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {
    /**
     * A non-String value throws ClassCastException; null also throws, since the cast is
     * non-nullable.
     */
    override fun invoke(value: Any?) {
        (value as String)
    }
}
