/*
 * Reads the merged manifest through the package manager Robolectric builds from it. The test
 * checks the application class, and that both the launcher intent and a browsable wmdoctor link
 * resolve to LaunchActivity. It also checks that three shell screens are declared and that the
 * FileProvider authority accepts a file in the cache folder.
 */
package com.renvitec.doctor.framework

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.renvitec.doctor.mvvm.v.start.LaunchActivity
import com.renvitec.doctor.views.EmptyActivity
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.doctor.views.start.LoginActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The manifest: the application, the launcher (also for wmdoctor:// links), the shell's screens and the file provider. */
@RunWith(RobolectricTestRunner::class)
class ManifestTest {

    @Test
    fun manifestNamesApplicationLauncherScreensAndFileProvider() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BaseApplication)
        val pm = app.packageManager
        assertEquals(LaunchActivity::class.java.name, pm.getLaunchIntentForPackage(app.packageName)!!.component!!.className)
        // A link only matches intent filters that declare the BROWSABLE category, so the category
        // is added here.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("wmdoctor://app/go/web")).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(LaunchActivity::class.java.name, pm.resolveActivity(link, 0)!!.activityInfo.name)
        for (cls in listOf(HomeActivity::class.java, LoginActivity::class.java, EmptyActivity::class.java)) {
            assertNotNull(cls.name, pm.resolveActivity(Intent(app, cls), 0))
        }
        // getUriForFile throws when the provider's paths do not cover the file, so a content URI
        // shows the cache folder is covered.
        val file = File(app.cacheDir, "share.jpg").apply { writeText("x") }
        assertEquals("content", FileProvider.getUriForFile(app, app.packageName + ".FileProvider", file).scheme)
    }
}
