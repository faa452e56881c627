/*
 * Subclassing TypeToken keeps the nullable AllReportsResponse type available at runtime.
 */
package com.renvitec.fetal.viewmodel

import com.google.gson.reflect.TypeToken
import com.renvitec.fetal.model.AllReportsResponse

class AllReportInfoTypeToken : TypeToken<AllReportsResponse?>() {}
