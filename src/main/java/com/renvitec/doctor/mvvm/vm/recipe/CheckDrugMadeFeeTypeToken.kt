/*
 * Gson TypeToken whose type, nullable Double, becomes a request holder's response type.
 */
package com.renvitec.doctor.mvvm.vm.recipe

import com.google.gson.reflect.TypeToken

class CheckDrugMadeFeeTypeToken : TypeToken<Double?>()
