/*
 * A Gson TypeToken subclass that captures ChatLabelInfo as a runtime Type.
 */
package com.renvitec.doctor.third.im.fragment

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.ChatLabelInfo

class ChatLabelInfoTypeToken : TypeToken<ChatLabelInfo>() {}
