/*
 * Error hook for the launch-ad request: it writes an empty string under sp_key_launch_ad through
 * SpHelper, then returns false.
 */
package com.renvitec.doctor.views.home

import com.renvitec.base.util.SpHelper
import com.renvitec.net.base.HttpInfo

/**
 * getLaunchAd 请求出错时清空缓存的开屏广告图片
 */
internal class HomeViewModelGetLaunchAdClosure internal constructor() : (HttpInfo) -> Boolean {
    override fun invoke(it: HttpInfo): Boolean {
        SpHelper.getInstance().putString("sp_key_launch_ad", "")
        return false
    }
}
