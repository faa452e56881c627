/*
 * Checks how the app picks its server addresses under the developer switch and in a release build.
 * Each test starts from BaseTestSupport.pointAppAtBackend, which marks the app debuggable and
 * stores a profile named local whose every base URL is the test backend's address. The second test
 * then clears the debuggable flag, and the stored profile stops counting. H5 page addresses come
 * from a config fetched over HTTP, so the first test runs the main looper until that request lands
 * and the parsed urls are set.
 */
package com.renvitec.base

import android.app.Application
import android.content.pm.ApplicationInfo
import com.renvitec.base.BaseTestSupport.await
import com.renvitec.base.BaseTestSupport.backend
import com.renvitec.base.net.AppScope
import com.renvitec.base.net.ProfilerUtils
import com.renvitec.base.net.toPlatform0Url
import com.renvitec.base.net.toPlatform2Url
import com.renvitec.base.net.toPlatform3Url
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.base.net.toPlatform5Url
import com.renvitec.base.net.toPlatform6Url
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnvironmentTest {

    @Before
    fun setUp() = BaseTestSupport.pointAppAtBackend()

    @Test
    fun developerSwitchPointsEveryPlatformAtTheStandInAndH5ConfigIsLoaded() {
        val base = backend.baseUrl()
        assertEquals("local", ProfilerUtils.currentProfiler)
        // Each platform helper joins a relative path to the profile's base URL without doubling
        // the slash: "/a/0" and "a/3" both come out as base plus "a/0" or "a/3", so a leading
        // slash is optional.
        assertEquals(
            listOf("a/0", "a/2", "a/3", "a/4", "a/5", "a/6").map { base + it },
            listOf("/a/0".toPlatform0Url(), "/a/2".toPlatform2Url(), "a/3".toPlatform3Url(),
                "/a/4".toPlatform4Url(), "/a/5".toPlatform5Url(), "/a/6".toPlatform6Url())
        )
        // a full address is kept as it is
        assertEquals("https://x.example/p", "https://x.example/p".toPlatform4Url())

        // The earlier count lets the wait below tell a new h5_config fetch apart from any fetch
        // made during setup or an earlier test.
        val before = backend.requestsTo("/api/cms/doctor_app/h5_config").size
        ProfilerUtils.loadProfilers()
        // Both conditions are needed: the request reaching the backend does not mean its answer
        // has been parsed into ProfilerUtils.urls yet.
        await { backend.requestsTo("/api/cms/doctor_app/h5_config").size > before && ProfilerUtils.urls != null }
        assertEquals(base + "h5/app/index.html#/my_wallet", ProfilerUtils.getUrl(ProfilerUtils.MY_WALLET))
    }

    @Test
    fun aReleaseBuildIgnoresTheStoredEnvironmentAndUnknownPagesAreNull() {
        val app = RuntimeEnvironment.getApplication()
        // The flag is cleared on the running ApplicationInfo and on the package manager's record
        // alike, the same two places pointAppAtBackend set it.
        val flags = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        app.applicationInfo.flags = flags
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.flags = flags

        // Without the debuggable flag the stored local profile is ignored and the production entry
        // applies, one of the three keys jsonData holds.
        assertEquals("production", ProfilerUtils.currentProfiler)
        assertEquals("https://saas.medapp.example/", AppScope.saasUrl)
        assertEquals("https://m.medapp.example/", ProfilerUtils.getH5BaseUrl())
        assertEquals(setOf("production", "pre", "test1"), ProfilerUtils.jsonData.keys)
        // a page key the config never named
        assertNull(ProfilerUtils.getUrl("no_such_page_key"))
        assertTrue(ProfilerUtils.getH5UrlConcat("https://a.example/x") == "https://a.example/x")
    }
}
