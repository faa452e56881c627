/*
 * Supplies the Gson Type for RefPrescriptionResult, used by the template-ID recipe request.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.model.recipe.RefPrescriptionResult

class QueryRecipeByTempIdTypeToken : TypeToken<RefPrescriptionResult>()
