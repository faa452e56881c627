/*
 * Adapts an InstitutionItem callback: each item goes to model.checkInstitutionEnable along with
 * the captured detail's defaultInstitutionId.
 */
package com.renvitec.doctor.views.home

import com.renvitec.base.entity.InstitutionDetail
import com.renvitec.base.entity.InstitutionItem

class HomeViewModelLoadOrganizationDetailClosure2x1(
    private val model: HomeViewModel,
    private val institutionDetail: InstitutionDetail,
) : (InstitutionItem) -> Unit {
    override fun invoke(it: InstitutionItem) {
        model.checkInstitutionEnable(it, institutionDetail.defaultInstitutionId)
    }
}
