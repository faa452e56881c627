/*
 * Stores the ad's imageUrl under sp_key_launch_ad; a null AdsInfo or a null imageUrl stores an
 * empty string instead.
 */
package com.renvitec.doctor.views.home

import com.renvitec.base.entity.AdsInfo
import com.renvitec.base.util.SpHelper

/**
 * getLaunchAd 请求成功后缓存开屏广告图片地址
 */
internal class HomeViewModelGetLaunchAdClosure2 internal constructor() : (AdsInfo?) -> Unit {
    override fun invoke(it: AdsInfo?) {
        SpHelper.getInstance().putString("sp_key_launch_ad", it?.imageUrl ?: "")
    }
}
