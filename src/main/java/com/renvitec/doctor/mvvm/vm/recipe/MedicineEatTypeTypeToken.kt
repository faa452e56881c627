/*
 * Gson TypeToken whose type, nullable DecoctionConfig, serves as a request holder's response type.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.model.recipe.DecoctionConfig as MedicineUseType

class MedicineEatTypeTypeToken : TypeToken<MedicineUseType?>()
