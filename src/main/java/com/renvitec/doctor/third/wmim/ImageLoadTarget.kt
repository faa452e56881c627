/*
 * Glide target that receives the preview image at original size and saves it under im/history. If
 * an OSS entity is held, it queues the saved path for upload; otherwise it requests an OSS token.
 */
package com.renvitec.doctor.third.wmim

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.renvitec.doctor.util.common.FileUtils

class ImageLoadTarget(private val pluginToolbar: WmImSDKInitClosure9, private val toolView: View) : SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            // The path stays in pendingImageUrl when no OSS entity exists. It is cleared only
            // after being queued.
            pluginToolbar.pendingImageUrl = FileUtils.saveBitmap(toolView.context, "im/history", resource)
            if (pluginToolbar.ossEntity != null) {
                pluginToolbar.ossUploadManager!!.appendTask(arrayListOf(pluginToolbar.pendingImageUrl))
                pluginToolbar.pendingImageUrl = ""
            } else {
                pluginToolbar.feedbackViewModel!!.getAliOssToken()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
