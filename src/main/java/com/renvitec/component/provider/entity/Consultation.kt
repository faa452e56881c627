/*
 * Data holder for one video consultation card. All fields are nullable strings that start as null.
 */
package com.renvitec.component.provider.entity

/** 视频问诊卡片 */
class Consultation {
    var startTime: String? = null
    var endTime: String? = null
    var scheduleNo: String? = null
    var orgName: String? = null
    var doctorName: String? = null
    var patientName: String? = null
    var jumpUrl: String? = null
}
