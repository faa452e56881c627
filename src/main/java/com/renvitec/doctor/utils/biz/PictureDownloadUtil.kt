/*
 * Saves an image given as a URL or a base64 data string into the device gallery and reports the
 * outcome with a toast. savaImage2Local picks the path. URLs go through Glide into a file that
 * SavaPicture2GalleryUtil stores. Other strings are decoded to a Bitmap and written as a JPEG
 * under DCIM by save2Album. Both paths report through a (Boolean) -> Unit callback that
 * savaImage2Local wires to showSaveResult, while failures are only logged or toasted directly and
 * never invoke that callback.
 */
package com.renvitec.doctor.utils.biz

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.icu.text.SimpleDateFormat
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Base64

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.blankj.utilcode.util.Utils
import com.renvitec.frame.toast.ToastHelper
import com.renvitec.tools.log.XLog
import com.renvitec.ui.utils.SavaPicture2GalleryUtil

import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope

object PictureDownloadUtil {

    /**
     * 保存图片到相册
     * @param bmp          要保存的图片
     * @param jpegName     保存的文件名
     * @param downResult   保存结果回调：保存成功时回调 true
     */
    private fun save2Album(bmp: Bitmap, jpegName: String, downResult: (Boolean) -> Unit) {
        // 首先保存图片

        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), jpegName)
        // Declared outside try so finally can still close the stream when compress or flush
        // throws; the second close after a normal close is swallowed.
        var fout: FileOutputStream? = null
        try {
            fout = FileOutputStream(file)
            // Quality 100 is the highest JPEG setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout)
            fout.flush()
            fout.close()
            // The gallery broadcast and the success callback run in a coroutine on the dispatcher
            // Dispatchers.Main, after the stream is flushed and closed. On any exception, downResult is
            // never called, so no failure toast appears.
            GlobalScope.launch(Dispatchers.Main) {
                // 通知图库更新
                Utils.getApp().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
                downResult(true)
            }
        } catch (e: Exception) {
            XLog.e(e.message)
            e.printStackTrace()
        } finally {
            try {
                fout?.close()
            } catch (e: Exception) {
            }

        }
    }

    private fun showSaveResult(isSuccess: Boolean) {
        if (isSuccess)
            ToastHelper.showDefault("保存成功")
        else
            ToastHelper.showDefault("保存失败")
    }

    /**
     * 保存图片二级方法
     * @param image       网络图片路径 或者是 base64 图片数据
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun savaImage2Local(activity: AppCompatActivity, image: String) {
        // Any string starting with http, including https, counts as a URL; everything else is
        // treated as base64 data.
        if (image.startsWith("http")) {
            downloadImage(activity, image) { showSaveResult(it) }
        } else {
            saveBase64Image(image) { isSuccess -> showSaveResult(isSuccess) }
        }
    }

    /**
     * 保存Base64图片
     *
     * 文档内以base64 方式传递的 图片，调取系统接口进行保存
     * @param data       base64 图片数据
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun saveBase64Image(data: String, downResult: (Boolean) -> Unit) {
        try {
            // 建立截图内容
            val bitmap = decodeBase64(data)

            // android.icu SimpleDateFormat needs API 24, which is why this method and its caller
            // carry @RequiresApi(N); the file name is the current time formatted with this pattern
            // plus .jpg.
            val sdf = SimpleDateFormat("SXS_yyyyMMddHHmmss", Locale.getDefault())
            val date = Date()
            save2Album(bitmap, sdf.format(date) + ".jpg", downResult)
        } catch (e: Exception) {
            XLog.e(e.message)
            e.printStackTrace()
        }

    }

    /**
     * 通过 Glide 下载图片
     *
     * @param url 网络图片路径
     */
    fun downloadImage(context: Context, url: String, downResult: (Boolean) -> Unit) {

        // asFile downloads to a cached file instead of decoding a bitmap, and submit runs the
        // request without a view target, so the result arrives only through the listener.
        Glide.with(context).asFile().load(url).listener(DownloadListener2(context, downResult)).submit()
    }

    /**
     * 通知自定义的下载监听
     *
     * 回调接口中获取到了下载的文件
     */
    class DownloadListener2(
            private val context: Context,
            private val downResult: (Boolean) -> Unit
    ) : RequestListener<File> {

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
            ToastHelper.showDefault("下载失败")
            // Returning false lets Glide continue its normal failure handling; downResult is not
            // called here.
            return false
        }

        override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource,
                                     isFirstResource: Boolean): Boolean {
            SavaPicture2GalleryUtil.save(context, resource)
            downResult(true)
            return false
        }
    }

    /**
     * 将base64字符转为bitmap
     *
     * @param data base64
     */
    fun decodeBase64(data: String): Bitmap {
        // Keeps the second comma-separated piece, so a data URI such as data:image/png;base64,AAAA
        // yields AAAA; with no comma the index throws, and saveBase64Image logs it. Flag 0 is
        // Base64.DEFAULT.
        val bytes = Base64.decode(data.split(",".toRegex()).toTypedArray()[1], 0)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
