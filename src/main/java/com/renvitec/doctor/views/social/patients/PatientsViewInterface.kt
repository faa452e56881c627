package com.renvitec.doctor.views.social.patients

import com.renvitec.doctor.models.entity.PatientsReportedInfo

/**
 * The patients page as SocialPresenter drives it: page 1 replaces the list, later pages append;
 * a failed request passes null (and, when appending, true as loadFailed).
 */
interface PatientsViewInterface {
    fun onDataChanged(info: PatientsReportedInfo?)

    /**
     * loadFailed tells a failed append apart from a successful append that brought no rows.
     */
    fun onDataUpdated(info: PatientsReportedInfo?, loadFailed: Boolean)
}
