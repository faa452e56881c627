/*
 * Simulates a screenshot while the app is in the foreground and follows the feedback offer.
 * foreground() registers the Media provider and reports the app's process as foreground.
 * shootAndOffer() then notifies the images URI, waits for the dialog and taps its add button. One
 * test checks that the feedback page gets the shown page's name. The other submits the feedback
 * and waits for it and the uploader to finish, then checks the stored object's bytes and that no
 * thread threw.
 */
package com.renvitec.doctor.mvvm.v.feedback

import android.app.ActivityManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Process
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import backend.FrameRoutes
import backend.UiRoutes
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.doctor.views.start.LoginActivity
import com.renvitec.tools.upload.oss.uploader.OssSimpleUploader
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A screenshot on a page of the app offers feedback; the offer opens the feedback page with the page's name and the screenshot. */
@RunWith(RobolectricTestRunner::class)
class ScreenShotFeedbackTest {

    /** The media store's newest image row: the screenshot just saved. */
    class Media : ContentProvider() {
        /**
         * Returning true means the provider loaded successfully; it holds no state of its own.
         */
        override fun onCreate() = true
        /**
         * Ignores every argument and always answers one row: the cache-dir screenshot path, dated
         * now, so it counts as just taken.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN)).apply {
                addRow(arrayOf<Any>(File(context!!.cacheDir, "Screenshots/Screenshot_1.png").path, System.currentTimeMillis()))
            }

        /**
         * The remaining operations are never used by the flow, so they return null or 0.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /**
     * The Robolectric application for the running test.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The app in the foreground, its media store with the screenshot row. */
    private fun foreground() {
        // Registered under the media store's authority, so the app's image queries reach Media.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        val me = ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), null).apply {
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
        // Reporting this process as the only one, at foreground importance, makes the app treat
        // itself as shown.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(me))
    }

    /** A screenshot taken on page; its offer tapped. */
    private fun shootAndOffer(page: android.app.Activity) {
        // Fires a change on the external images URI, as a saved screenshot would, so the app's
        // observer queries Media.
        app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        // The offer dialog appears asynchronously; it counts as shown only once it holds tvAddQA.
        StartSupport.await("feedback offer") { StartSupport.latestDialog()?.findViewById<View>(R.id.tvAddQA) != null }
        StartSupport.latestDialog()!!.findViewById<View>(R.id.tvAddQA).performClick()
    }

    @Test
    fun screenshotOffersFeedbackForTheShownPage() {
        foreground()
        StartSupport.pointAppAtBackend()
        val page = StartSupport.launch(LoginActivity::class.java)
        shootAndOffer(page)

        val next = shadowOf(app).nextStartedActivity
        assertEquals(FeedBackActivityImpl::class.java.name, next.component!!.className)
        // The page's simple class name is passed in the nativeUrl extra.
        assertEquals(page.javaClass.simpleName, next.getStringExtra("nativeUrl"))
    }

    @Test
    fun theScreenshotIsUploadedWithTheFeedbackAndTheUploaderThrowsNothing() {
        // Synchronized, because the handler may run on any thread that dies.
        val thrown = java.util.Collections.synchronizedList(ArrayList<Throwable>())
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Catches uncaught throws from any thread; the previous handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown += e }
        try {
            foreground()
            // The same path the Media row reports, so the offer points at a file that exists.
            val shot = File(app.cacheDir, "Screenshots/Screenshot_1.png").apply { parentFile!!.mkdirs() }
            // 1024 bytes counting 0..255 and wrapping, since toByte keeps the low 8 bits (256
            // becomes 0).
            shot.writeBytes(ByteArray(1024) { it.toByte() })
            val doctor = ViewsTestSupport.signIn()
            val home = StartSupport.launch(HomeActivity::class.java, HomeActivity.newIntent(app, 0))
            shootAndOffer(home)
            val page = ViewsTestSupport.next(home, FeedBackActivityImpl::class.java)
            // Submitting before the upload manager is set would leave nothing to upload the image
            // with.
            StartSupport.await("upload grant") { page.ossUploadManager != null }
            page.findViewById<EditText>(R.id.etSuggContent).setText("首页加载慢")
            page.findViewById<View>(R.id.btnSubmit).performClick()

            StartSupport.await("feedback") { UiRoutes.FEEDBACKS.any { it.account == doctor.id && it.advice.startsWith("首页加载慢") } }
            // Waits until no thread has an OssSimpleUploader frame, so any throw it makes is
            // collected before the assertion.
            StartSupport.await("uploader done") {
                Thread.getAllStackTraces().values.none { st -> st.any { it.className.startsWith(OssSimpleUploader::class.java.name) } }
            }
            assertEquals(listOf<Throwable>(), thrown.toList())
            val feedback = UiRoutes.FEEDBACKS.last { it.account == doctor.id }
            // Exactly one image is attached: the screenshot.
            assertEquals(1, feedback.images.size)
            val stored = FrameRoutes.OBJECTS.filterKeys { it.startsWith(FrameRoutes.BUCKET + "/doctor/feedback/") }
            // Only objects under the bucket's doctor/feedback/ prefix count, and one must hold the
            // file's exact bytes.
            assertTrue(stored.values.any { it.contentEquals(shot.readBytes()) })
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
