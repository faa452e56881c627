/*
 * Drives a single-file upload end to end under Robolectric. A real upload service instance is
 * bound in place of the system one, and a broadcast receiver records the final outcome. The
 * manager is built with fixed credentials aimed at the in-process backend's object-store endpoint.
 * The upload helper then pumps the main looper until either callback fires or 20 seconds pass, so
 * each test reads success or failure only after upload returns.
 */
package com.renvitec.tools

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.os.Looper
import backend.Backend
import backend.FrameRoutes
import com.renvitec.tools.upload.OssUploadManager
import com.renvitec.tools.upload.boardcast.DefaultTaskReceiver
import com.renvitec.tools.upload.oss.OssResult
import com.renvitec.tools.upload.service.DefaultTaskServiceImpl
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the parts of this folder run without the app's own BaseApplication
class OssUploadTest {

    /**
     * Backend.start returns one server per process, so requests and stored objects from earlier
     * tests stay visible; the assertions therefore take the last matching request.
     */
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Written by the receiver callbacks; the wait loop stops as soon as either becomes non-null.
     */
    private var success: List<OssResult>? = null
    private var failure: String? = null

    /** Uploads one file the way the app does: OssUploadManager binding the upload service. */
    private fun upload(file: File, bucket: String) {
        val service = Robolectric.buildService(DefaultTaskServiceImpl::class.java).create().get()
        // Registering the service's binder under its component name lets the manager's bind reach
        // this instance under Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, DefaultTaskServiceImpl::class.java), service.onBind(null)
        )
        object : DefaultTaskReceiver() {
            override fun onTaskAllSuccess(ossSuccessResults: MutableList<OssResult>?) {
                success = ossSuccessResults
            }

            override fun onTaskAllError(ossErrorResults: MutableList<OssResult>?, errMsg: String?) {
                // orEmpty keeps failure non-null even when the message is null, so the wait loop
                // still ends.
                failure = errMsg.orEmpty()
            }
        }.register(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        OssUploadManager.newBuilder(activity)
            .ossAccessId("STS.frame")
            .ossAccessKey("secret")
            .token("sts-token")
            .ossEndPoint(FrameRoutes.endpoint(backend))
            .ossBucketNameValueCreator { bucket }
            .ossObjectKeyValueCreator { "recipe/" + File(it).name }
            .builder()
            .executeUpload(file.absolutePath)

        val deadline = System.currentTimeMillis() + 20_000
        while (success == null && failure == null && System.currentTimeMillis() < deadline) {
            // Idling the main looper delivers posted work and broadcasts; the sleep gives the
            // upload thread time between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * Each byte is its index cut to a byte, so the 2048 bytes repeat a 256-value cycle; for
     * example, index 200 becomes -56.
     */
    private fun file(name: String) = File(app.cacheDir, name).apply { writeBytes(ByteArray(2048) { it.toByte() }) }

    @Test
    fun uploadedFileIsStoredByTheObjectStoreAndReported() {
        val file = file("report.jpg")
        upload(file, FrameRoutes.BUCKET)

        assertNotNull("no upload result", success)
        assertEquals("recipe/report.jpg", success!![0].ossObjectKey)
        assertArrayEquals(file.readBytes(), FrameRoutes.OBJECTS[FrameRoutes.BUCKET + "/recipe/report.jpg"])
        val put = backend.requestsTo("/" + FrameRoutes.BUCKET + "/recipe/report.jpg").last()
        // Header names are lowercased when the backend stores a request, and header() lowercases
        // its argument too.
        assertEquals("sts-token", put.header("x-oss-security-token"))
    }

    @Test
    fun anUploadTheStoreRefusesIsReportedAsFailed() {
        upload(file("scan.jpg"), "no-such-bucket")

        assertNull(success)
        assertNotNull("no failure reported", failure)
        // The bucket is refused, so nothing may be stored under its key.
        assertNull(FrameRoutes.OBJECTS["no-such-bucket/recipe/scan.jpg"])
    }
}
