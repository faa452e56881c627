package com.renvitec.doctor.third.tim

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.models.entity.VideoChatInfo
import com.renvitec.doctor.third.video.TimActivity
import com.renvitec.doctor.third.wmim.ImTestSupport
import com.tencent.imsdk.v2.V2TIMCloud
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The video-consult chat (TimActivity): the patient's message and card show, the doctor's reply
 * reaches the patient.
 */
@RunWith(RobolectricTestRunner::class)
class TimChatTest {

    @Test
    fun theConsultChatShowsThePatientsMessagesAndCardAndTheReplyReachesThePatient() {
        ImTestSupport.startSignedIn()
        val account = ImTestSupport.doctor
        val card = """{"type":1,"content":"{\"patientName\":\"张三\",\"sex\":\"男\",\"age\":\"30\",\"desc\":\"头疼三天\"}"}"""
        V2TIMCloud.get().sendCustom("pat1", account.id, null, card.toByteArray())
        V2TIMCloud.get().sendText("pat1", account.id, "医生您好")

        val info = VideoChatInfo().apply {
            targetId = "pat1"; chatType = "1"; chatTitle = "张三的问诊"; orderId = "o-" + System.nanoTime()
            canIM = "true"; canVideo = "false"; openTalk = "0"
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), TimActivity::class.java).putExtra("chatInfo", info)
        val screen = Robolectric.buildActivity(TimActivity::class.java, intent).setup().get()
        val root = screen.window.decorView
        StartSupport.await("history") { "医生您好" in StartSupport.visibleTexts(root) }
        val shown = StartSupport.visibleTexts(root)
        assertTrue(shown.toString(), shown.containsAll(listOf("张三的问诊", "张三", "头疼三天")))

        val input = root.findViewsWithText("发送").first().parent as View
        (input as android.view.ViewGroup).let { bar ->
            (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<EditText>().first().setText("哪里不舒服？")
        }
        root.findViewsWithText("发送").first().performClick()
        StartSupport.await("sent") { "哪里不舒服？" in StartSupport.visibleTexts(root) && "发送中" !in StartSupport.visibleTexts(root) }

        // the patient's side, as the IM service holds it
        val history = V2TIMCloud.get().history("pat1", account.id, null).filter { it.sender == account.id }
        assertEquals(listOf("哪里不舒服？"), history.map { it.textElem?.text })
    }

    private fun View.findViewsWithText(text: String): List<View> =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
}
