package com.renvitec.doctor.third.video

import android.content.Intent
import backend.ThirdRoutes
import com.renvitec.base.BaseTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Entering the room logs "enter" with the server; hanging up logs "quit" and closes the room. */
@RunWith(RobolectricTestRunner::class)
class VideoRoomTest {

    @Test
    fun roomLogsEnterAndQuit() {
        BaseTestSupport.pointAppAtBackend()
        BaseTestSupport.login()
        // a room the server created for the consult (as create_room leaves it)
        val room = "r-" + System.nanoTime()
        ThirdRoutes.ROOMS[room] = mutableMapOf<String, Any>("log" to java.util.Collections.synchronizedList(ArrayList<String>()))
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoRoomActivity::class.java)
            .putExtra(VideoRoomActivity.KEY_ROOM_ID, room).putExtra(VideoRoomActivity.KEY_USER_ID, "p1")
            .putExtra(VideoRoomActivity.KEY_ORDER_ID, "o1")
        val controller = Robolectric.buildActivity(VideoRoomActivity::class.java, intent).setup()
        @Suppress("UNCHECKED_CAST")
        val log = ThirdRoutes.ROOMS[room]!!["log"] as List<String>
        BaseTestSupport.await { log.isNotEmpty() }
        val activity = controller.get()
        val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<android.widget.Button>().first { it.text == "挂断" }.performClick()
        BaseTestSupport.await { log.size == 2 }
        assertEquals(listOf(VideoRoomActivity.TYPE_ENTER, VideoRoomActivity.TYPE_QUIT), log)
        assertEquals(true, activity.isFinishing)
    }
}
