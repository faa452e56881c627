package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.google.gson.reflect.TypeToken

/**
 * 是对TypeToken的封装类
 */
class NavigationTypeToken internal constructor() : TypeToken<Map<String, Any>>()
