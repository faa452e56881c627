/*
 * Declares the personal-profile screen's requests to its presenter: order notes, paged
 * evaluations, profile and gender updates, and per-type service price and on/off settings.
 */
package com.renvitec.doctor.presenters.me.person

/**
 * What the screens ask of PersonPresenter.
 */
interface PersonContract {
    fun getOrderDesc()

    fun getEvaluation(page: Int, pageSize: Int)

    fun submitInfo(submitString: String, officeId: String, orgId: String, jobType: String, flag: Int)

    fun getServiceSetting(inquiryType: String)

    fun updateGender(submitString: String, flag: Int)

    fun updateSevicePrice(custom: String, price: String, typeId: String)

    fun openSevice(open: Boolean, typeId: String)
}
