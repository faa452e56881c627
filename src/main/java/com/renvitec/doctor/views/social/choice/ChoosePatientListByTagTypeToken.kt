package com.renvitec.doctor.views.social.choice

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.ChoosePatientParentInfo

/**
 * 按标签获取患者列表，返回的数据格式, http类型为POST
 *
 */
class ChoosePatientListByTagTypeToken : TypeToken<ChoosePatientParentInfo>()
