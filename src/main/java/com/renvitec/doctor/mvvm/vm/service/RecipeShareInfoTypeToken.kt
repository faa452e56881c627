/*
 * Gson TypeToken subclass; its type is ShareContent, which goes into RequestHolder.type.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.ShareContent

class RecipeShareInfoTypeToken : TypeToken<ShareContent>()
