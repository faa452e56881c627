package com.renvitec.doctor.views.wemay.conversations

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.PrivateChatPatientInfo
import java.util.ArrayList

/**
 *
 *解析返回的列表数据类型
 *
 *
 */
class PatientInfoListTypeToken : TypeToken<ArrayList<PrivateChatPatientInfo>>()
