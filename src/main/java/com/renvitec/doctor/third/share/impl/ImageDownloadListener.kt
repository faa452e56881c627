package com.renvitec.doctor.third.share.impl

import com.renvitec.frame.toast.ToastHelper
import com.renvitec.net.download.DownloadListener
import com.renvitec.ui.utils.SavaPicture2GalleryUtil
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File

/**
 * 图片下载回调逻辑
 */
class ImageDownloadListener(
    private val shareDelegate: RealShareDelegateImpl,
    private val url: String,
    private val platform: SHARE_MEDIA
) : DownloadListener {

    override fun onError(key: String, e: Throwable) = super.onError(key, e)
    override fun onStart(key: String) = super.onStart(key)
    override fun onCancel(key: String) = super.onCancel(key)
    override fun onProgress(key: String, progress: Int, current: Long, total: Long, flag: Boolean) =
        super.onProgress(key, progress, current, total, flag)

    override fun onWaiting(key: String) = super.onWaiting(key)

    /**
     * Only success saves the image; every other state falls through to the default listener
     * behaviour and no share happens there.
     */
    override fun onSuccess(key: String, path: String) {
        super.onSuccess(key, path)
        //下载成功，保存到相册后继续分享
        SavaPicture2GalleryUtil.save(shareDelegate.activity, File(path))
        ToastHelper.showDefault("图片已保存")
        // Sharing runs after the save call returns, so the image is handed to the gallery before
        // the share starts.
        shareDelegate.shareWithoutImage(url, platform)
    }

    override fun onStateChanged(key: String, state: Int) = super.onStateChanged(key, state)

}
