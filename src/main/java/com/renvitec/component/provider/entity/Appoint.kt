/*
 * Data holder for one appointment card. Each field is nullable text and starts as null, including
 * the link the card jumps to.
 */
package com.renvitec.component.provider.entity

/** 预约挂号卡片 */
class Appoint {
    var clinicalDate: String? = null
    var hisSourceNumber: String? = null
    var orgName: String? = null
    var sectionName: String? = null
    var doctorName: String? = null
    var sectionLocation: String? = null
    var patientName: String? = null
    var jumpUrl: String? = null
}
