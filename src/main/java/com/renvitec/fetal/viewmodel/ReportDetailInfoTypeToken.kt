/*
 * Subclassing TypeToken keeps ReportDetailsResponse readable at runtime as a Type.
 */
package com.renvitec.fetal.viewmodel

import com.google.gson.reflect.TypeToken
import com.renvitec.fetal.model.ReportDetailsResponse

class ReportDetailInfoTypeToken : TypeToken<ReportDetailsResponse>()
