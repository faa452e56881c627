/*
 * Fetches one page of patients in a tag group and passes the HttpInfo result to the caller's
 * callback.
 */
package com.renvitec.doctor.views.social.patients

import android.app.Application
import androidx.collection.ArrayMap
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.social.LabelPatientsModel
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.httpGet

class LabelPatientsViewModel(application: Application) : BaseLceViewModel(application) {

    /**
     * 查询标签患者
     * @param page 页码
     * @param pageSize 每页大小
     * @param labelId 标签id
     */
    fun getLabelPatients(
        page: Int,
        pageSize: Int,
        labelId: String,
        callBack: (HttpInfo?) -> Unit,
    ) {
        val map = ArrayMap<String, Any?>()
        // Page numbers go out as strings, so page 1 becomes "1".
        map.put("pageNum", "$page")
        map.put("pageSize", "$pageSize")
        // The label id is sent under the key groupId.
        map["groupId"] = labelId
        val url = "/circle/tag_group_patients".toPlatform0Url()
        // Forwards the HttpInfo, possibly null, to the caller, then always returns true to
        // httpGet.
        val succFlag = { httpInfo: HttpInfo? ->
            callBack.invoke(httpInfo)
            true
        }
        httpGet<LabelPatientsModel>(
            url, this@LabelPatientsViewModel,
            params = map,
            isHttpCallExecuted = succFlag)
    }
}
