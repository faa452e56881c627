/*
 * ProviderItem subtype carrying an optional list of integer doctor-info sources.
 */
package com.renvitec.component.provider.entity

/**
 * <b>className</b>：DoctorInfoItem<br/>
 * <b>description</b>：医生信息源<br/>
 *
 */
class DoctorInfoItem(type: Int) : ProviderItem(type) {

    var doctorInfoSources: List<Int>? = null
}
