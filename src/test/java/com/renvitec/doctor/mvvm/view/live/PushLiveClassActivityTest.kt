/*
 * Drives the live-class push screen and its countdown timer under Robolectric. The first test adds
 * a lesson that started two hours ago to the backend routes, then launches the activity with that
 * room ID and waits for it to finish itself. It then checks that the next started activity is the
 * web container carrying the replay address, and that the push endpoint last received the lesson's
 * id. The second test runs the timer on its own thread and records the codes of the messages it
 * posts to a main-looper handler.
 */
package com.renvitec.doctor.mvvm.view.live

import android.content.Intent
import android.os.Handler
import android.os.Looper
import backend.Mvvm2Routes
import com.renvitec.doctor.utils.time.CountdownTimer
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Live class: a lesson that has ended opens its replay in the web container instead of pushing. */
@RunWith(RobolectricTestRunner::class)
class PushLiveClassActivityTest {

    @Test
    fun anEndedLessonOpensItsReplay() {
        ViewsTestSupport.signIn()
        // The start time is in seconds, 7200 s before now, so the lesson has already ended when
        // the page loads it.
        val lesson = Mvvm2Routes.addLesson(System.currentTimeMillis() / 1000 - 7200, "3", "https://m.medapp.example/replay/1")
        val intent = Intent(RuntimeEnvironment.getApplication(), PushLiveClassActivity::class.java)
            .putExtra(PushLiveClassActivity.EXTRA_ROOM_ID, lesson)
        val page = StartSupport.launch(PushLiveClassActivity::class.java, intent)
        StartSupport.await("lesson loaded") { page.isFinishing }
        val replay = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WMWebActivity::class.java.name, replay.component!!.className)
        // The extra's key is not fixed here: any extra whose value equals the replay address
        // passes.
        assertTrue(replay.extras!!.keySet().any { replay.extras!!.get(it) == "https://m.medapp.example/replay/1" })
        assertEquals(lesson, StartSupport.backend.requestsTo("/Api/Doctor/pushLVB").last().param("id"))
    }

    @Test
    fun aCountdownOf100MinutesWarnsAtTheHour() {
        val seen = ArrayList<Int>()
        // The handler callback records each message's `what` and returns true so the message
        // counts as handled. The duration is 100 × 60000 = 6,000,000 ms.
        val timer = CountdownTimer(Handler(Looper.getMainLooper()) { seen.add(it.what); true }, 100 * 60000L)
        val thread = Thread(timer).apply { start() }
        // each interrupt ends the current wait at once, so the steps run without their real pauses
        while (thread.isAlive) { thread.interrupt(); Thread.sleep(1) }
        // Messages posted from the timer thread wait in the paused main looper until idle runs
        // them, which is why `seen` is only read afterwards.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(CountdownTimer.MSG_HOUR_WARNING, CountdownTimer.MSG_MINUTE_WARNING, CountdownTimer.MSG_FINISHED), seen)
    }
}
