/*
 * Sends GET requests to load a hospital notice list page by page, mark one message read, and
 * delete one message. Each request goes through httpGet with this view model as the jobStore. The
 * list request passes its HttpInfo straight to the caller's callback. The delete request shows a
 * toast on an HTTP error and hands data from onDataBack to success. Paging uses the messageId of
 * the adapter's last item as the cursor.
 */
package com.renvitec.doctor.views.wemay.message

import android.app.Application
import android.util.ArrayMap
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.MessageListPage
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.httpGet

class HospitalNoticeViewModel(application: Application) : BaseLceViewModel(application) {
    /**
     * 分页加载医院通知，nextId 取当前列表最后一条消息
     */
    fun onLoadFirstData(
        adapter: HospitalNoticeActivity.Adapter,
        currentPageNumber: Int,
        targetId: String,
        callBack: (HttpInfo?) -> Unit
    ) {
        // nextId stays empty when the adapter holds no items, as on the first load.
        var targetIndex = ""
        if (adapter.data.isNotEmpty()) {
            targetIndex = adapter.data[adapter.data.size - 1].messageId
        }
        val url = "/message/general".toPlatform0Url()

        val query: MutableMap<String, String> = HashMap()
        // pageNum is one ahead of the given page number, so currentPageNumber 0 requests pageNum
        // 1.
        query["pageNum"] = (currentPageNumber + 1).toString()
        query["pageSize"] = "10"
        query["senderAccount"] = targetId
        query["nextId"] = targetIndex
        query["type"] = "1006"
        // The callback gets the HttpInfo, which may be null, and the lambda then returns true.
        httpGet<MessageListPage>(
            url = url,
            jobStore = this,
            params = query,
            isHttpCallExecuted = {
                callBack.invoke(it)
                true
            }
        )
    }

    /**
     * 标为已读
     */
    fun read(itemData: MessageListPage.Message2) {
        val url = "/message/general/read".toPlatform0Url()
        val query: MutableMap<String, String> = ArrayMap<String, String>(1).apply {
            this@apply["messageId"] = itemData.messageId
        }
        // No callbacks are passed, so the caller never learns whether marking as read succeeded.
        httpGet<Any>(
            url = url,
            jobStore = this,
            params = query
        )
    }

    /**
     * 删除消息
     */
    fun delete(itemData: MessageListPage.Message2, success: (Any) -> Unit) {
        val url = "/message/general/delete".toPlatform0Url()
        val query: MutableMap<String, String> = ArrayMap<String, String>(1).apply {
            this@apply["messageId"] = itemData.messageId
        }
        httpGet<Any>(
            url = url,
            jobStore = this,
            params = query,
            isHttpError = {
                ToastHelper.showDefault(it.message)
                false
            },
            onDataBack = {
                success.invoke(it)
            }
        )
    }
}
