package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.doctor.models.entity.ShareContent

/** Checks that the parsed result has the expected type. */
class VmWebViewModelRecipeDetailInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // The cast throws ClassCastException when the parsed value is another type, and also on
        // null because the target type is non-null.
        it as ShareContent
    }
}
