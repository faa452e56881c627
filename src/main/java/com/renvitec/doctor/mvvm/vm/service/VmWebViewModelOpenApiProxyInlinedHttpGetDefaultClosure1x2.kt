/*
 * Casts data to JsonObject and discards it; null or any other type throws.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.google.gson.JsonObject

class VmWebViewModelOpenApiProxyInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        data as JsonObject
    }
}
