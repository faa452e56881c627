/*
 * Gson TypeToken for nullable Query1819ErrorShipData, used to type the shipping-exception request
 * holder.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.model.recipe.Query1819ErrorShipData

class Off18Fear19ShipsTypeToken : TypeToken<Query1819ErrorShipData?>()
