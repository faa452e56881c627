package com.renvitec.doctor.views.account.register

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.renvitec.base.router.handler.SchemeHandler

/**
 * /IdentificationVerify?title=&authStatus= (DoctorServiceUtils.navigateToIdentificationVerify): the
 * certification status page, which reads both values from the link it is opened with.
 */
class IdentificationVerifyRoute : SchemeHandler {
    override val path = "/IdentificationVerify"
    override fun handle(activity: Activity, uri: Uri) {
        // The whole link is passed as the intent's data, so the page reads title and authStatus
        // from it.
        activity.startActivity(Intent(activity, IdentificationVerifyActivity::class.java).setData(uri))
    }
}
