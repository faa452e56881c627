package com.growingio.android.sdk.collection

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.Button
import com.growingio.android.sdk.agent.VdsAgent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageProcessorTest {

    @Test
    fun pageVisitCustomEventAndClickAreStoredInOrderWithEventIds() {
        // This must run first, so the counts and order below start from an empty store.
        nothingStartedYet()
        GrowingIO.getInstance().track("before_start", JSONObject()) // dropped: nothing collects yet
        GrowingIO.startWithConfiguration(RuntimeEnvironment.getApplication(), Configuration().setChannel("test"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) // the delayed page flush

        GrowingIO.getInstance().track("open", JSONObject(mapOf("k" to "v")))
        GrowingIO.getInstance().track("open", JSONObject())
        val button = Button(activity).apply { text = "OK" }
        VdsAgent.onClick(this, button)
        // Events are stored on the processor's own looper. Idling it flushes the queue before the
        // store is read.
        shadowOf(MessageProcessor.getInstance().messageHandler.looper).idle()

        val events = DBAdapter.getsInstance().events
        // The visit and the page come before the events tracked on that page, in arrival order.
        assertEquals(listOf("vst", "page", "cstm", "cstm", "clck"), events.map { it[0] })
        val page = JSONObject(events[1][2])
        assertEquals("Activity", page.getString("p"))
        val first = JSONObject(events[2][2])
        val second = JSONObject(events[3][2])
        assertEquals("v", first.getJSONObject("var").getString("k"))
        assertEquals(page.getLong("tm"), first.getLong("ptm")) // custom events carry the page's time
        assertEquals(first.getInt("esid") + 1, second.getInt("esid")) // ids per type run on
        assertEquals(first.getInt("gesid") + 1, second.getInt("gesid"))
        val click = JSONObject(events[4][2]).getJSONArray("e").getJSONObject(0)
        assertEquals("OK", click.getString("v"))
        assertTrue(events[4][1].toBoolean()) // clicks are stored as persistent
    }

    /**
     * GrowingIO starts once a process, and an earlier test's app (LaunchStats) may have started it in this JVM on its
     * own Application: as in a fresh process, no collector, store or visit is there yet.
     */
    private fun nothingStartedYet() {
        fun reset(type: Class<*>, name: String, value: Any?) =
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        // The processor may never have started in this JVM, hence the null checks. Its looper is
        // stopped before the instance is dropped.
        MessageProcessor.getInstance()?.messageHandler?.looper?.quitSafely()
        reset(GrowingIO::class.java, "sInstance", null)
        reset(AppState::class.java, "sInstance", null)
        reset(MessageProcessor::class.java, "sInstance", null)
        reset(DBAdapter::class.java, "sInstance", null)
        reset(SessionManager::class.java, "sVisited", false)
        reset(SessionManager::class.java, "sPausedAt", -1L)
    }
}
