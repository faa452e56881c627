/*
 * Opens PictureSelector's gallery or camera for images, videos or both, and adds optional UCrop
 * cropping, Luban compression and Glide thumbnail loading. Gallery entry points pass through
 * launchForResult or launchForResultCode into createPictureModel, which builds one configured
 * PictureSelectionModel. Results come back either through ResultCallbackAdapter to the caller's
 * SelectCallback, or through the Activity's result delivery under a request code. Camera entry
 * points build their own smaller model and skip the gallery settings. GlideImageEngine is one
 * shared lazily created instance; the compress, crop and edit helpers are created anew on each
 * launch.
 */
package com.renvitec.picture_selector

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.language.LanguageConfig
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.R
import com.renvitec.picture_selector.utils.context.ContextValidator
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import top.zibin.luban.OnRenameListener

/**
 * 照片选择、摄像、编辑、裁剪 公共封装
 */
object PictureSelectHelper {

    /**
     * Caller-facing result contract: only onResult must be implemented, because onCancel has an
     * empty default body; through ResultCallbackAdapter, onResult never receives null.
     */
    interface SelectCallback {
        fun onCancel() {}

        fun onResult(result: ArrayList<LocalMedia>)
    }


    /**
     * Circle crop turns on the dimmed circular layer and turns off free-style cropping, the crop
     * frame and the grid; rectangular crop gets the reverse. The fragment and isUseCrop parameters
     * do not affect the options. Without explicit ratios, -1 by -1 is passed to withAspectRatio
     * unchanged.
     */
    private fun createCropOptions(fragment: Fragment, isUseCrop: Boolean, isCircleCrop: Boolean, scaleW: Int = -1, scaleH: Int = -1): UCrop.Options {
        val options = UCrop.Options()
        options.setCircleDimmedLayer(isCircleCrop)
        options.withAspectRatio(scaleW, scaleH)
        options.setFreeStyleCropEnabled(!isCircleCrop)
        options.setShowCropFrame(!isCircleCrop)
        options.setShowCropGrid(!isCircleCrop)
        return options
    }

