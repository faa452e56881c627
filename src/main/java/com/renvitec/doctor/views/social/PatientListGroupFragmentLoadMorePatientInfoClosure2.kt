/*
 * Handles one loaded page for a patient group: it advances that group's page number, then appends
 * the patients to the fragment's adapter.
 */
package com.renvitec.doctor.views.social

import com.renvitec.doctor.models.entity.ChoosePatientInfo
import com.renvitec.doctor.models.entity.PatientClassify

internal class PatientListGroupFragmentLoadMorePatientInfoClosure2(
    private val patientTagInfo: PatientClassify,
    val fragment: PatientListGroupFragment
) : (ArrayList<ChoosePatientInfo>) -> Unit {
    override fun invoke(it: ArrayList<ChoosePatientInfo>) {
        // The counter is bumped before appending and without checking the list, so an empty page
        // still advances pageNum.
        ++patientTagInfo.pageNum;
        fragment.adapter.appendPatients(patientTagInfo, it);
    }
}
