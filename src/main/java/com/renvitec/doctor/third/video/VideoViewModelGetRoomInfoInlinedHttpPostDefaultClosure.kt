/*
 * Performs one POST request for room data in a caller-supplied coroutine scope and forwards the
 * outcome to the supplied callbacks. The request can carry form fields, a json body and files
 * under fileParamName, and needMultiPost is passed along. A RequestHolder typed RoomData goes
 * through realCallAndAddToScope with method code 1, and then logging and dispatchData use that
 * holder.
 */
package com.renvitec.doctor.third.video

import com.google.gson.reflect.TypeToken
import com.renvitec.doctor.models.entity.RoomData
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobTracker
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.CoroutineScope
import java.io.File

class VideoViewModelGetRoomInfoInlinedHttpPostDefaultClosure(private val url: String, private val jobStore: JobTracker, private val json: Any?, private val formParams: Map<String, Any?>, private val fileParamName: String, private val files: List<File>, private val needMultiPost: Boolean, private val headers: Map<String, Any>, private val lce: LceState, private val isHttpExecutedCanceled: (() -> Boolean)?, private val isHttpError: ((net: Any) -> Boolean)?, private val isHttpCallExecuted: ((net: Any) -> Boolean)?, private val onDataBackWithMsg: ((net: Any, errorMsg: String) -> Unit)?, private val onDataBack: ((net: Any) -> Unit)? ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val holder = RequestHolder<RoomData>()
        holder.type = object : TypeToken<RoomData>() {}.type
        holder.callback =  { netT -> netT as RoomData
        }

        // Arguments are positional, so their order must match the RequestParams constructor, and
        // headers are turned into strings. The cancel check in the next call is wrapped to drop
        // its Boolean result, and it stays null if absent.
        val p = RequestParams(formParams, json, fileParamName, files, needMultiPost, headers.mapValues { it.value.toString() })
        // request method 1: POST
        realCallAndAddToScope(scope, holder, url, 1,  jobStore, p, lce, isHttpExecutedCanceled?.let { f -> { f(); Unit } }, isHttpError, isHttpCallExecuted)

        NetLogger.logMessage(holder.key, true, "httpPostBySuspend")
        DataCallbackUtils.dispatchData("httpPost", holder, onDataBackWithMsg, onDataBack)
    }
}
