/*
 * Maps between image or video file paths and media content Uris. The Uri check is plain string
 * work. getImageUri looks a path up in the external images table and inserts a row when it is not
 * there. getRealPathFromUri goes the other way and reads the data column for a given Uri.
 */
package com.renvitec.doctor.utils.file

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.renvitec.doctor.framework.BaseApplication
import java.io.File

object MediaUriUtils {
    fun isFileOrContentUri(path: String?): Boolean {
        return path != null && (path.startsWith("file://") || path.startsWith("content:"))
    }

    /**
     * ，从path文件中得到Uri，如果文件不在媒体store，就把它插入到store中，返回该文件对应的Uri
     * @param ctx 上下文对象
     * @param path 文件路径
     */
    fun getImageUri(ctx: Context, path: String): Uri? {
        // Matches rows whose DATA column equals path exactly and fetches only the ID.
        val cursor: Cursor? = ctx.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.ImageColumns._ID),
                MediaStore.Images.ImageColumns.DATA + "=? ", arrayOf(path), null
        )
        if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            val baseUri = "content://media/external/images/media"
            return Uri.withAppendedPath(Uri.parse(baseUri), "" + id)
        } else {
            // With no match, a row holding only DATA is inserted if the file exists on disk, and
            // the insert result is returned. A missing file gives null.
            return if (File(path).exists()) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, path)
                ctx.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } else {
                null
            }
        }
    }

    //Uri转路径
    fun getRealPathFromUri(selectedUri: Uri): String? {
        val proj = arrayOf(MediaStore.Video.Media.DATA)
        // Uses the application's content resolver, not a context passed in by the caller.
        val cursor = BaseApplication.getInstance().contentResolver.query(selectedUri, proj, null, null, null)
        cursor!!.moveToFirst()
        val columnIndex = cursor.getColumnIndex(proj[0])
        val title: String = cursor.getString(columnIndex)
        cursor.close()
        return title
    }
}
