/*
 * Fetches department and doctor business-card lists from the platform service, and records a
 * chosen doctor's card before sending it as a chat message. Each request shows the view's loading
 * state first. Both the error and data callbacks dismiss it, and errors appear as a toast. Fetch
 * results reach the view through a cast to the specific card activity. A card is sent only after
 * the server PUT succeeds, using the shared BaseManager instance.
 */
package com.renvitec.doctor.presenters.wemay.conversation

import com.ixsavan.wemay.lib.wmim_sdk.BaseManager
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.framework.BasePresenter
import com.renvitec.doctor.models.entity.DepartmentBusinessCardInfo
import com.renvitec.doctor.models.entity.DoctorBusinessCardInfo
import com.renvitec.doctor.third.im.message.CardMessage
import com.renvitec.doctor.views.wemay.plugin.card.DepartmentBusinessCardActivity
import com.renvitec.doctor.views.wemay.plugin.card.DoctorBusinessCardActivity
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.httpGet
import com.renvitec.net.httpPut
import com.renvitec.net.job.JobManagerHolder
import com.lorritor.support.rxintegration.mvp.RxViewInterface
import java.util.ArrayList
import java.util.HashMap

class ConversationPresenters(view: RxViewInterface?) : BasePresenter(view), ConversationContract {
    /**
     * Records the card on the server for this order and recipient, then sends it to the recipient
     * as a card message; if the PUT fails, only the toast is shown and nothing is sent.
     */
    override fun putBusinessCard(bean: DoctorBusinessCardInfo.DoctorCardsBean, department: String, weimaihao: String, orderNumber: String) {
        view.showLoading()
        val map = HashMap<String, String>()
        map["userCode"] = bean.userCode
        map["doctorName"] = bean.doctorName
        map["orgName"] = bean.orgName
        map["title"] = bean.title
        map["photo"] = bean.photo
        map["orderId"] = orderNumber
        map["weimaihao"] = weimaihao
        map["employCode"] = bean.employCode
        // On success, the card message takes the department passed in rather than a bean field,
        // and its extra JSON holds the bean's orgId, officeId and employCode; MessageSendCallback
        // receives this presenter.
        httpPut<Any>("/patients/doctor/send_card".toPlatform0Url(), JobManagerHolder.createGlobalTracker(), json = map, isHttpError = {
            view.dismissLoading()
            ToastHelper.showDefault(it.message)
            false
        }, onDataBack = {
            view.dismissLoading()
            val senCardMessage = CardMessage.obtain(bean.doctorName, bean.orgName,
                    department, bean.title, bean.photo, "")
            senCardMessage.setExtra("{\"JIGOUBH\": \"" + bean.orgId +
                    "\",\"KESHIBH\": \"" + bean.officeId +
                    "\",\"YISHENGBH\": \"" + bean.employCode + "\"}")
            val wMMessage = BaseManager.getInstance().createMessage(
                    "RCD:WMBusinessCardMsg",
                    senCardMessage)
            BaseManager.getInstance().sendMessage(1, wMMessage, weimaihao, "",
                    "[" + bean.doctorName + "的名片]",
                    MessageSendCallback(this)
            )
        })

    }

    override fun getDepartmentBusinessCard() {
        view.showLoading()
        // The view must be a DepartmentBusinessCardActivity, because the success callback casts to
        // it and any other view type would throw ClassCastException.
        httpGet<DepartmentBusinessCardInfo>("/patients/doctor/offices".toPlatform0Url(), JobManagerHolder.createGlobalTracker(), isHttpError = {
            view.dismissLoading()
            ToastHelper.showDefault(it.message)
            false
        }, onDataBack = {
            view.dismissLoading()
            (view as DepartmentBusinessCardActivity).showDepartments(it)
        })
    }

    override fun removeMessage(patientCode: String) {
    }

    override fun getQuicklyReplyData(): ArrayList<String> {
        return ConversationPresentersGetQuicklyReplyDataClosure()
    }

    override fun getDoctorBusinessCard(departmentCode: String) {
        view.showLoading()
        val map = HashMap<String, String>()
        map["officeId"] = departmentCode
        // departmentCode travels as the officeId query parameter; the result reaches the view by a
        // cast to DoctorBusinessCardActivity, so the same view-type precondition applies.
        httpGet<DoctorBusinessCardInfo>("/patients/doctor/doctor_cards".toPlatform0Url(), JobManagerHolder.createGlobalTracker(), params = map, isHttpError = {
            view.dismissLoading()
            ToastHelper.showDefault(it.message)
            false
        }, onDataBack = {
            view.dismissLoading()
            (view as DoctorBusinessCardActivity).showCards(it)
        })
    }

    override fun showError(orderCode: String) {
    }

    override fun sendText(yongHuBH: String, patientUserId: String, serviceType: String) {
    }
}
