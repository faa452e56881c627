/*
 * Follows an incoming video consult from invite to hang-up. The test signs the doctor in to IM,
 * grants camera and microphone, and seeds the fake server with a room holding only an empty
 * synchronized log. The invite screen, started from a blank activity, is accepted. The server must
 * then record command 3 for that room and doctor. The room screen, built from the invite's next
 * intent, must log enter, then quit after the hang-up button, and finish.
 */
package com.renvitec.doctor.third.video

import android.Manifest
import android.app.Activity
import android.widget.Button
import backend.ThirdRoutes
import com.renvitec.base.BaseTestSupport
import com.renvitec.doctor.R
import com.renvitec.doctor.third.wmim.ImTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An incoming video consult: accepting tells the server (command 3) and opens the room, which logs
 * "enter"; hanging up logs "quit" and closes it.
 */
@RunWith(RobolectricTestRunner::class)
class VideoRoomTest {

    @Test
    fun acceptedInviteEntersTheRoomAndHangUpLeavesIt() {
        ImTestSupport.startSignedIn()
        val account = ImTestSupport.doctor
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // the room the patient's side created for the consult (as create_room leaves it)
        val room = "r-" + System.nanoTime()
        // The log starts empty; the fake server appends the room's entries and exits to it.
        ThirdRoutes.ROOMS[room] = mutableMapOf("log" to java.util.Collections.synchronizedList(ArrayList<String>()))
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoInviteActivity.start4(caller, room, "", "王五", "男", "30", "p1", "o-$room", "SG1", 3)
        val invite = Robolectric.buildActivity(VideoInviteActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()

        invite.findViewById<android.view.View>(R.id.image_ok).performClick()
        // Accepting starts the next screen and sends the command; each is awaited on its own since
        // neither is checked as immediate.
        BaseTestSupport.await { shadowOf(invite).peekNextStartedActivity() != null }
        BaseTestSupport.await { ThirdRoutes.VIDEO_COMMANDS.any { it["roomId"] == room && it["businessType"] == "3" && it["account"] == account.id } }

        // The room screen is built from the intent the invite started.
        val roomScreen = Robolectric.buildActivity(VideoRoomActivity::class.java, shadowOf(invite).nextStartedActivity).setup().get()
        @Suppress("UNCHECKED_CAST")
        val log = ThirdRoutes.ROOMS[room]!!["log"] as List<String>
        // Entering is logged asynchronously, so the first entry is awaited before the hang-up.
        BaseTestSupport.await { log.isNotEmpty() }
        // The hang-up button is looked for by its label among the direct children of the content
        // view's first child.
        val root = roomScreen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<Button>().first { it.text == "挂断" }.performClick()
        // Two entries mean both enter and quit were logged; their order is asserted next.
        BaseTestSupport.await { log.size == 2 }
        assertEquals(listOf(VideoRoomActivity.TYPE_ENTER, VideoRoomActivity.TYPE_QUIT), log)
        assertTrue(roomScreen.isFinishing)
    }
}
