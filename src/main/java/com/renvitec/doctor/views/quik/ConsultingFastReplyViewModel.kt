/*
 * Sends quick-consult requests to platform URLs through httpGet or httpPost, building each
 * parameter map fresh and passing this view model as jobStore. Fetching a grabbed order hands the
 * parsed result to the caller through the data callback. Replying, exiting and loading reply words
 * instead pass the raw HttpInfo to the caller's callback, and their data lambdas are left empty.
 * The class keeps no state of its own, so the methods can be called in any order.
 */
package com.renvitec.doctor.views.quik

import com.renvitec.doctor.models.entity.FastReplyInfo
import android.app.Application
import android.util.ArrayMap
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.quickconsult.GrabExit
import com.renvitec.doctor.models.quickconsult.GrabOrderSuccess
import com.renvitec.doctor.models.quickconsult.ReplySuccess
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.httpGet
import com.renvitec.net.httpPost

class ConsultingFastReplyViewModel(application: Application) : BaseLceViewModel(application) {
    fun getGrabOrder(scId: String?, success: (GrabOrderSuccess) -> Unit) {
        val params = ArrayMap<String, String?>().apply {
            // A null scId adds nothing, so the request goes out with an empty parameter map and no
            // scId key.
            scId?.run {
                this@apply["scId"] = this
            }
        }
        httpGet<GrabOrderSuccess>(
            url = "/speed_consult/grab_success".toPlatform0Url(),
            jobStore = this@ConsultingFastReplyViewModel,
            params = params,
            isHttpError = { true },
            // The grabbed order is handed to the caller through the data callback
            onDataBack = ConsultingFastReplyViewModelGetGrabOrderClosure2(success)
        )
    }

    fun getDoctorQuickReply(scId: String?, content: String, callBack: (d: HttpInfo?) -> Unit) {
        val params = ArrayMap<String, String?>().apply {
            scId?.let {
                put("scId", scId)
            }
            // Content is always put, even when it is an empty string; only scId is optional.
            put("content", content)
        }
        // Parameters go as a JSON body here rather than as query parameters, and the empty
        // trailing lambda means the reply outcome reaches the caller only through callBack.
        httpPost<ReplySuccess>(
            url = "/speed_consult/doctor_reply".toPlatform0Url(),
            jobStore = this@ConsultingFastReplyViewModel,
            json = params,
            isHttpCallExecuted = {
                callBack(it)
                true
            }
        ) {
        }
    }

    fun getExitOrOutTimes(scId: String?, callBack: (d: HttpInfo?) -> Unit) {
        val params = ArrayMap<String, String?>().apply {
            scId?.let {
                put("scId", scId)
            }
        }
        httpGet<GrabExit>(
            url = "/speed_consult/grab_exit".toPlatform0Url(),
            jobStore = this@ConsultingFastReplyViewModel,
            params = params,
            isHttpCallExecuted = {
                callBack(it)
                true
            }
        ) {
        }
    }

    fun loadFastReplyWords(callBack: (message: HttpInfo?) -> Unit) {
        val params = ArrayMap<String, String?>().apply {
            // The values are fixed, so this always asks for page 1 with 20 entries and isSystem
            // "0", and no later page is requested.
            put("pageNum", "1")
            put("pageSize", "20")
            put("isSystem", "0")
        }
        httpGet<FastReplyInfo>(
            url = "/doctor_reply/list".toPlatform0Url(),
            jobStore = this@ConsultingFastReplyViewModel,
            params = params,
            isHttpCallExecuted = ConsultingFastReplyViewModelLoadFastReplyWordsClosure(callBack)
        )
    }
}
