/*
 * Gson type token whose anonymous subclass keeps MessageNoDisturbingInfo readable at runtime
 * through its type.
 */
package com.renvitec.doctor.views.me.setting

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.MessageNoDisturbingInfo

class MessageNoDisturbingInfoTypeToken : TypeToken<MessageNoDisturbingInfo>()
