/*
 * Error handler for the launch-ad request: it blanks the cached ad image URL in preferences and
 * returns false.
 */
package com.renvitec.doctor.views.home

import com.renvitec.base.util.SpHelper
import com.renvitec.net.base.HttpInfo

/**
 * 清除缓存的广告图片
 */
internal object HomeActivityViewModelGetLaunchAdClosure : (HttpInfo) -> Boolean {
    override fun invoke(it: HttpInfo): Boolean {
        SpHelper.getInstance().putString("sp_key_launch_ad", "")
        return false
    }
}
