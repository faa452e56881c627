/*
 * For HTTP error code 40400, starts EmptyActivity from the top activity with the logout action,
 * and returns true so the error counts as handled.
 */
package com.renvitec.doctor.framework

import com.renvitec.doctor.views.EmptyActivity
import com.renvitec.net.base.HttpRequest
import com.renvitec.net.listener.HttpInterceptor

class LogoutOn40400Handler : HttpInterceptor {
    override val errorCode: Int
        get() = 40400

    override fun intercept(httpCallSimpleWrapper: HttpRequest): Boolean {
        EmptyActivity.start(
            ActivityStack.getInstance().topActivity,
            "action_logout"
        )
        return true
    }
}
