package com.renvitec.doctor.presenters.me.person

import com.google.gson.JsonObject

/**
 * Used as a cast check on parsed getOrderDesc data.
 */
class PersonPresenterGetOrderDescInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {
    /**
     * A non-JsonObject value throws ClassCastException here.
     */
    override fun invoke(data: Any?) {
        // Parsed data must be a JsonObject
        data as JsonObject
    }
}
