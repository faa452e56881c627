/*
 * Gives Gson a type token for reading BusinessCardInfo values.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.BusinessCardInfo

class MyCardTypeToken: TypeToken<BusinessCardInfo>()
