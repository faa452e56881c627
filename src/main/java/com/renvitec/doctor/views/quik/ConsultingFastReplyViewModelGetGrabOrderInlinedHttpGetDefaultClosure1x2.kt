package com.renvitec.doctor.views.quik

import com.renvitec.doctor.models.quickconsult.GrabOrderSuccess

class ConsultingFastReplyViewModelGetGrabOrderInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {

    /**
     * A result that is not a GrabOrderSuccess throws ClassCastException here.
     */
    override fun invoke(p1: Any?) {
        // Only checks that the result has the expected type
        p1 as GrabOrderSuccess
    }
}
