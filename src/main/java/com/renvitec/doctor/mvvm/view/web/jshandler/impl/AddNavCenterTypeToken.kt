/*
 * Gson type token for NavMenuConfigData, the addNavCenterEvent payload type.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.mvvm.m.jsbridge.NavMenuConfigData

class AddNavCenterTypeToken : TypeToken<NavMenuConfigData?>()
