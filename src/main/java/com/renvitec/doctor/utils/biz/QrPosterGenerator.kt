/*
 * Builds a doctor's QR share poster in stages. createQrPoster downloads the avatar and QR images
 * through Glide on an IO thread. composeAndSave then decodes them, renders the card via
 * DoctorCardUtils, saves it to the gallery and posts the image path to onSuccess on the main
 * thread. downloadImages emits a two-slot file array, avatar at 0 and QR at 1, which
 * composeAndSave reads by position, and decodeBitmap turns each slot into a bitmap with a
 * default-avatar fallback.
 */
package com.renvitec.doctor.utils.biz

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.renvitec.doctor.R
import com.renvitec.ui.utils.SavaPicture2GalleryUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

/**
 * 二维码海报生成
 */
class QrPosterGenerator(private val mContext: Context) {

    companion object {
        const val QR_SIZE = 168
    }

    /**
     * Opens the file at source and decodes it. An empty path, a missing file or a failed decode
     * falls back to the ic_head_default resource, for the QR slot as well as the avatar. The
     * stream is closed once the drawable has read it.
     */
    private fun decodeBitmap(source: String): Bitmap? {
        var fInput: InputStream? = null
        try {
            if (!TextUtils.isEmpty(source)) {
                fInput = FileInputStream(File(source))
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        var bitmap: Bitmap? = null
        if (fInput != null) {
            bitmap = BitmapDrawable(mContext.resources, fInput).bitmap

            try {
                fInput!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(mContext.resources, R.mipmap.ic_head_default)
        }
        return bitmap
    }

    @SuppressLint("CheckResult")
    fun createQrPoster(
        header: String?,
        qrcode: String?,
        doctorName: String?,
        departmentName: String?,
        hospitalName: String?,
        professionTitleName: String?,
        scanTipContent: String?,
        onSuccess: ((String) -> Unit)? = null
    ) {
        // Downloads on one scheduler and composes on another. A download error is only logged
        // here, so no poster is made.
        Flowable.create<Array<File?>>(
            { emitter ->
                downloadImages(header, qrcode, emitter)
            },
            BackpressureStrategy.BUFFER
        ).subscribeOn(
            Schedulers.io()
        ).observeOn(
            Schedulers.newThread()
        ).subscribe(
            { files ->
                composeAndSave(
                    doctorName, departmentName, hospitalName,
                    professionTitleName,
                    scanTipContent,
                    onSuccess,
                    files
                )
            },
            { e ->
                e.printStackTrace()
            }
        )
    }

    private fun downloadImages(
        header: String?,
        qrcode: String?,
        emitter: FlowableEmitter<Array<File?>>
    ) {
        // Glide's get() blocks until the download ends, which is why this runs on the IO
        // scheduler; Int.MIN_VALUE for both sizes is Glide's original-size value. A blank URL
        // leaves its slot null. Any exception is replaced by a generic download-failed error, so
        // createQrPoster only logs it.
        try {
            val files = arrayOfNulls<File>(2)
            if (!TextUtils.isEmpty(header)) {
                files[0] = Glide.with(mContext)
                    .download(header ?: "")
                    .submit(
                        Int.MIN_VALUE,
                        Int.MIN_VALUE
                    )
                    .get()
            }
            if (!TextUtils.isEmpty(qrcode)) {
                files[1] = Glide.with(mContext).download(
                    qrcode ?: ""
                )
                    .submit(
                        Int.MIN_VALUE,
                        Int.MIN_VALUE
                    )
                    .get()
            }
            emitter.onNext(files)
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(Throwable("文件下载失败"))
        }
    }

    private fun composeAndSave(
        doctorName: String?,
        departmentName: String?,
        hospitalName: String?,
        professionTitleName: String?,
        scanTipContent: String?,
        onSuccess: ((String) -> Unit)?,
        files: Array<File?>?
    ) {

        // Only a two-slot array is handled; anything else ends without a poster or callback.
        if (files == null) return
        if (files.size < 2) return

        // A null slot becomes an empty path, which decodeBitmap turns into the default image.
        val headPath = if (files[0] == null) "" else files[0]!!.absolutePath
        val head = decodeBitmap(headPath)
        val qrcodePath = if (files[1] == null) "" else files[1]!!.absolutePath
        val qrcode = decodeBitmap(qrcodePath)
        val picPath = DoctorCardUtils.createShareCard(
            mContext,
            qrcode,
            head,
            doctorName,
            departmentName,
            hospitalName,
            professionTitleName,
            scanTipContent
        )
        // Both bitmaps are recycled once the card has been rendered, so they must not be used
        // after this point.
        head!!.recycle()
        qrcode!!.recycle()
        SavaPicture2GalleryUtil.save(mContext, File(picPath))

        // Skips the callback when mContext is no longer a live activity; the poster has already
        // been saved by then.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(mContext)) {
            return
        }
        // This method runs on a new-thread scheduler, so the callback is posted to the main
        // looper.
        Handler(Looper.getMainLooper()).post {
            notifyResult(onSuccess, picPath)
        }
    }

    private fun notifyResult(
        onSuccess: ((String) -> Unit)?,
        imagePath: String
    ) {
        onSuccess?.invoke(imagePath)
    }
}
