/*
 * Gson type token capturing a nullable JsonObject type for response parsing.
 */
package com.renvitec.doctor.presenters.me.person

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class JsonObjectTypeToken : TypeToken<JsonObject?>()
