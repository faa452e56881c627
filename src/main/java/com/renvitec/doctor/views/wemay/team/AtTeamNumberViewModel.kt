/*
 * Requests the members of a group chat for the given group id and passes the raw HttpInfo result
 * to the caller's callback rather than publishing it through LiveData.
 */
package com.renvitec.doctor.views.wemay.team

import android.app.Application
import android.util.ArrayMap
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.team.AtTeamNumberInfo
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.base.HttpInfo
import com.renvitec.net.httpGet

class AtTeamNumberViewModel(application: Application) :
    BaseLceViewModel(application) {


    /**
     * 获取群聊群成员
     */
    fun onLoadFirstData(targetId: String, callBack: (HttpInfo?) -> Unit) {
        val map = ArrayMap<String, String>()
        // The target id is sent as the request's only parameter, groupId.
        map["groupId"] = targetId

        val httpKey = "/teamadvice/chatgroup/remind/list".toPlatform0Url()
        httpGet<List<AtTeamNumberInfo>>(
            url = httpKey,
            jobStore = this,
            params = map,
            isHttpCallExecuted = {
                callBack.invoke(it)
                true
            }
        )
    }

}
