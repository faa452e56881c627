/*
 * Gson type token for a plain Any result, with no concrete model class.
 */
package com.renvitec.doctor.views.me.setting

import com.google.gson.reflect.TypeToken

class NoDisturbingUpdateTypeToken : TypeToken<Any>()
