/*
 * Builds an ARouter navigation to the web container route and passes the URL and the header type
 * as string extras under the keys declared here.
 */
package com.renvitec.base.router

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 打开 App 的网页容器 (路由 /web/WMWebActivity)
 */
object WebLauncher {

    const val PATH = "/web/WMWebActivity"
    const val KEY_URL = "bundle_key_url"
    const val KEY_HEADER_TYPE = "webHeaderType"

    @JvmStatic
    fun open(url: String?, webHeaderType: String?) {
        ARouter.getInstance().build(PATH)
            .withString(KEY_URL, url)
            .withString(KEY_HEADER_TYPE, webHeaderType)
            .navigation()
    }
}
