/*
 * Captures Map<String, Any> as a Gson type for generic parsing.
 */
package com.renvitec.doctor.third.im

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<Map<String, Any>>()
