package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.doctor.models.entity.ShareContent

/** Checks that the parsed result has the expected type. */
class VmWebViewModelRecipeShareInfoInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // The cast throws ClassCastException on a mismatched type, and on null because the target
        // is non-null.
        it as ShareContent
    }
}
