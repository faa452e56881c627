/*
 * Gson type token capturing Any as its target type.
 */
package com.renvitec.doctor.views.home

import com.google.gson.reflect.TypeToken

class FastReplyTypeToken : TypeToken<Any>()
