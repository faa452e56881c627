package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.google.gson.reflect.TypeToken

/**
 * 是对TypeToken的封装类，用于Gson解析
 */
class WaitH5TypeToken internal constructor() : TypeToken<Map<String, Any>>()
