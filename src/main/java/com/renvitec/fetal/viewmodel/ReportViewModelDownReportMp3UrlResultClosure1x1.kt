/*
 * Fetches the resource at mp3Url and copies it byte for byte into temMp3File. It reports success
 * as true, and reports any exception from the download or the write as false after logging it.
 */
package com.renvitec.fetal.viewmodel

import android.util.Log
import com.renvitec.net.core.DownLoadApi
import kotlinx.coroutines.CoroutineScope
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream

internal class ReportViewModelDownReportMp3UrlResultClosure1x1(
    private val mp3Url: String,
    private val temMp3File: File
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        var responseBody: ResponseBody? = null
        try {
            responseBody = DownLoadApi.download(mp3Url, "0")
        } catch (e: Exception) {
            Log.e("error", e.localizedMessage)
            return false
        }
        try {
            // Reaching this point means download returned without throwing. FileOutputStream
            // replaces any earlier contents of temMp3File, and use closes both streams on every
            // exit.
            responseBody!!.use { FileOutputStream(temMp3File).use { fos ->
                val bufferSize = 1024
                val buffer = ByteArray(bufferSize)
                var len = 0
                // The loop ends when read returns -1, and writing only len bytes keeps a partial
                // final buffer exact.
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
