package com.renvitec.doctor.views.home

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.views.home.bean.BottomDataBean

/**
 * getNavigationData 请求结果的 Gson 类型
 */
class BottomDataBeanTypeToken : TypeToken<BottomDataBean>()
