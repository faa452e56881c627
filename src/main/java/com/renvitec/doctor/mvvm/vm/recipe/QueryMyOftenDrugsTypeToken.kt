/*
 * Supplies the Gson Type for a list of SearchMedicineV27, used by the often-drugs request.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.model.recipe.SearchMedicineV27

class QueryMyOftenDrugsTypeToken : TypeToken<List<SearchMedicineV27>>()
