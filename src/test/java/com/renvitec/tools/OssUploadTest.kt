package com.renvitec.tools

import android.app.Application
import org.robolectric.annotation.Config
import android.app.Activity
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the parts of this folder run without the app's own BaseApplication
class OssUploadTest {

    @Test
    fun uploadedFileIsStoredByTheObjectStoreAndReported() {
        val backend = Backend.start()
        val app = RuntimeEnvironment.getApplication()
        // the upload service, bound the way OssUploadManager binds it
        val service = Robolectric.buildService(DefaultTaskServiceImpl::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, DefaultTaskServiceImpl::class.java), service.onBind(null)
        )
        val file = File(app.cacheDir, "report.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        var success: List<OssResult>? = null
        val receiver = object : DefaultTaskReceiver() {
            override fun onTaskAllSuccess(ossSuccessResults: MutableList<OssResult>?) {
                success = ossSuccessResults
            }
        }
        receiver.register(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        OssUploadManager.newBuilder(activity)
            .ossAccessId("STS.frame")
            .ossAccessKey("secret")
            .token("sts-token")
            .ossEndPoint(FrameRoutes.endpoint(backend))
            .ossBucketNameValueCreator { FrameRoutes.BUCKET }
            .ossObjectKeyValueCreator { "recipe/" + File(it).name }
            .builder()
            .executeUpload(file.absolutePath)

        val deadline = System.currentTimeMillis() + 20_000
        while (success == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertNotNull("no upload result", success)
        assertEquals("recipe/report.jpg", success!![0].ossObjectKey)
        assertArrayEquals(file.readBytes(), FrameRoutes.OBJECTS[FrameRoutes.BUCKET + "/recipe/report.jpg"])
        val put = backend.requestsTo("/" + FrameRoutes.BUCKET + "/recipe/report.jpg").last()
        assertEquals("sts-token", put.header("x-oss-security-token"))
    }
}
