/*
 * Launch task that starts the TIM SDK and then connects this app's picture selector to
 * TPictureSelectUtil. When the TIM UI kit asks for photos, PictureSelectHelper's gallery opens and
 * its picks return to the kit as SelectPhotoResult lists. It depends on WmImInitTask and returns
 * true from runOnMainThread.
 */
package com.renvitec.doctor.task.startup

import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.third.tim.TimSdkManager
import com.renvitec.frame.launchstarter.callback.LaunchTask
import com.renvitec.picture_selector.PictureSelectHelper
import com.tencent.qcloud.tim.uikit.TPictureSelectUtil

class PictureSelectInitTask : LaunchTask() {
    override fun runOnMainThread(): Boolean {
        return true
    }

    override fun run() {
        TimSdkManager.initSdk(BaseApplication.getInstance())
        // The lambda hands the kit's result callback to pickPhotos.
        TPictureSelectUtil.getInstance().setCallBack { callBack -> pickPhotos(callBack) }
    }

    override fun dependencies(): List<Class<out LaunchTask?>> {
        return listOf(WmImInitTask::class.java)
    }

    companion object {
        private fun pickPhotos(callBack: TPictureSelectUtil.OnResultCallBack) {
            // The gallery opens on the activity at the top of ActivityStack, with an empty list as
            // the third argument.
            PictureSelectHelper.openImageGallery(ActivityStack.getInstance().topActivity, 9,
                    ArrayList(),
                    object : PictureSelectHelper.SelectCallback {
                        override fun onCancel() {
                            // A cancelled pick is passed straight back to the kit.
                            callBack.onCancel()
                        }

                        override fun onResult(result: ArrayList<LocalMedia>) {
                            val selectPhotoResultList = ArrayList<TPictureSelectUtil.SelectPhotoResult>()
                            for (media in result) {
                                val selectPhotoResult = TPictureSelectUtil.SelectPhotoResult()
                                // A compressed item yields compressPath, otherwise the original
                                // path.
                                selectPhotoResult.url = if (media.isCompressed) media.compressPath else media.path
                                // Type code "1" marks video and "2" marks anything else, so a JPEG
                                // becomes "2".
                                selectPhotoResult.mimeType = if (PictureMimeType.isHasVideo(media.mimeType)) "1" else "2"
                                selectPhotoResultList.add(selectPhotoResult)
                            }
                            callBack.callBack(selectPhotoResultList)
                        }
                    })
        }
    }
}
