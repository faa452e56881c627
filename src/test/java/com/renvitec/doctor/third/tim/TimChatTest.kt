package com.renvitec.doctor.third.tim

import android.content.Intent
import android.view.View
import android.widget.EditText
import backend.ImRoutes
import com.renvitec.base.BaseTestSupport
import com.renvitec.base.global.GlobalConstants
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.models.entity.VideoChatInfo
import com.renvitec.doctor.task.startup.PictureSelectInitTask
import com.renvitec.doctor.task.startup.WmImInitTask
import com.renvitec.doctor.third.video.TimActivity
import com.renvitec.doctor.third.wmim.WmImSDK
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMCloud
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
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
        val account = BaseTestSupport.login()
        BaseTestSupport.pointAppAtBackend()
        GlobalConstants.imSdkAppIdBackup = ImRoutes.SDK_APP_ID.toInt()
        WmImInitTask().run()
        PictureSelectInitTask().run()
        WmImSDK.loginIm()
        BaseTestSupport.await { V2TIMManager.getInstance().loginUser == account.id }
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

        // the patient's side
        val sig = V2TIMCloud.makeUserSig(ImRoutes.SDK_APP_ID, "pat1", System.currentTimeMillis() / 1000 + 3600)
        var history: List<V2TIMMessage>? = null
        V2TIMManager.getInstance().login("pat1", sig, object : V2TIMCallback {
            override fun onSuccess() {
                V2TIMManager.getMessageManager().getC2CHistoryMessageList(account.id, 1, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
                    override fun onSuccess(list: List<V2TIMMessage>) { history = list }
                    override fun onError(code: Int, desc: String?) { history = emptyList() }
                })
            }
            override fun onError(code: Int, desc: String?) { history = emptyList() }
        })
        BaseTestSupport.await { history != null }
        assertEquals(listOf("哪里不舒服？"), history!!.map { it.textElem?.text })
    }

    private fun View.findViewsWithText(text: String): List<View> =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
}
