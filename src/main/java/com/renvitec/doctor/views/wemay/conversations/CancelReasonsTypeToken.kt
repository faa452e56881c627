/*
 * Captures ArrayList<CancelReasons> as a runtime type so Gson can parse a list of cancel reasons.
 */
package com.renvitec.doctor.views.wemay.conversations

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.CancelReasons
import java.util.ArrayList

class CancelReasonsTypeToken : TypeToken<ArrayList<CancelReasons>>() {

}
