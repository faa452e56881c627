package com.renvitec.doctor.views.wemay.conversations

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.ChatStatusInfoData

/**
 *
 *解析返回数据的类型
 *
 *
 */
class ChatStatusTypeToken : TypeToken<ChatStatusInfoData>()
