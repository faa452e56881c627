package com.renvitec.doctor.mvvm.vm.service

import com.renvitec.doctor.models.entity.ResultOKInfo

/** Checks that the parsed result has the expected type. */
class VmWebViewModelSaveAndPushMsgInfoInlinedHttpPostDefaultClosure1x2 : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // A parsed body that is not a ResultOKInfo, or a null one, throws here.
        it as ResultOKInfo
    }
}
