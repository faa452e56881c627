package com.renvitec.doctor.third.im

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.ChatPluginActionInfo

/**
 * 插件动作信息的解析类型
 */
class ChatPluginActionEntityTypeToken : TypeToken<ChatPluginActionInfo>()
