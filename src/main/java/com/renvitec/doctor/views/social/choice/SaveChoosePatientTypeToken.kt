package com.renvitec.doctor.views.social.choice

import com.google.gson.reflect.TypeToken

/**
 * 保存选择的患者，返回的数据格式, http类型为POST
 *
 */
class SaveChoosePatientTypeToken : TypeToken<String>()
