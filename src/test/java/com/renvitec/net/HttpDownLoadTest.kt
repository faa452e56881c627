/*
 * Exercises httpDownload and httpDownloadWithByte against files registered in NetRoutes.FILES and
 * served by the local backend. A fixed-seed 300,000-byte payload lets each result be compared byte
 * for byte. Recorder cancels its own download once progress reaches pauseAt. A second download
 * under the same key must then resume from the length that getDownloadProgress saved, sending a
 * Range header that starts there and reporting progress no lower than where it stopped.
 */
package com.renvitec.net

import backend.NetRoutes
import com.renvitec.net.NetTestSupport.await
import com.renvitec.net.NetTestSupport.backend
import com.renvitec.net.NetTestSupport.url
import com.renvitec.net.download.DefaultDownLoadListener
import com.renvitec.net.download.DownLoadListener2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import kotlin.random.Random
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import android.app.Application
import org.junit.Test
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpDownLoadTest {

    private val bytes = Random(7).nextBytes(300_000)

    /**
     * pauseAt defaults to 101, which is above any percentage, so a default Recorder never cancels.
     * The cancelled flag keeps it from cancelling again while progress events that are already on
     * their way still arrive.
     */
    private class Recorder(val pauseAt: Int = 101) : DefaultDownLoadListener {
        @Volatile var success: String? = null
        @Volatile var cancelled = false
        val progress = mutableListOf<Int>()

        override fun onProgress(key: String, progress: Int) {
            this.progress += progress
            if (progress >= pauseAt && !cancelled) cancelDownload(key)
        }

        override fun onCancel(key: String) {
            cancelled = true
        }

        override fun onSuccess(key: String, path: String) {
            success = path
        }
    }

    @Before
    fun setUp() = NetTestSupport.initClient()

    @Test
    fun downloadPausesAndResumesFromWhereItStoppedByRange() {
        NetRoutes.FILES["report.mp3"] = bytes
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "reports").path
        val first = Recorder(pauseAt = 30)
        httpDownload("report", url("net/files/report.mp3"), dir, "report.mp3", true, first)
        await { first.cancelled }
        Thread.sleep(300) // the download thread stops at its next progress step
        val paused = getDownloadProgress("report")!!
        // The pause must land between the 30 that triggered it and completion, so the saved state
        // is a real partial download.
        assertTrue(paused.progress in 30..99)

        val second = Recorder()
        httpDownload("report", url("net/files/report.mp3"), dir, "report.mp3", true, second)
        await { second.success != null }

        assertArrayEquals(bytes, File(second.success!!).readBytes())
        // The resumed request must ask for the bytes from the saved length onward. For example, if
        // 90,000 bytes were written before the pause, the header is bytes=90000-.
        assertEquals("bytes=${paused.currentLength}-", backend.requestsTo("/net/files/report.mp3").last().header("Range"))
        assertTrue(second.progress.first() >= paused.progress)
        assertEquals(100, second.progress.last())
    }

    @Test
    fun downloadAsBytesHandsTheRestOfTheFileToTheListener() {
        NetRoutes.FILES["fhr.json"] = bytes
        val got = ByteArrayOutputStream()
        var length = -1L
        // 1000 is the offset to start from, so the listener receives the last 299,000 bytes. The
        // wait ends once the streamed size equals the fileLength handed to writeStream.
        httpDownloadWithByte("fhr", url("net/files/fhr.json"), 1000, object : DownLoadListener2 {
            override suspend fun writeStream(key: String, downLoadInputStream: InputStream, fileLength: Long) {
                downLoadInputStream.copyTo(got)
                length = fileLength
            }

            override fun onError(key: String, throwable: Throwable) = throw AssertionError(throwable)
            override fun onStart(key: String) {}
        })
        await { length >= 0 && got.size().toLong() == length }

        assertArrayEquals(bytes.copyOfRange(1000, bytes.size), got.toByteArray())
    }
}
