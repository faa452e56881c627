package com.renvitec.doctor.views.me.sevice.net

import com.renvitec.base.net.toPlatform0Url

object ConsultingServiceUrl {

    /**
     * Each full URL is built lazily on first use and then cached, so later platform changes do not
     * alter it.
     */
    private val CONSULTING_SERVICE_LIST: String by lazy { toPlatform0Url("/advicedisplay/chatrecord/get") }

    private val INSTITUTION_LIST: String by lazy { toPlatform0Url("/portal/doctor/institution_list") }

    private val SERVICE_TYPE: String by lazy { toPlatform0Url("/advicedisplay/chatrecord/consult-type") }

    fun getConsultingServiceListUrl() = CONSULTING_SERVICE_LIST

    fun getInstitutionListUrl() = INSTITUTION_LIST

    fun getServiceTypeUrl() = SERVICE_TYPE
}
