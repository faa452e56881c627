/*
 * Supplies the Gson reflection Type for a list of QueryReplaceDrugItemData.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.model.recipe.QueryReplaceDrugItemData

class QueryReplaceDrugsTypeToken : TypeToken<List<QueryReplaceDrugItemData>>()
