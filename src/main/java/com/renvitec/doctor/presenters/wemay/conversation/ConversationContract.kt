/*
 * Declares the conversation screen's requests: business cards, message removal, quick replies,
 * error display for an order and sending text. Only getQuicklyReplyData returns a value, a list of
 * strings.
 */
package com.renvitec.doctor.presenters.wemay.conversation

import com.renvitec.doctor.models.entity.DoctorBusinessCardInfo
import java.util.ArrayList

/**
 * What the screens ask of ConversationPresenters.
 */
interface ConversationContract {
    fun putBusinessCard(bean: DoctorBusinessCardInfo.DoctorCardsBean, department: String, weimaihao: String, orderNumber: String)

    fun getDepartmentBusinessCard()

    fun removeMessage(patientCode: String)

    fun getQuicklyReplyData(): ArrayList<String>

    fun getDoctorBusinessCard(departmentCode: String)

    fun showError(orderCode: String)

    fun sendText(yongHuBH: String, patientUserId: String, serviceType: String)
}
