/*
 * Casts each delivered request result to a Gson JsonObject, throwing on null or other types.
 */
package com.renvitec.fetal.viewmodel

import com.google.gson.JsonObject

class JsonObjectCallback : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        acceptJsonObject(result)
    }

    fun acceptJsonObject(result: Any?) {
        val data: JsonObject = result as JsonObject
    }
}
