/*
 * Casts its argument to ResultOKInfo and discards it, so any other type throws ClassCastException.
 */
package com.renvitec.doctor.views.visit

import com.renvitec.doctor.models.entity.ResultOKInfo

class VisitTemplateEditActivityConfirmVisitInfoInlinedHttpPostDefaultClosure1x2 : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // 仅校验返回结果的类型
        result as ResultOKInfo
    }
}
