/*
 * Fetches message data over HTTP GET and hands each result to the view that asked for it.
 * fetchWemayMessage loads the message-type list, while fetchTypeMessages loads one page of
 * messages of a given type. Each builds a platform URL and a global job tracker, then passes
 * success and error callbacks to httpGet. On error, each shows a toast and passes null to the view
 * in place of data.
 */
package com.renvitec.doctor.presenters.wemay.message

import android.util.ArrayMap
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.framework.BasePresenter
import com.renvitec.doctor.models.entity.MessagePage
import com.renvitec.doctor.models.entity.MessageTypeList
import com.renvitec.doctor.views.wemay.message.WemayMessageActivity
import com.renvitec.doctor.views.wemay.message.typemessage.MessageListView
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.httpGet
import com.renvitec.net.job.JobManagerHolder
import com.lorritor.support.rxintegration.mvp.RxViewInterface

/**
 * Presenter for the message screens; it casts view to WemayMessageActivity or
 * MessageListView, so passing any other view type fails with ClassCastException when
 * a callback runs.
 */
class WemayMessagePresenters(view: RxViewInterface?) : BasePresenter(view), WemayMessageContract {

    override fun fetchWemayMessage() {
        // Both callbacks below call dismissLoading, so the indicator shown here closes whether the
        // request succeeds or fails.
        view.showLoading()
        val url = "/message/type".toPlatform0Url()

        val jobStore = JobManagerHolder.createGlobalTracker()
        httpGet<MessageTypeList>(url, jobStore, isHttpError = {
            view.dismissLoading()
            ToastHelper.showDefault(it.message)
            (view as WemayMessageActivity).showMessages(null)
            false
        }, onDataBack = {
            view.dismissLoading()
            (view as WemayMessageActivity).showMessages(it.messageType)
        })

    }

    override fun fetchTypeMessages(type: String, pageNum: Int, pageSize: Int) {
        // All values are sent as strings, so pageNum 3 and pageSize 20 go out as "3" and "20".
        val forms = ArrayMap<String, String>()
        forms.put("type", type)
        forms.put("pageNum", pageNum.toString())
        forms.put("pageSize", pageSize.toString())
        val url = "/message/list".toPlatform0Url()

        val jobStore = JobManagerHolder.createGlobalTracker()
        // A pageNum of 1 replaces the list, and any other value, such as 2, appends to it; the
        // error path follows the same rule with null.
        httpGet<MessagePage>(url, jobStore, params = forms, isHttpError = {
            ToastHelper.showDefault(it.message)
            if (pageNum == 1) {
                (view as MessageListView).showMessageList(null)
            } else {
                (view as MessageListView).appendMessageList(null)
            }
            false
        }, onDataBack = {
            if (pageNum == 1) {
                (view as MessageListView).showMessageList(it)
            } else {
                (view as MessageListView).appendMessageList(it)
            }
        })

    }

}
