package com.renvitec.doctor.third.im

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.vm.entitys.OssEntity

/**
 * oss信息的解析类型
 */
class OssEntityTypeToken : TypeToken<OssEntity>()
