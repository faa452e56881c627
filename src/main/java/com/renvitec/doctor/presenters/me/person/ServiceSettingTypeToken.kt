package com.renvitec.doctor.presenters.me.person

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.ServiceSetting

/**
 * Gson type token for a nullable ServiceSetting, passed to a request holder so the response
 * body parses to that class.
 */
class ServiceSettingTypeToken : TypeToken<ServiceSetting?>()
