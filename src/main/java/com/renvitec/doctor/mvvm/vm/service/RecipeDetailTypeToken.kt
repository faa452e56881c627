package com.renvitec.doctor.mvvm.vm.service

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.ShareContent

/**
 * A subclass is needed so Gson can read ShareContent from the generic superclass.
 */
class RecipeDetailTypeToken : TypeToken<ShareContent>()
