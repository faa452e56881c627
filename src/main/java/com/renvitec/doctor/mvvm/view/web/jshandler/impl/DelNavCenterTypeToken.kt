/*
 * Gson type token for a map of string keys to string values.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.google.gson.reflect.TypeToken

class DelNavCenterTypeToken : TypeToken<Map<String?, String?>?>()
