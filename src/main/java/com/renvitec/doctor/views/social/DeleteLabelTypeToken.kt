/*
 * Gson TypeToken subclass whose type gives Any as the target for deserializing a response.
 */
package com.renvitec.doctor.views.social

import com.google.gson.reflect.TypeToken

class DeleteLabelTypeToken : TypeToken<Any>() {}
