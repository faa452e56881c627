package com.renvitec.doctor.views.me.sevice

import com.renvitec.doctor.views.me.sevice.entity.ServiceTypeEntity

/**
 * Callback stored on the request holder; each call passes the parsed result on to the cast check.
 */
class ServiceTypeListResultCallback : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        checkResult(result)
    }

    // Fails when the parsed result is not a list of service types
    @Suppress("UNCHECKED_CAST")
    fun checkResult(result: Any?) {
        // Generic args are erased, so this checks only that the value is a List.
        result as List<ServiceTypeEntity>
    }
}
