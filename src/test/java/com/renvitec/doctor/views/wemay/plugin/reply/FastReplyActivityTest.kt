/*
 * Checks the doctor's quick replies and the shared reply library against the test backend. The
 * first test starts the screen the way the app does, then launches the recorded intent. It expects
 * only the doctor's own replies to be requested, with isSystem set to "0". The second test watches
 * the library's adapter while a reply is added elsewhere, to check that the library reloads in
 * place.
 */
package com.renvitec.doctor.views.wemay.plugin.reply

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import backend.Views1Routes
import com.renvitec.doctor.R
import com.renvitec.ui.edittext.CounterEditText
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertEquals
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
        // start only queues an intent on the application; the test takes that intent and launches
        // the screen with a copy of it.
        val started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val screen = StartSupport.launch(FastReplyActivity::class.java, Intent(started))
        StartSupport.await("replies") { StartSupport.visibleTexts(screen.window.decorView).contains("请按时复诊") }
        // The tag's text begins with the tag name, possibly followed by more text such as a count.
        assertTrue(StartSupport.visibleTexts(screen.window.decorView).any { it.startsWith("复诊") })
        // The doctor's screen must never ask for system replies, which belong to the library.
        assertTrue(StartSupport.backend.requestsTo("/doctor_reply/list").all { it.param("isSystem") == "0" })
    }

    @Test
    fun theLibraryReloadsWithoutRepeatsAfterAReplyIsSaved() {
        ViewsTestSupport.signIn()
        val library = StartSupport.launch(FastTempLibActivity::class.java)
        StartSupport.await("the library") { StartSupport.visibleTexts(library.window.decorView).contains("请按时服药，两周后来院复查。") }
        val rows = library.findViewById<RecyclerView>(R.id.recyclerView).adapter!!
        val before = rows.itemCount
        var reloaded = false
        // onChanged fires on a full data reload, so the flag shows the library refreshed after the
        // save.
        rows.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { reloaded = true }
        })

        FastReplyAddActivity.start(library, null)
        val add = ViewsTestSupport.next(library, FastReplyAddActivity::class.java)
        add.findViewById<CounterEditText>(R.id.counterEditText).getMainEditText().setText("明早空腹抽血")
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // taps within 500 ms are dropped
        add.findViewById<android.view.View>(R.id.tvSubmit).performClick()
        StartSupport.await("the save and the reload") { add.isFinishing && reloaded }
        // The count must equal the count before the save, so a reload replaces the rows rather
        // than appending a second copy.
        assertEquals(before, rows.itemCount)
    }
}
