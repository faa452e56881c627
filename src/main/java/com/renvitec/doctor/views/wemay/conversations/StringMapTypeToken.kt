/*
 * Gson type token that keeps Map<String, String> past generic erasure.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.google.gson.reflect.TypeToken

class StringMapTypeToken internal constructor() : TypeToken<Map<String, String>>()
