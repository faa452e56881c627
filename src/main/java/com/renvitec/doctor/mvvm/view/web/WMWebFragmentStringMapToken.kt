package com.renvitec.doctor.mvvm.view.web

import com.google.gson.reflect.TypeToken

/**
 * Gson 解析 Map<String, String> 所用的类型标记
 */
class WMWebFragmentStringMapToken internal constructor() : TypeToken<Map<String, String>>()
