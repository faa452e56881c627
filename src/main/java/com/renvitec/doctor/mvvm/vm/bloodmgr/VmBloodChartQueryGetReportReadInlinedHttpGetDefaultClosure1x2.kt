/*
 * Function object whose invocation forwards its argument to onResponse, which casts it to
 * BloodPressureReportResponse and keeps nothing.
 */
package com.renvitec.doctor.mvvm.vm.bloodmgr

import com.renvitec.doctor.mvvm.model.bloodmgr.BloodPressureReportResponse

class VmBloodChartQueryGetReportReadInlinedHttpGetDefaultClosure1x2 : ((Any?) -> Unit) {
    override fun invoke(p1: Any?) {
        onResponse(p1)
    }

    fun onResponse(data: Any?) {
        // The cast throws if data is null or of another type.
        val response = data as BloodPressureReportResponse
    }
}
