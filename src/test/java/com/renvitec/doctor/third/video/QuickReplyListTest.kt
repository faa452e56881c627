/*
 * Serves the doctor's quick replies from the test backend and opens the list. The test then adds a
 * reply to the served list and triggers a refresh. It checks that the new reply shows first, and
 * only once, beside the old ones. shown moves the main looper's clock on before every read, since
 * the refresh request is sent only after a delay.
 */
package com.renvitec.doctor.third.video

import android.os.Looper
import backend.ThirdRoutes
import com.renvitec.base.BaseTestSupport
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The quick-reply list: a reload shows the doctor's replies as they now stand. */
@RunWith(RobolectricTestRunner::class)
class QuickReplyListTest {

    /** The refresh header starts its request after a short animation: lets the clock run on. */
    private fun shown(root: android.view.View): List<String> {
        // 100 ms per call: await calls shown again and again, so the clock moves on with every
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return StartSupport.visibleTexts(root)
    }

    @Test
    fun aReloadShowsANewReplyOnceBesideTheOthers() {
        BaseTestSupport.pointAppAtBackend()
        val account = BaseTestSupport.login()
        // A synchronized list, because the test adds to it while the backend route reads it.
        val replies = java.util.Collections.synchronizedList(mutableListOf<Map<String, Any>>(
            mapOf("id" to "r1", "content" to "请按时服药", "useType" to 1), mapOf("id" to "r2", "content" to "三天后复诊", "useType" to 1)))
        ThirdRoutes.REPLIES[account.id] = replies
        val screen = Robolectric.buildActivity(QuickReplyListActivity::class.java).setup()
        val root = screen.get().window.decorView
        StartSupport.await("the list") { "三天后复诊" in shown(root) }

        // a reply is added (in the editor), and the doctor pulls the list down to reload it
        replies.add(0, mapOf("id" to "r3", "content" to "多喝水", "useType" to 1))
        // Calls the refresh handler directly with the page's refresh layout, as a pull-down would.
        screen.get().onRefresh(screen.get().findViewById(R.id.smartRefresh))
        StartSupport.await("the reload") { "多喝水" in shown(root) }
        // One more clock step lets the reload settle before the order is checked, so a late
        // duplicate would still show.
        shown(root)
        // Filtering to the three contents drops all other visible text; a repeated reply would
        // lengthen the list and fail the check.
        assertEquals(listOf("多喝水", "请按时服药", "三天后复诊"),
            StartSupport.visibleTexts(root).filter { it in listOf("多喝水", "请按时服药", "三天后复诊") })
    }
}
