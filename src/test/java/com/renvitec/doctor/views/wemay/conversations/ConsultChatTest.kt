package com.renvitec.doctor.views.wemay.conversations

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import backend.BaseRoutes
import backend.Views1Routes
import backend.Views2Routes
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.third.wmim.ImTestSupport
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.wemay.archive.IMHistoryPictureActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A consult in a private chat: accepted, or declined with a reason; the pictures sent in a chat. */
@RunWith(RobolectricTestRunner::class)
class ConsultChatTest {

    private fun chatWith(host: Activity, patient: Views1Routes.Patient): Pair<PrivateChatTXActivity, TextView> {
        PageInterceptor.openPrivateChat(host, patient.id, patient.name)
        val chat = ViewsTestSupport.next(host, PrivateChatTXActivity::class.java)
        val status = chat.findViewById<TextView>(R.id.tvChatStatus)
        StartSupport.await("the consult") { status.text == "待接诊" }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the single-click guard
        return chat to status
    }

    @Test
    fun aWaitingConsultIsAcceptedAndAnotherDeclinedWithAReason() {
        val doctor = BaseRoutes.accounts().create("13900000205", "123456", "冯医生")
        ViewsTestSupport.signIn("13900000205")
        ImTestSupport.loginIm(doctor.id)
        val a = Views1Routes.addPatient(doctor.id, "陈一", "男", "35", false, "发热")
        val b = Views1Routes.addPatient(doctor.id, "褚二", "女", "28", false, "咳嗽")
        Views2Routes.addConsult(doctor.id, a, "1", null, null, "TW", "发热两天")
        val declined = Views2Routes.addConsult(doctor.id, b, "1", null, null, "TW", "咳嗽一周")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        val (chat, status) = chatWith(host, a)
        chat.findViewById<View>(R.id.textViewAccepts).performClick()
        StartSupport.await("accepted") { status.text == "问诊中" }

        val (chat2, status2) = chatWith(host, b)
        chat2.findViewById<View>(R.id.textViewQuit).performClick()
        StartSupport.await("the reasons") { StartSupport.latestDialog()?.findViewById<View>(R.id.layoutButtons) != null }
        val dialog = StartSupport.latestDialog()!!
        val reasons = dialog.findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.layoutButtons)
        StartSupport.await("reasons listed") { reasons.childCount >= 2 }
        (0 until reasons.childCount).map { reasons.getChildAt(it) as CompoundButton }.first { it.text == "需线下就诊" }.isChecked = true
        dialog.findViewById<View>(R.id.textViewConfirm).performClick()
        StartSupport.await("declined") { status2.text == "已退诊" }
        assertEquals(listOf("3"), declined.reasons)
    }

    @Test
    fun thePicturesOfAChatAreListed() {
        val doctor = BaseRoutes.accounts().create("13900000206", "123456", "卫医生")
        ViewsTestSupport.signIn("13900000206")
        ImTestSupport.loginIm(doctor.id)
        val dir = java.io.File(System.getProperty("java.io.tmpdir"))
        for (name in listOf("pic1", "pic2")) {
            val file = java.io.File.createTempFile(name, ".png", dir)
            file.outputStream().use { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            var sent = false
            val msg = V2TIMManager.getMessageManager().createImageMessage(file.path)
            V2TIMManager.getMessageManager().sendMessage(msg, "pat-pic", null, 0, false, null, object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {}
                override fun onSuccess(t: V2TIMMessage?) { sent = true }
                override fun onError(code: Int, desc: String?) { sent = true }
            })
            StartSupport.await("sent") { sent }
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        IMHistoryPictureActivity.start(host, "pat-pic", "0", "", "")
        val pictures = ViewsTestSupport.next(host, IMHistoryPictureActivity::class.java)
        StartSupport.await("the pictures") { StartSupport.backend.requestsTo("/imcenter/chat_record/doctor/query_img_by_session").isNotEmpty() }
        val grid = pictures.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        StartSupport.await("two pictures") { (grid.adapter?.itemCount ?: 0) >= 3 } // a month title and the two pictures
    }
}