    private fun createPictureModel(
        activity: Activity?,
        mimeType: Int,
        selectedList: List<LocalMedia>?,
        maxNum: Int,
        videoMaxSecond: Int,
        isUseCrop: Boolean,
        isCircleCrop: Boolean,
        scaleW: Int,
        scaleH: Int,
        displayCamera: Boolean = true
    ): PictureSelectionModel {
        // The same maxNum caps both images and videos. Image-only mode requires at least one pick,
        // while other modes allow zero. Selection mode follows maxNum: 1 gives SINGLE and 9 gives
        // MULTIPLE.
        val pictureSelectionModel = PictureSelector.create(activity)
            .openGallery(mimeType)
            .setVideoPlayerEngine(null)
            .setLanguage(LanguageConfig.CHINESE)
            .setSelectedData(selectedList)
            .setCompressEngine(LubanCompressEngine())
            .setImageEngine(GlideImageEngine.getInstance())
            .setMaxSelectNum(maxNum)
            .setMaxVideoSelectNum(maxNum)
            .isWithSelectVideoImage(true)
            .isDisplayCamera(displayCamera)
            .setMinSelectNum(if (mimeType == SelectMimeType.ofImage()) 1 else 0)
            .setRecordVideoMaxSecond(videoMaxSecond)
            .setRecordVideoMinSecond(1)
            .isEmptyResultReturn(false)
            .setSelectionMode(if (maxNum > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)

        // The edit hook is attached only for non-circle flows, because EditInterceptor always
        // opens rectangular crop options.
        if (!isCircleCrop) {
            pictureSelectionModel.setEditMediaInterceptListener(EditInterceptor(activity))
        }

        // Without a crop engine the selector returns the picked media uncropped, so isUseCrop
        // alone decides whether cropping happens.
        if (isUseCrop) {
            pictureSelectionModel.setCropEngine(UCropEngine(isUseCrop, isCircleCrop, scaleW, scaleH))
        }

        return pictureSelectionModel
    }

    /**
     * Delivers the outcome to callBack through ResultCallbackAdapter, so a null result list
     * reaches the caller as an empty list.
     */
    private fun launchForResult(
        activity: Activity?,
        mimeType: Int,
        maxNum: Int,
        selectedList: List<LocalMedia>?,
        isUseCrop: Boolean,
        scaleW: Int,
        scaleH: Int,
        isCircleCrop: Boolean,
        videoMaxSecond: Int,
        callBack: SelectCallback,
        displayCamera: Boolean = true
    ) {
        createPictureModel(activity, mimeType, selectedList, maxNum, videoMaxSecond, isUseCrop, isCircleCrop, scaleW, scaleH, displayCamera)
            .forResult(ResultCallbackAdapter(callBack))
    }

    /**
     * Sends no callback; the selection comes back through the launching Activity's result
     * handling, matched by requestCode.
     */
    private fun launchForResultCode(
        activity: Activity?,
        mimeType: Int,
        maxNum: Int,
        selectedList: List<LocalMedia>?,
        isUseCrop: Boolean,
        scaleW: Int,
        scaleH: Int,
        isCircleCrop: Boolean,
        videoMaxSecond: Int,
        requestCode: Int,
        displayCamera: Boolean = true
    ) {
        createPictureModel(activity, mimeType, selectedList, maxNum, videoMaxSecond, isUseCrop, isCircleCrop, scaleW, scaleH, displayCamera)
            .forResult(requestCode)
    }

    /**
     * 拍照（图片）
     */
    fun openCameraImage(activity: Activity?, callBack: SelectCallback) {
        // The 0 by 0 ratio has no effect here because cropping is disabled.
        openCameraImageCrop(activity, false, false, 0, 0, callBack)
    }

    /**
     * 拍照（图片）带裁剪
     */
    fun openCameraImageCrop(activity: Activity?, isUseCrop: Boolean, isCircleCrop: Boolean, scaleW: Int, scaleH: Int, callBack: SelectCallback) {
        // Unlike the gallery path, this sets only compression and an optional crop engine, with no
        // language, image engine or preselected data.
        val pictureSelectionModel = PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(LubanCompressEngine())

        if (isUseCrop) {
            pictureSelectionModel.setCropEngine(UCropEngine(isUseCrop, isCircleCrop, scaleW, scaleH))
        }
        pictureSelectionModel.forResult(ResultCallbackAdapter(callBack))
    }

    /**
     * 录制（视频）
     */
    fun openCameraVideo(activity: Activity?, videoMaxSecond: Int, callBack: SelectCallback) {
        // No compression engine is set for video; recordings shorter than 1 second or longer than
        // videoMaxSecond are limited by the recorder settings.
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofVideo())
            .setRecordVideoMaxSecond(videoMaxSecond)
            .setRecordVideoMinSecond(1)
            .forResult(ResultCallbackAdapter(callBack))
    }

    /**
     * 相册多选（图片）
     */
    fun openImageGallery(activity: Activity?, maxNum: Int, selectedList: List<LocalMedia>?, callBack: SelectCallback) {
        openImageGalleryCrop(activity, maxNum, selectedList, false, 0, 0, false, callBack)
    }

    /**
     * 相册多选（图片）带裁剪
     */
    fun openImageGalleryCrop(activity: Activity?, maxNum: Int, selectedList: List<LocalMedia>?, isUseCrop: Boolean, scaleW: Int, scaleH: Int, isCircleCrop: Boolean, callBack: SelectCallback) {
        // videoMaxSecond is 0 because image-only mode never records video.
        launchForResult(activity, SelectMimeType.ofImage(), maxNum, selectedList, isUseCrop, scaleW, scaleH, isCircleCrop, 0, callBack)
    }

    /**
     * 相册单选（图片）
     */
    fun openSingleImage(activity: Activity?, callBack: SelectCallback) {
        // maxNum 1 selects SINGLE mode; image-only mode also sets the minimum to 1, so the user
        // must pick exactly one image.
        openImageGalleryCrop(activity, 1, ArrayList(), false, 0, 0, false, callBack)
    }

    /**
     * 相册多选（混传）
     */
    fun openAllMedia(activity: Activity?, maxNum: Int, selectedList: List<LocalMedia>?, videoMaxSecond: Int, callBack: SelectCallback, displayCamera: Boolean = true) {
        // Mixed media with cropping forced off, so no crop engine is attached; the edit hook is
        // still set because circle crop is false.
        launchForResult(activity, SelectMimeType.ofAll(), maxNum, selectedList, false, 0, 0, false, videoMaxSecond, callBack, displayCamera)
    }

