/*
 * Downloads the file at fhrUrl and streams its bytes into temFhrFile. It returns true when both
 * steps finish, and false, after logging the error, if either the request or the copy throws.
 */
package com.renvitec.fetal.viewmodel

import android.util.Log
import com.renvitec.net.core.DownLoadApi
import kotlinx.coroutines.CoroutineScope
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream

internal class ReportViewModelDownReportFhrUrlResultClosure1x1(
    private val fhrUrl: String,
    private val temFhrFile: File
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        var responseBody: ResponseBody? = null
        try {
            responseBody = DownLoadApi.download(fhrUrl, "0")
        } catch (e: Exception) {
            Log.e("error", e.localizedMessage)
            return false
        }
        try {
            // The !! holds because a failed download has already returned. The nested use calls
            // close both the body and the output stream, even when the copy throws.
            responseBody!!.use { FileOutputStream(temFhrFile).use { fos ->
                val bufferSize = 1024
                val buffer = ByteArray(bufferSize)
                var len = 0
                // Each pass reads up to 1024 bytes and writes only len of them, so a short last
                // chunk adds no stale bytes.
                while (responseBody.byteStream().read(buffer).also { len = it } != -1) {
                    fos.write(buffer, 0, len)
                }
            } }
        } catch (e: Exception) {
            Log.e("error", e.localizedMessage)
            return false
        }
        return true
    }
}
