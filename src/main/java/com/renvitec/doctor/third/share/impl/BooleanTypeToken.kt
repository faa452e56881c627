package com.renvitec.doctor.third.share.impl

import com.google.gson.reflect.TypeToken

/** 类型擦除保障 */
class BooleanTypeToken : TypeToken<Boolean>()
