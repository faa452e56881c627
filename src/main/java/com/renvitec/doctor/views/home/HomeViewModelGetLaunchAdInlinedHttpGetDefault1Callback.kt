/*
 * Casts the result to AdsInfo? and discards it; null passes, and any other type throws
 * ClassCastException.
 */
package com.renvitec.doctor.views.home

import com.renvitec.base.entity.AdsInfo

/**
 * getLaunchAd 中把请求结果转换为 AdsInfo
 */
class HomeViewModelGetLaunchAdInlinedHttpGetDefault1Callback : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        it as AdsInfo?
    }
}
