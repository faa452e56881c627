/*
 * Gson TypeToken subclass that keeps the nullable BloodPressureReportResponse type past erasure
 * for deserialization.
 */
package com.renvitec.doctor.mvvm.vm.bloodmgr

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.model.bloodmgr.BloodPressureReportResponse

class ReportReadTypeToken : TypeToken<BloodPressureReportResponse?>()
