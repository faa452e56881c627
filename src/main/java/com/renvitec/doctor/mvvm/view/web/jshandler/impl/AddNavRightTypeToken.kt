/*
 * Gson type token for a map of string keys to any values.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.google.gson.reflect.TypeToken

class AddNavRightTypeToken : TypeToken<Map<String?, Any?>?>()
