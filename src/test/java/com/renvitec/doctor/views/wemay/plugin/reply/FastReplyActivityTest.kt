package com.renvitec.doctor.views.wemay.plugin.reply

import android.content.Intent
import backend.Views1Routes
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** My quick replies: the doctor's replies and tags from the server, the library apart. */
@RunWith(RobolectricTestRunner::class)
class FastReplyActivityTest {

    @Test
    fun listsMyRepliesAndTags() {
        val doctor = ViewsTestSupport.signIn()
        Views1Routes.addReply(doctor.id, "请按时复诊", "复诊")
        FastReplyActivity.start(RuntimeEnvironment.getApplication(), "P1")
        // start() only records the intent from the application context; it is read back and
        // launched here.
        val started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = StartSupport.launch(FastReplyActivity::class.java, Intent(started))
        StartSupport.await("replies") { StartSupport.visibleTexts(screen.window.decorView).contains("请按时复诊") }
        // Checked with startsWith because the tag shows more text after its name.
        assertTrue(StartSupport.visibleTexts(screen.window.decorView).any { it.startsWith("复诊") })
        // Every list request asks only for the doctor's own replies, never the library's.
        assertTrue(StartSupport.backend.requestsTo("/doctor_reply/list").all { it.param("isSystem") == "0" })
    }
}
