package com.renvitec.doctor.third.im

import com.google.gson.reflect.TypeToken

/**
 * 任意类型返回数据的 Gson 类型令牌
 */
class ObjectTypeToken : TypeToken<Any?>() {
}
