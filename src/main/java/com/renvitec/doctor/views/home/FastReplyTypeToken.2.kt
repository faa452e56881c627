package com.renvitec.doctor.views.home

import com.google.gson.reflect.TypeToken

/**
 * Parses the reply as an untyped value, since no response shape is needed.
 */
class FastReplyTypeToken : TypeToken<Any?>() {

}
