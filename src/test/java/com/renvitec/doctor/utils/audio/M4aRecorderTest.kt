/*
 * Runs M4aRecorder under Robolectric with a callback that turns every event into a text entry, so
 * tests wait for one entry and assert a set of them. await pumps the main looper until an entry
 * appears, with a five-second wall-clock limit. Moving the looper's clock with idleFor drives the
 * per-second progress entries. stopRecord then gives either a finish with the seconds and a file
 * path, or a short entry when the length is under the constructor's second argument.
 */
package com.renvitec.doctor.utils.audio

import android.app.Application
import android.os.Looper
import com.blankj.utilcode.util.Utils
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
import java.time.Duration

/** The voice recorder of the nurse-visit screen: seconds counted on the main thread, the file delivered on stop. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class M4aRecorderTest {

    /**
     * Entries are appended in callback order. Tests check membership only, so ordering is not
     * asserted.
     */
    private val events = ArrayList<String>()
    private var finishedPath: String? = null
    private val callback = object : VoiceRecorder.RecordCallback {
        override fun onRecordStart() { events += "start" }
        override fun onRecordFinish(filePath: String, fileTime: Int, isExit: Boolean) { finishedPath = filePath; events += "finish $fileTime" }
        override fun onRecordTime(recordeTime: Int) { events += "short $recordeTime" }
        override fun onProgress(second: Int, maxSecond: Int) { events += "progress $second/$maxSecond" }
        override fun onError(msg: String?) { events += "error $msg" }
        override fun onPlayStart() {}
        override fun onPlayStatus(success: Boolean, message: String?) {}
    }

    @Before
    fun setUp() = Utils.init(RuntimeEnvironment.getApplication())

    /**
     * Each round runs the main looper's due tasks, then sleeps 5 ms so work on other threads can
     * post. It fails with the entries seen so far after 5 s.
     */
    private fun await(event: String) {
        val end = System.currentTimeMillis() + 5_000
        while (event !in events) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "no $event in $events" }
            Thread.sleep(5)
        }
    }

    @Test
    fun recordingPastTheShortestLengthIsDeliveredWithItsSeconds() {
        val recorder = M4aRecorder(60, 3, callback, ".m4a")
        recorder.startRecord()
        await("start")
        // Four seconds of looper time must produce progress 1/60 and 4/60.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(events.containsAll(listOf("progress 1/60", "progress 4/60")))

        recorder.stopRecord()
        // 4 seconds is past the shortest length of 3, so the finish carries 4 and a path ending in
        // the given suffix.
        await("finish 4")
        assertTrue(finishedPath!!.endsWith(".m4a"))
        assertEquals(false, recorder.isRecording)
    }

    @Test
    fun stoppingBeforeTheShortestLengthDeliversNothing() {
        val recorder = M4aRecorder(60, 5, callback, ".m4a")
        recorder.startRecord()
        await("start")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        recorder.stopRecord()
        // 2 seconds is under the shortest length of 5, so only the short entry comes and
        // finishedPath stays null.
        await("short 2")
        assertNull(finishedPath)
    }
}
