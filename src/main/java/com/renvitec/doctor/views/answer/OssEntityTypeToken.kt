/*
 * Gson type token capturing OssEntity, assigned to RequestHolder.type before the call.
 */
package com.renvitec.doctor.views.answer

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.vm.entitys.OssEntity

class OssEntityTypeToken : TypeToken<OssEntity>() {}
