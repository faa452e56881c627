/*
 * Copies an existing image file into the shared Pictures collection. On Android 10 and later it
 * inserts a MediaStore row and streams into it; on older versions it writes into the public
 * Pictures directory and asks the media scanner to index the file. A missing input, a null result
 * or any exception gives false.
 */
package com.renvitec.ui.utils

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * 把图片文件保存到系统相册（Pictures 目录），返回是否成功
 */
object SavaPicture2GalleryUtil {

    @JvmStatic
    fun save(context: Context?, file: File?): Boolean {
        if (context == null || file == null || !file.exists()) return false
        // Example: photo.png saved at millis 123456 becomes IMG_123456_photo.png, so repeated
        // saves of one file get different names.
        val name = "IMG_" + System.currentTimeMillis() + "_" + file.name
        // The extension check ignores case, and any name not ending in .png is labelled
        // image/jpeg.
        val mime = if (file.name.endsWith(".png", true)) "image/png" else "image/jpeg"
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    put(MediaStore.Images.Media.MIME_TYPE, mime)
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
                // use closes both streams. The elvis fires only when openOutputStream returns
                // null, since the byte count from copyTo is never null.
                resolver.openOutputStream(uri)?.use { out -> FileInputStream(file).use { it.copyTo(out) } } ?: return false
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                // If the directory still does not exist, opening dest throws, and the catch
                // returns false.
                dir.mkdirs()
                val dest = File(dir, name)
                FileInputStream(file).use { input -> FileOutputStream(dest).use { input.copyTo(it) } }
                // The scan asks the media scanner to index the new file so it appears in the media
                // store.
                android.media.MediaScannerConnection.scanFile(context, arrayOf(dest.absolutePath), arrayOf(mime), null)
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
