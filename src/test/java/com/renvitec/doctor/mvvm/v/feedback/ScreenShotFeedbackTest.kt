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
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.views.start.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A screenshot on a page of the app offers feedback; the offer opens the feedback page with the page's name. */
@RunWith(RobolectricTestRunner::class)
class ScreenShotFeedbackTest {

    /** The media store's newest image row: the screenshot just saved. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN)).apply {
                addRow(arrayOf<Any>("/sdcard/Pictures/Screenshots/Screenshot_1.png", System.currentTimeMillis()))
            }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun screenshotOffersFeedbackForTheShownPage() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        val me = ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), null).apply {
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(me))
        StartSupport.pointAppAtBackend()
        val page = StartSupport.launch(LoginActivity::class.java)

        app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        StartSupport.await("feedback offer") { StartSupport.latestDialog() != null }
        StartSupport.latestDialog()!!.findViewById<android.view.View>(R.id.tvAddQA).performClick()

        val next = shadowOf(app).nextStartedActivity
        assertEquals(FeedBackActivityImpl::class.java.name, next.component!!.className)
        assertEquals(page.javaClass.simpleName, next.getStringExtra("nativeUrl"))
    }
}
