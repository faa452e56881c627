package com.renvitec.fetal.viewmodel

import com.renvitec.fetal.model.ReportListResponse

class ReportViewModelGetReportListInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {

    /**
     * Throws ClassCastException when result is null or of any other type.
     */
    override fun invoke(result: Any?) {
        // Only checks that the result has the expected type
        result as ReportListResponse
    }
}
