/*
 * Named Gson TypeToken subclass whose type property describes ThirdPartyAppInfo for
 * deserialization.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.ThirdPartyAppInfo

class AuthJsBizTypeToken : TypeToken<ThirdPartyAppInfo>()
