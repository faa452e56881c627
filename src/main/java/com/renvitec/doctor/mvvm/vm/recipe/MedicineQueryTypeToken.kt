/*
 * Gson TypeToken for a nullable MedicineSearchPage, imported under the alias MedicineQueryResult.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.model.recipe.MedicineSearchPage as MedicineQueryResult

class MedicineQueryTypeToken : TypeToken<MedicineQueryResult?>()
