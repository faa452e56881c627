/*
 * Checks screenshot detection against a fake media store. A content provider registered under the
 * media authority answers every query with one row, the newest saved image, which the test sets
 * before it fires a change notification on external images. The app's own process is listed as
 * foreground through the shadow activity manager. Each saved call then waits on the observable's
 * handler, so one row is dealt with before the next row replaces it.
 */
package com.renvitec.tools

import android.app.Application
import org.robolectric.annotation.Config
import android.app.ActivityManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Process
import android.provider.MediaStore
import com.renvitec.tools.screenshot.OnScreenShotListener
import com.renvitec.tools.screenshot.ScreenShotObservable
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the parts of this folder run without the app's own BaseApplication
class ScreenShotObservableTest {

    /** The newest image row of the media store. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        /**
         * Projection, selection and sort are ignored: every query gets the DATA and DATE_TAKEN
         * columns and at most one row, with no rows while newest is null.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN)).apply {
                newest?.let { addRow(arrayOf<Any>(it.first, it.second)) }
            }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

        companion object {
            /**
             * Volatile because the test thread writes it and the observer's thread reads it inside
             * query.
             */
            @Volatile
            var newest: Pair<String, Long>? = null
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Synchronized because onShot may run on the observer's thread while the test thread later
     * copies the list.
     */
    private val shots: MutableList<String?> = Collections.synchronizedList(ArrayList())

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        val me = ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), null).apply {
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
        // Only this process is reported, with foreground importance.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(me))
    }

    private lateinit var observable: ScreenShotObservable

    private fun saved(path: String, takenMsAgo: Long = 0) {
        // takenMsAgo moves the taken time into the past; with 60_000 the row is one minute old,
        // while the default stamps it now.
        Media.newest = path to System.currentTimeMillis() - takenMsAgo
        app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        // the observer works on its own thread: wait until it has handled the change
        val handled = CountDownLatch(1)
        // The latch opens when this posted message runs on the observer's handler. The 10-second
        // cap ends a stuck wait instead of hanging. observable must already be assigned.
        observable.mHandler!!.post { handled.countDown() }
        handled.await(10, TimeUnit.SECONDS)
    }

    @Test
    fun onlyFreshScreenshotsAreReportedAndEachOnce() {
        observable = ScreenShotObservable.newInstance(app)
        observable.addObsever(object : OnScreenShotListener {
            override fun onShot(data: String?) {
                shots.add(data)
            }
        })
        observable.start()

        // The final assertion requires this photo outside the screenshots folder to be skipped.
        saved("/sdcard/DCIM/Camera/IMG_0001.jpg")
        // A minute old, and the assertion requires it to be left out.
        saved("/sdcard/Pictures/Screenshots/Screenshot_0001.png", takenMsAgo = 60_000)
        saved("/sdcard/Pictures/Screenshots/Screenshot_0002.png")
        // A repeat of the same path: the expected list holds it once.
        saved("/sdcard/Pictures/Screenshots/Screenshot_0002.png")
        observable.stop()
        // After stop, this change must not reach the listener.
        saved("/sdcard/Pictures/Screenshots/Screenshot_0003.png")

        assertEquals(listOf("/sdcard/Pictures/Screenshots/Screenshot_0002.png"), shots.toList())
    }
}
