/*
 * Gson type token for a list of navigation actions, used by NavActionsActor.
 */
package com.renvitec.doctor.mvvm.view.web.jshandler.impl

import com.google.gson.reflect.TypeToken
import com.renvitec.base.entity.JsBridgeInfo

class NavActionsTypeToken : TypeToken<List<JsBridgeInfo.Nav.Action>>() {
}
