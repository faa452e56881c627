/*
 * UrlRouter stores these under the lowercase path and matches them case-insensitively.
 */
package com.renvitec.base.router.handler

import android.app.Activity
import android.net.Uri

/**
 * 按路径处理 App 内链接 (wminner://host/path?...)
 */
interface SchemeHandler {
    val path: String

    fun handle(activity: Activity, uri: Uri)
}
