/*
 * Handles /PersonalInfo by opening the personal info page over the current top activity, passing
 * false and ignoring the incoming URI.
 */
package com.renvitec.doctor.scheme

import android.app.Activity
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.renvitec.base.router.handler.SchemeHandler
import com.renvitec.doctor.mvvm.app.PageInterceptor

class PersonalInfoHandler : SchemeHandler {
    override val path = "/PersonalInfo"
    override fun handle(activity: Activity, uri: Uri) {
        PageInterceptor.openPersonInfo(ActivityUtils.getTopActivity(), false)
    }
}
