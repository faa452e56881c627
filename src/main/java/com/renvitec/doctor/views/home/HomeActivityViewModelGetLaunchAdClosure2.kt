/*
 * Caches the launch ad's image URL in preferences under the key the error handler blanks; a null
 * ad or null URL stores an empty string.
 */
package com.renvitec.doctor.views.home

import com.renvitec.base.entity.AdsInfo
import com.renvitec.base.util.SpHelper

/**
 * 将AdsInfo的图片链接地址缓存起来
 */
internal object HomeActivityViewModelGetLaunchAdClosure2 : (AdsInfo?) -> Unit {
    override fun invoke(adsInfo: AdsInfo?) {
        val imgUrl: String = adsInfo?.imageUrl ?: ""
        SpHelper.getInstance().putString("sp_key_launch_ad", imgUrl)
    }
}
