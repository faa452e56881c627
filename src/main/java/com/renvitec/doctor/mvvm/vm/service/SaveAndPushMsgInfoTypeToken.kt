/*
 * Gson TypeToken subclass whose type is ResultOKInfo, the class the SaveAndPushMsgInfo 1x2
 * callback casts to.
 */
package com.renvitec.doctor.mvvm.vm.service

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.ResultOKInfo

class SaveAndPushMsgInfoTypeToken : TypeToken<ResultOKInfo>()
