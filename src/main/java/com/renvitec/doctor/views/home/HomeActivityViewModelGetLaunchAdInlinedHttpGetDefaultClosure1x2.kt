package com.renvitec.doctor.views.home

import com.renvitec.base.entity.AdsInfo

class HomeActivityViewModelGetLaunchAdInlinedHttpGetDefaultClosure1x2 : (Any?) -> Unit {
    /**
     * The cast throws ClassCastException for any non-null value that is not an AdsInfo.
     */
    override fun invoke(data: Any?) {
        // only checks that the result is an AdsInfo
        data as AdsInfo?
    }
}
