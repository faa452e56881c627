/*
 * Sends a share to patients by POSTing params built from the context, share model and user ids as
 * JSON to the batch message endpoint. A fresh global tracker and LceState back a job scope whose
 * coroutine fills a Boolean RequestHolder, makes the call, then logs and dispatches with no data
 * callbacks. The caller learns the outcome only through result.
 */
package com.renvitec.doctor.third.share.impl

import android.content.Context
import com.renvitec.base.entity.ShareModel
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.doctor.utils.biz.ShareParamBuilder
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.base.LceState
import com.renvitec.net.base.RequestHolder
import com.renvitec.net.base.RequestParams
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.net.realCallAndAddToScope
import com.renvitec.net.util.DataCallbackUtils
import com.renvitec.net.util.JobStoreScopes
import com.renvitec.net.util.NetLogger
import kotlinx.coroutines.launch

/**
 * 发送给患者
 */
object SendShareToPatientImpl {
    /**
     * 分享到我的患者
     *
     * @param mContext 上下文
     * @param smData   分享对象
     * @param userIDs  用户id
     * @param result   返回成功或则失败
     */
    fun shareTo(mContext: Context, smData: ShareModel?, userIDs: String?, result: (HttpInfo?) -> Unit) {
        val url = "dpm/batch_message/send".toPlatform4Url()
        val jobStore = JobManagerHolder.createGlobalTracker()
        val dataMap = ShareParamBuilder.buildShareParams(mContext, smData, userIDs)

        val isHttpErrorCallback: (HttpInfo) -> Boolean = { false }
        // Forwards every executed call's info, null included, to result and returns true.
        val isHttpCallExecutedNew: (HttpInfo?) -> Boolean = { data ->
            result(data)
            true
        }

        val lce = LceState()
        // shareTo returns without waiting for this coroutine, so result runs later, only once the
        // call reports execution.
        JobStoreScopes.createJobScope(jobStore, lce).launch {
            val holderPost = RequestHolder<Boolean>()
            holderPost.type = BooleanTypeToken().type
            holderPost.callback = { it as Boolean }
            // fileParamName is set, but files is null and multiPost false, so only the JSON map is
            // sent.
            val post = RequestParams(
                formParams = null,
                json = dataMap,
                fileParamName = "file",
                files = null,
                multiPost = false,
                headers = null
            )
            // 1 为 POST 请求
            realCallAndAddToScope(this, holderPost, url, 1, jobStore, post, lce, null, isHttpErrorCallback, isHttpCallExecutedNew)
            NetLogger.logMessage(holderPost.key, true, "httpPostBySuspend")
            DataCallbackUtils.dispatchData("httpPost", holderPost, null, null)
        }

    }
}
