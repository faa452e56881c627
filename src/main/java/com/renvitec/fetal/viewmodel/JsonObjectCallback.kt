package com.renvitec.fetal.viewmodel

import com.google.gson.JsonObject

class JsonObjectCallback : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        acceptJsonObject(p1)
    }

    fun acceptJsonObject(p1: Any?) {
        // The cast throws ClassCastException when the argument is not a JsonObject, including
        // null.
        val data: JsonObject = p1 as JsonObject
    }
}
