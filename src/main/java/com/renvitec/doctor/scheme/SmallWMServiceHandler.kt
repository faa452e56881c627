/*
 * Handles /SmallWMService by starting the customer service flow over the top activity, with null
 * as the second argument and the URI ignored.
 */
package com.renvitec.doctor.scheme

import android.app.Activity
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.renvitec.base.router.handler.SchemeHandler
import com.renvitec.doctor.mvvm.app.PageInterceptor

class SmallWMServiceHandler : SchemeHandler {
    override val path = "/SmallWMService"
    override fun handle(activity: Activity, uri: Uri) {
        PageInterceptor.callCustomerService(ActivityUtils.getTopActivity(), null)
    }
}
