/*
 * Holds the consulting-service endpoints, each converted by toPlatform0Url on first access.
 */
package com.renvitec.doctor.views.me.sevice.net

import com.renvitec.base.net.toPlatform0Url

object ConsultingServiceUrl {

    private val CONSULTING_SERVICE_LIST: String by lazy { "/advicedisplay/chatrecord/get".toPlatform0Url() }

    private val INSTITUTION_LIST: String by lazy { "/portal/doctor/institution_list".toPlatform0Url() }

    private val SERVICE_TYPE: String by lazy { "/advicedisplay/chatrecord/consult-type".toPlatform0Url() }

    /**
     * Each accessor returns the lazily cached full URL, so the conversion runs only once per
     * endpoint.
     */
    fun getConsultingServiceListUrl() = CONSULTING_SERVICE_LIST

    fun getInstitutionListUrl() = INSTITUTION_LIST

    fun getServiceTypeUrl() = SERVICE_TYPE
}
