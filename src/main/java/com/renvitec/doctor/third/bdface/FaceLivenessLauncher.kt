package com.renvitec.doctor.third.bdface

import android.app.Activity

/**
 * Starts the liveness capture and holds the face-cloud credentials it signs in with (set by the
 * deployment; empty in this build).
 */
object FaceLivenessLauncher {
    const val API_KEY = ""
    const val SECRET_KEY = ""

    /**
     * The name and ID number are passed on as given. Either may be null here.
     */
    fun startLiveness(activity: Activity, name: String?, idNumber: String?) {
        WmFaceLivenessActivity.start(activity, name, idNumber)
    }
}
