/*
 * Holds two relative API paths, each turned into a full platform URL lazily on first access and
 * exposed through its getter.
 */
package com.renvitec.doctor.views.workbench.news

import com.renvitec.base.net.toPlatform2Url

object NewWorkbenchUrl {
    /** 应用详情 */
    private val HTTP_GET_INSTITUTION_DETAIL by lazy { "/api/saas/portal/portal/app/detail".toPlatform2Url() }
    private val HTTP_WORKBENCH_INDEX by lazy { "api/cms/doctor_app/page/get".toPlatform2Url() }

    fun getInstitutionDetailUrl() = HTTP_GET_INSTITUTION_DETAIL
    fun getWorkbenchIndexUrl() = HTTP_WORKBENCH_INDEX
}
