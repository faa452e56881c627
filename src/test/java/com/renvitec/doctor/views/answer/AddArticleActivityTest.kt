/*
 * Seeds the draft kept for a new post in preferences, then opens the post page, which restores it.
 * The test submits at once and checks that the edit request reaching the backend carries the
 * draft's questionType.
 */
package com.renvitec.doctor.views.answer

import android.os.Looper
import android.view.View
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.framework.StartSupport.await
import com.renvitec.doctor.framework.StartSupport.backend
import com.renvitec.doctor.utils.privacy.PrefsHelper
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Writing a post: the draft kept for a new post comes back and is sent with its category. */
@RunWith(RobolectricTestRunner::class)
class AddArticleActivityTest {

    @Test
    fun aRestoredDraftIsSentWithItsCategory() {
        ViewsTestSupport.signIn()
        // the draft that leaving the page with 保存 keeps for a new post
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "draft",
            """{"question":"孕期能喝咖啡吗","answer":"每天一杯以内一般没有问题，注意总量。","questionType":"03","questionTypeName":"孕产保健"}""")
        val page = StartSupport.launch(AddArticleActivity::class.java)
        // One second clears the page's 500 ms tap guard, so the submit click is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the page drops taps within 500 ms of the last
        page.findViewById<View>(com.telnerex.login.R.id.btnSubmit).performClick()
        // The request is sent asynchronously, so the test waits for it before reading its
        // parameter.
        await("the post") { backend.requestsTo("/contentcenter/api/community/doctor/question/edit").isNotEmpty() }
        // last() takes the newest request, in case earlier tests posted to the same path.
        assertEquals("03", backend.requestsTo("/contentcenter/api/community/doctor/question/edit").last().param("questionType"))
    }
}
