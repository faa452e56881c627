package com.renvitec.doctor.presenters.me.person

import com.google.gson.JsonObject

/**
 * Callback for a PUT response; a result that is not a JsonObject, null included, throws
 * ClassCastException.
 */
class PersonPresenterUpdateSevicePriceInlinedHttpPutDefaultClosure1x2 : (Any?) -> Unit {

  override fun invoke(result: Any?) {
    // only checks that the result is a JsonObject
    result as JsonObject
  }
}
