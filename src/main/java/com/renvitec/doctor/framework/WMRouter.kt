package com.renvitec.doctor.framework

/**
 * App-wide web routing state: the User-Agent the web pages send (AppUtils.refreshWebUserAgent
 * sets it, logout clears it).
 */
object WMRouter {
    @JvmStatic
    var webUA: String? = null
}
