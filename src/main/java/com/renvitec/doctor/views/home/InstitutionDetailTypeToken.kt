package com.renvitec.doctor.views.home

import com.google.gson.reflect.TypeToken
import com.renvitec.base.entity.InstitutionDetail

/**
 * loadOrganizationDetail 请求结果的 Gson 类型
 */
class InstitutionDetailTypeToken : TypeToken<InstitutionDetail>()
