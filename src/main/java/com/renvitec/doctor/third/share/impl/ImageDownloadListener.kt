/*
 * Download listener that, once an image has been fetched, saves the file to the gallery, shows a
 * toast and then passes the original url back to the delegate's shareImage for the chosen
 * platform. Every other event only forwards to the interface's default behaviour, so an error,
 * cancel or removal starts no share from here.
 */
package com.renvitec.doctor.third.share.impl

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.download.DefaultDownLoadListener
import com.renvitec.ui.utils.SavaPicture2GalleryUtil
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File

/**
 * 图片下载回调逻辑
 */
internal class ImageDownloadListener(
    private val shareDelegate: RealShareDelegateImpl,
    private val url: String,
    private val platform: SHARE_MEDIA
) : DefaultDownLoadListener {

    override fun onError(key: String, throwable: Throwable) = super.onError(key, throwable)
    override fun onStart(key: String) = super.onStart(key)
    override fun onCancel(key: String) = super.onCancel(key)
    override fun onProgressChanged(key: String, progress: Int, currentLength: Long, fileLength: Long, done: Boolean) =
        super.onProgressChanged(key, progress, currentLength, fileLength, done)

    override fun onSuccess(key: String, path: String) {
        super.onSuccess(key, path)
        //下载成功，保存到相册后继续分享
        SavaPicture2GalleryUtil.save(shareDelegate.activity, File(path))
        ToastHelper.showDefault("图片已保存")
        // Shares by the remote url, not the local path, and only after the save and toast have
        // run.
        shareDelegate.shareImage(url, platform)
    }

    override fun onRemove(key: String) = super.onRemove(key)

}
