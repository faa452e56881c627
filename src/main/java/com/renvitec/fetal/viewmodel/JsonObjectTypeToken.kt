/*
 * Captures the Gson JsonObject type so a request holder can parse into it.
 */
package com.renvitec.fetal.viewmodel

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class JsonObjectTypeToken : TypeToken<JsonObject>() {
}
