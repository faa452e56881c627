/*
 * A Gson TypeToken subclass that captures ChatPluginInfo as a runtime Type.
 */
package com.renvitec.doctor.third.im.fragment

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.ChatPluginInfo

class ChatPluginInfoTypeToken : TypeToken<ChatPluginInfo>() {}
