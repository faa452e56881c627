/*
 * Loads the members of one chat group with a GET request and reports the outcome through the
 * caller's error and success callbacks.
 */
package com.renvitec.doctor.views.wemay.team

import android.app.Application
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.doctor.models.entity.TeamMemberInfo
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.frame.viewmodel.BaseLceViewModel
import com.renvitec.net.httpGet

class TeamMemberViewModel(application: Application) : BaseLceViewModel(application) {


    fun onLoadFirstData(
        groupId: String,
        error: () -> Unit,
        success: (ArrayList<TeamMemberInfo>) -> Unit,
    ) {
        val params = HashMap<String, Any>()
        params["groupId"] = groupId
        // On failure the error callback runs, a toast shows the message, and the handler returns
        // false. On success the List result is cast to ArrayList before it is passed on.
        httpGet<List<TeamMemberInfo>>(
            "/teamadvice/chatgroup/members".toPlatform0Url(),
            this,
            params,
            isHttpError = {
                error()
                ToastHelper.showDefault(it.message)
                false
            },
            onDataBack = { success(it as ArrayList<TeamMemberInfo>) }
        )
    }

}
