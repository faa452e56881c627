/*
 * Subclassing TypeToken exposes the ReportListResponse type through getType at runtime.
 */
package com.renvitec.fetal.viewmodel

import com.google.gson.reflect.TypeToken
import com.renvitec.fetal.model.ReportListResponse

class ReportListInfoTypeToken : TypeToken<ReportListResponse?>() {}