    /**
     * 相册多选（混传）带裁剪
     */
    fun openAllMediaCrop(activity: Activity?, maxNum: Int, selectedList: List<LocalMedia>?, isUseCrop: Boolean, scaleW: Int, scaleH: Int, isCircleCrop: Boolean, videoMaxSecond: Int, callBack: SelectCallback, displayCamera: Boolean = true) {
        launchForResult(activity, SelectMimeType.ofAll(), maxNum, selectedList, isUseCrop, scaleW, scaleH, isCircleCrop, videoMaxSecond, callBack, displayCamera)
    }

    /**
     * 相册多选（混传）通过 Activity 回调接收
     */
    fun openAllForRequestCode(activity: Activity?, maxNum: Int, selectedList: List<LocalMedia>?, videoMaxSecond: Int, requestCode: Int = -1, displayCamera: Boolean = true) {
        // Uses -1 as the request code unless the caller gives one; the caller's Activity must
        // handle the result under that code.
        launchForResultCode(activity, SelectMimeType.ofAll(), maxNum, selectedList, false, 0, 0, false, videoMaxSecond, requestCode, displayCamera)
    }

    // 图片裁剪引擎
    class UCropEngine(private val isUseCrop: Boolean, private val isCircleCrop: Boolean, private val scaleW: Int, private val scaleH: Int) : CropFileEngine {

        /**
         * Both URIs must be non-null, since !! throws otherwise. dataSource carries the list of
         * items for a multi-item crop session, and the crop result returns to the fragment under
         * requestCode.
         */
        override fun onStartCrop(fragment: Fragment, srcUri: Uri?, destinationUri: Uri?, dataSource: ArrayList<String?>, requestCode: Int) {
            val options = createCropOptions(fragment, isUseCrop, isCircleCrop, scaleW, scaleH)
            val uCrop = UCrop.of(srcUri!!, destinationUri!!, dataSource)
            uCrop.withOptions(options)
            uCrop.setImageEngine(UCropImageLoader())
            uCrop.start(fragment.requireActivity(), fragment, requestCode)
        }

        /**
         * UCrop内部加载图片
         */
        class UCropImageLoader : UCropImageEngine {
            /**
             * Invalid contexts are skipped so no Glide request starts; the preview decodes at 180
             * by 180 pixels.
             */
            override fun loadImage(context: Context, url: String, imageView: ImageView) {
                if (!ContextValidator.isValid(context)) {
                    return
                }
                Glide.with(context).load(url).override(180, 180).into(imageView)
            }

            override fun loadImage(context: Context, url: Uri, maxWidth: Int, maxHeight: Int, call: UCropImageEngine.OnCallbackListener<Bitmap>) {
                // 不加载
            }
        }
    }

    /**
     * Stateless Glide adapter for the selector's image slots; the private constructor makes
     * getInstance the only way to obtain it.
     */
    class GlideImageEngine private constructor() : ImageEngine {

        companion object {
            private var instance: GlideImageEngine? = null

            /**
             * 获取 Glide 图片引擎单例
             */
            fun getInstance(): GlideImageEngine? {
                // The outer check avoids locking once the instance exists; the inner check stops
                // two threads that both passed the outer check from each creating one.
                if (instance == null) {
                    synchronized(GlideImageEngine::class.java) {
                        if (instance == null) {
                            instance = GlideImageEngine()
                        }
                    }
                }
                return instance
            }
        }

        /**
         * 加载图片
         *
         * @param context   上下文
         * @param url       资源url
         * @param imageView 图片承载控件
         */
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            // Returns without loading when ActivityCompatHelper rejects the context, so no Glide
            // request is tied to it.
            if (!ActivityCompatHelper.assertValidRequest(context)) {
                return
            }
            Glide.with(context)
                .load(url)
                .into(imageView)
        }

        /**
         * 按最大宽高加载图片
         *
         * @param context
         * 页面上下文context
         * @param url
         * 图片地址
         * @param imageView
         * 加载显示图片控件
         */
        override fun loadImage(
            context: Context?,
            imageView: ImageView?,
            url: String?,
            maxWidth: Int,
            maxHeight: Int
        ) {
            if (!ActivityCompatHelper.assertValidRequest(context)) {
                return
            }

            // After the validity check, context and imageView must still be non-null, because !!
            // throws on null. The image is decoded at most maxWidth by maxHeight.
            Glide.with(context!!)
                .load(url)
                .override(maxWidth, maxHeight)
                .into(imageView!!)
        }

