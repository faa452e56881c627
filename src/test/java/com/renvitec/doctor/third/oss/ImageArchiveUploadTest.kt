/*
 * Archives a chat image from the image preview and follows it into storage. The test signs in,
 * starts the IM SDK, hands bindService the binder of a real upload service and writes a small JPEG
 * to the cache directory. Pressing archive in the picker must leave a list of URLs in the session
 * extras. The first URL, from doctor/im/history/ onward and under the bucket, must name a stored
 * object, and the PUT that stored it must carry a security token the fake server granted.
 */
package com.renvitec.doctor.third.oss

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import backend.FrameRoutes
import backend.UiRoutes
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.image.WMIMImagePicker
import com.renvitec.base.BaseTestSupport
import com.renvitec.base.global.AppSessionManager
import com.renvitec.doctor.R
import com.renvitec.doctor.third.wmim.WmImSDK
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Archiving a previewed chat image: an STS grant from the server, the upload to the object store, the URL kept. */
@RunWith(RobolectricTestRunner::class)
class ImageArchiveUploadTest {

    @Test
    fun archivedImageIsUploadedWithAGrantedToken() {
        BaseTestSupport.pointAppAtBackend()
        BaseTestSupport.login()
        val app = RuntimeEnvironment.getApplication()
        WmImSDK.init(app)
        val service = Robolectric.buildService(MediaUploadTaskService::class.java).create().get()
        // Robolectric starts no service on bind by itself; this gives any bind to that component
        // the created service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MediaUploadTaskService::class.java), service.onBind(null))
        val image = File(app.cacheDir, "chat.jpg")
        // A 40 by 30 JPEG at quality 90 gives the picker a real file to upload.
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        val intent = Intent(app, WMIMImagePicker::class.java)
            .putStringArrayListExtra(WMIMImagePicker.EXTRA_URLS, arrayListOf(image.path))
            .putExtra(WMIMImagePicker.EXTRA_TARGET, "p1").putExtra(WMIMImagePicker.EXTRA_TYPE, 1)
        val picker = Robolectric.buildActivity(WMIMImagePicker::class.java, intent).setup().get()
        picker.findViewById<View>(R.id.textViewArchive).performClick()

        // The upload finishes asynchronously, so the test waits for the session extra to appear.
        BaseTestSupport.await { AppSessionManager.getExtra("archiveIMHistoryPicture") != null }
        val url = (AppSessionManager.getExtra("archiveIMHistoryPicture") as List<*>)[0].toString()
        // Rebuilds the object key from the URL: for a URL ending in doctor/im/history/a.jpg the
        // key is BUCKET + "/doctor/im/history/a.jpg".
        val key = FrameRoutes.BUCKET + "/" + url.substring(url.indexOf("doctor/im/history/"))
        assertNotNull("not stored: $key", FrameRoutes.OBJECTS[key])
        val put = BaseTestSupport.backend.requestsTo("/$key").last()
        // The token header of the last request to that key must be one the grant route issued.
        assertTrue(UiRoutes.GRANTS.containsKey(put.header("x-oss-security-token")))
    }
}
