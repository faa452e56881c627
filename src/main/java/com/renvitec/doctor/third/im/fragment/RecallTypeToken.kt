/*
 * A Gson TypeToken capturing Any, so the type it reports is Object.
 */
package com.renvitec.doctor.third.im.fragment

import com.google.gson.reflect.TypeToken

class RecallTypeToken : TypeToken<Any>()
