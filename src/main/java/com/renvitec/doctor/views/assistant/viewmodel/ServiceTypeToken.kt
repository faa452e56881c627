/*
 * Gson TypeToken subclass capturing AssistantPage as a reflected runtime Type.
 */
package com.renvitec.doctor.views.assistant.viewmodel

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.views.assistant.model.AssistantPage

class ServiceTypeToken : TypeToken<AssistantPage?>()
