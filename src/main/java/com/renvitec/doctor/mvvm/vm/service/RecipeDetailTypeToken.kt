package com.renvitec.doctor.mvvm.vm.service

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.SharePrescriptionInfoResult

/**
 * A subclass is needed so Gson can read SharePrescriptionInfoResult from the generic superclass.
 */
class RecipeDetailTypeToken : TypeToken<SharePrescriptionInfoResult>()
