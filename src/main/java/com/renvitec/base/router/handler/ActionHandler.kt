package com.renvitec.base.router.handler

import android.app.Activity
import android.net.Uri

/**
 * 按协议处理链接 (tel:, mailto:, market:, wmap: ...)
 */
interface ActionHandler {
    val scheme: String

    fun handle(activity: Activity, uri: Uri)
}
