/*
 * Handles the HTTP result of a video call request. On success it stores the returned LoginSession
 * as the user profile, passes it to the callback and logs in to TimSdkManager. On failure it
 * passes the result message instead.
 */
package com.renvitec.doctor.views.prescription

import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.models.entity.LoginSession
import com.renvitec.doctor.third.tim.TimSdkManager
import com.renvitec.doctor.widget.WidgetCallbacks
import com.renvitec.net.base.HttpInfo

internal class InterfaceManagerVideoCallBackClosure(private val callBack: WidgetCallbacks.ObjectCallback?) : (HttpInfo?) -> Boolean {

    override fun invoke(result: HttpInfo?): Boolean {
        // A null result notifies no one, but still returns true.
        if (result == null) {
            return true
        }
        if (result.isSuccess) {
            BaseApplication.userProfile = result.getData<LoginSession>()
            InterfaceManager.notifyCallBack(callBack, result.getData<LoginSession>())
            TimSdkManager.login(null)
        } else {
            InterfaceManager.notifyCallBack(callBack, result.message)
        }
        return true
    }
}
