/*
 * Permission callback that branches the image share: on grant it downloads url into
 * directory/fileName and lets ImageDownloadListener save and share. On denial it skips the
 * download and shares the url at once.
 */
package com.renvitec.doctor.third.share.impl

import com.hjq.permissions.OnPermissionCallback
import com.renvitec.net.httpDownload
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File

/**
 * 权限回调：授权后下载图片，拒绝则直接分享
 */
internal class PermissionDownloadCallback(
    private val url: String,
    private val directory: File,
    private val fileName: String,
    private val shareDelegate: RealShareDelegateImpl,
    private val platform: SHARE_MEDIA
) : OnPermissionCallback {

    override fun onDenied(permissions: List<String>?, never: Boolean) {
        shareDelegate.shareImage(url, platform)
    }

    /**
     * The url serves as both download key and source. The all flag is ignored, so a partial grant
     * also downloads.
     */
    override fun onGranted(permissions: List<String>?, all: Boolean) {
        httpDownload(
            url,
            url,
            directory.absolutePath,
            fileName,
            false,
            ImageDownloadListener(shareDelegate, url, platform)
        )
    }
}
