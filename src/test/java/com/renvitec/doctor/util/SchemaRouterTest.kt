/*
 * Feeds wmdoctor links and a tel link to SchemaRouter.handleUrl, then checks its boolean result
 * and the intents it starts. The intents are taken one at a time from the shadow application's
 * queue of started activities. A known route starts its page with the query parameters as extras,
 * and a registered scheme starts a system action. An unknown route returns false, and from the
 * launch page it ends in an empty page.
 */
package com.renvitec.doctor.util

import android.app.Activity
import android.content.Intent
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.mvvm.v.start.LaunchActivity
import com.renvitec.doctor.util.router.SchemaRouter
import com.renvitec.doctor.views.EmptyActivity
import com.renvitec.doctor.views.account.register.AuthenticationActivity
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.doctor.utils.privacy.PrivacyAgreement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** wmdoctor:// links: the route table, the app's link handlers registered at start, unknown routes. */
@RunWith(RobolectricTestRunner::class)
class SchemaRouterTest {

    /**
     * A getter, so each use reads the current application's shadow and its queue of started
     * intents.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun routesTableLinksAndRegisteredSchemes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(SchemaRouter.handleUrl(activity, "wmdoctor://app/go/certification?from=push"))
        // nextStartedActivity removes the intent from the queue, so the later check sees only the
        // tel link's intent.
        val started = app.nextStartedActivity
        assertEquals(AuthenticationActivity::class.java.name, started.component!!.className)
        // The query value from=push arrives as a string extra named from.
        assertEquals("push", started.getStringExtra("from"))

        // tel: is one of the action handlers SchemeRouteRegistry registered at start
        assertTrue(SchemaRouter.handleUrl(activity, "tel://4000000000"))
        // The tel link gives an ACTION_DIAL intent rather than a page of the app.
        assertEquals(Intent.ACTION_DIAL, app.nextStartedActivity.action)
    }

    @Test
    fun messageListLinkOpensHome() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(SchemaRouter.handleUrl(activity, "wmdoctor://app/home/messageList?selectTid=1"))
        assertEquals(HomeActivity::class.java.name, app.nextStartedActivity?.component?.className)
    }

    @Test
    fun unknownRouteFromTheLaunchPageOpensAnEmptyPage() {
        StartSupport.pointAppAtBackend()
        // The privacy agreement is marked as accepted before the launch page starts.
        PrivacyAgreement.setAgreed(RuntimeEnvironment.getApplication(), true)
        val launch = StartSupport.launch(LaunchActivity::class.java)
        assertFalse(SchemaRouter.handleUrl(launch, "wmdoctor://app/go/nowhere"))
        // Drains the whole queue, because the launch page may have started other activities too;
        // the empty page is looked for anywhere in it.
        val started = generateSequence { app.nextStartedActivity }.toList()
        // The fallback is an EmptyActivity whose action extra is action_nothing.
        assertTrue(started.any { it.component!!.className == EmptyActivity::class.java.name && it.getStringExtra("action") == "action_nothing" })
    }
}
