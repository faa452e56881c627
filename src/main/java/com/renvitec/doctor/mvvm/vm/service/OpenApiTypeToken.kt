/*
 * Named Gson TypeToken subclass whose type property describes a raw JsonObject result.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class OpenApiTypeToken : TypeToken<JsonObject>()