        /**
         * 加载相册目录封面
         *
         * @param context   上下文
         * @param url       图片路径
         * @param imageView 承载图片ImageView
         */
        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            if (!ActivityCompatHelper.assertValidRequest(context)) {
                return
            }
            // Decodes as a bitmap at 180 by 180. sizeMultiplier 0.5 halves that target to 90 by
            // 90, and the result is then center-cropped with 8-pixel rounded corners.
            Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(CenterCrop(), RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView)
        }

        /**
         * 加载列表图片
         *
         * @param context   上下文
         * @param url       资源url
         * @param imageView 承载图片ImageView
         */
        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            if (!ActivityCompatHelper.assertValidRequest(context)) {
                return
            }
            // Grid cells decode at 200 by 200 and are center-cropped to fill the cell, with the
            // library placeholder shown while loading.
            Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView)
        }

        /**
         * 暂停Glide加载
         */
        override fun pauseRequests(context: Context?) {
            // A null context is ignored, so pausing or resuming without a page does nothing.
            if (context != null) {
                Glide.with(context).pauseRequests()
            }
        }

        /**
         * 恢复Glide加载
         */
        override fun resumeRequests(context: Context?) {
            if (context != null) {
                Glide.with(context).resumeRequests()
            }
        }
    }

    /**
     * 图片压缩
     */
    private class LubanCompressEngine : CompressFileEngine {
        /**
         * Luban compresses each source and leaves files smaller than 100 KB untouched. Every
         * output is renamed by CompressRenamer, and each per-file outcome is reported to call
         * through CompressListener.
         */
        override fun onStartCompress(context: Context?, source: ArrayList<Uri?>?, call: OnKeyValueResultCallbackListener?) {
            Luban.with(context).load(source).ignoreBy(100).setRenameListener(CompressRenamer()).setCompressListener(CompressListener(call)).launch()
        }

        class CompressListener(private val listener: OnKeyValueResultCallbackListener?) : OnNewCompressListener {
            override fun onStart() {}
            /**
             * Maps the source to the compressed file's absolute path, so the selector can pair
             * each input with its output.
             */
            override fun onSuccess(source: String?, compressFile: File) {
                listener?.onCallback(source, compressFile.absolutePath)
            }

            /**
             * A failed item is reported with a null path, so the selector learns that this source
             * has no compressed file.
             */
            override fun onError(source: String, e: Throwable) {
                listener?.onCallback(source, null)
            }
        }

        class CompressRenamer : OnRenameListener {
            /**
             * Keeps the source extension from the last dot: "/a/photo.png" gives ".png", and
             * "/a/photo" gives ".jpg". The new base name comes from DateUtils.getCreateFileName
             * with the CMP_ prefix.
             */
            override fun rename(filePath: String): String {
                var extension: String
                val i = filePath.lastIndexOf(".")
                extension = if (i != -1) {
                    filePath.substring(i)
                } else {
                    ".jpg"
                }
                return DateUtils.getCreateFileName("CMP_").toString() + extension
            }
        }
    }

    /**
     * Bridges the library's listener to SelectCallback. A null result becomes an empty list, so
     * callers never need a null check.
     */
    class ResultCallbackAdapter(var callBack: com.renvitec.picture_selector.PictureSelectHelper.SelectCallback) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            callBack.onResult(result ?: ArrayList())
        }

        override fun onCancel() {
            callBack.onCancel()
        }
    }

    /**
     * 自定义编辑
     */
    class EditInterceptor(private val activity: Activity?) : OnMediaEditInterceptListener {
        override fun onStartMediaEdit(fragment: Fragment?, currentLocalMedia: LocalMedia?, requestCode: Int) {
            currentLocalMedia ?: return
            currentLocalMedia.availablePath
            val currentEditPath = currentLocalMedia.availablePath

            val uCrop = UCrop.of(
                if (PictureMimeType.isContent(currentEditPath)) Uri.parse(currentEditPath) else Uri.fromFile(File(currentEditPath)),
                Uri.fromFile(File(activity?.externalCacheDir, DateUtils.getCreateFileName("CROP_") + ".jpeg"))
            )
            val options = createCropOptions(fragment!!, true, false)
            options.setHideBottomControls(false)
            uCrop.withOptions(options)
            uCrop.startEdit(fragment.requireActivity(), fragment, requestCode)
        }
    }
}
