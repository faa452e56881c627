/*
 * Casts the result to non-null InstitutionDetail and discards it, so null fails as well as any
 * other type.
 */
package com.renvitec.doctor.views.home

import com.renvitec.base.entity.InstitutionDetail

/**
 * loadOrganizationDetail 中把请求结果转换为 InstitutionDetail
 */
class HomeViewModelLoadOrganizationDetailInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        it as InstitutionDetail
    }
}
