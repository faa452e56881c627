/*
 * Byte-oriented download helpers. httpDownloadWithByte launches downloadWithByte in a new
 * MainScope, which hands the key, url, starting length and listener to RealDownLoadWithByte.
 * Cancelling by key goes to DownLoadManager. httpGetFileAsync fetches a url as a raw stream inside
 * the scope it is given.
 */
package com.renvitec.net

import android.util.Log
import com.renvitec.net.core.DownLoadApi
import com.renvitec.net.download.DownLoadListener2
import com.renvitec.net.download.DownLoadManager
import com.renvitec.net.download.core.RealDownLoadWithByte
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.http.Url
import java.io.InputStream

fun cancelDownloadWithByte(key: String) {
    DownLoadManager.cancel(key)
}

fun httpDownloadWithByte(
    key: String,
    @Url url: String,
    currentLength: Int = 0,
    loadListener: DownLoadListener2
) {
    MainScope().launch {
        downloadWithByte(key, url, currentLength, loadListener)
    }
}

suspend fun downloadWithByte(
    key: String,
    @Url url: String, currentLength: Int = 0,
    loadListener: DownLoadListener2
) {
    RealDownLoadWithByte.startDownLoadWithByte(key, url, currentLength, loadListener)
}

fun httpGetFileAsync(coroutineScope: CoroutineScope, url: String): Deferred<InputStream?> {
    return coroutineScope.async {
        try {
            // The range string starts at byte 0, asking for the body from its start. Any exception
            // is logged and the Deferred completes with null instead of failing, so callers must
            // check for null.
            DownLoadApi.download(url, "bytes=0-").byteStream()
        } catch (e: Exception) {
            Log.e("error", e.localizedMessage ?: e.toString())
            null
        }
    }
}
