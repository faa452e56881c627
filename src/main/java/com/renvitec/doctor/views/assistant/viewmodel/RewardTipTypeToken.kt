/*
 * Gson TypeToken subclass exposing String as a reflected runtime Type.
 */
package com.renvitec.doctor.views.assistant.viewmodel

import com.google.gson.reflect.TypeToken

class RewardTipTypeToken : TypeToken<String?>()
