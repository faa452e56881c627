/*
 * Drives the doctor's consult chat screens under Robolectric against in-process backend routes and
 * the IM test support. Each test creates or signs in an account, logs into IM, and seeds patients
 * and consults through Views1Routes and Views2Routes. It then opens a chat from a bare host
 * Activity and polls with StartSupport.await until the screen shows the expected text. chatWith is
 * the shared entry for private chats: it waits for the status label and advances the main looper
 * before any click. Assertions read visible texts, dialogs, recorded route data such as the
 * consult's reasons or ThirdRoutes.REMINDS, and the requests the backend received.
 */
package com.renvitec.doctor.views.wemay.conversations

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import backend.BaseRoutes
import backend.ImRoutes
import backend.ThirdRoutes
import backend.Views1Routes
import backend.Views2Routes
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.third.wmim.ImTestSupport
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.wemay.archive.IMHistoryPictureActivity
import com.tencent.imsdk.v2.V2TIMCloud
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A consult in a private chat: accepted, or declined with a reason; a chat opened for another family member; the pictures sent in a chat. */
@RunWith(RobolectricTestRunner::class)
class ConsultChatTest {

    /**
     * Opens the private chat for patient, takes the PrivateChatTXActivity that host started, and
     * waits until tvChatStatus reads state. Returns the chat with that status view so callers can
     * keep polling it after a click. The default "待接诊" matches a consult as
     * Views2Routes.addConsult seeds it. A caller that seeds another status must pass it, or the
     * await never succeeds.
     */
    private fun chatWith(host: Activity, patient: Views1Routes.Patient, state: String = "待接诊"): Pair<PrivateChatTXActivity, TextView> {
        PageInterceptor.openPrivateChat(host, patient.id, patient.name)
        val chat = ViewsTestSupport.next(host, PrivateChatTXActivity::class.java)
        val status = chat.findViewById<TextView>(R.id.tvChatStatus)
        StartSupport.await("the consult") { status.text == state }
        // idleFor moves the paused main looper's clock forward, so delayed work queued within that
        // second runs as well.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the single-click guard
        return chat to status
    }

    @Test
    fun aWaitingConsultIsAcceptedAndAnotherDeclinedWithAReason() {
        // Each test creates its own phone number, so accounts in the backend that later tests also
        // use do not collide.
        val doctor = BaseRoutes.accounts().create("13900000205", "123456", "冯医生")
        ViewsTestSupport.signIn("13900000205")
        ImTestSupport.loginIm(doctor.id)
        val a = Views1Routes.addPatient(doctor.id, "陈一", "男", "35", false, "发热")
        val b = Views1Routes.addPatient(doctor.id, "褚二", "女", "28", false, "咳嗽")
        Views2Routes.addConsult(doctor.id, a, "1", null, null, "TW", "发热两天")
        // Only the second consult is kept, because its reasons list is checked after the decline.
        val declined = Views2Routes.addConsult(doctor.id, b, "1", null, null, "TW", "咳嗽一周")
        // A bare Activity is the host: chats are started from it and fetched with
        // ViewsTestSupport.next.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        val (chat, status) = chatWith(host, a)
        // Accepting should move the status label from "待接诊" to "问诊中".
        chat.findViewById<View>(R.id.textViewAccepts).performClick()
        StartSupport.await("accepted") { status.text == "问诊中" }

        val (chat2, status2) = chatWith(host, b)
        // Declining first fetches the list of reasons, so the dialog with layoutButtons appears
        // only after that request.
        chat2.findViewById<View>(R.id.textViewQuit).performClick()
        // the reasons' request shows its loading dialog first
        StartSupport.await("the reasons") { StartSupport.latestDialog()?.findViewById<View>(R.id.layoutButtons) != null }
        // The dialog is read once its reasons container exists; the container is then filled
        // asynchronously.
        val dialog = StartSupport.latestDialog()!!
        val reasons = dialog.findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.layoutButtons)
        // At least two reason buttons must be present before one is picked by its text.
        StartSupport.await("reasons listed") { reasons.childCount >= 2 }
        (0 until reasons.childCount).map { reasons.getChildAt(it) as CompoundButton }.first { it.text == "需线下就诊" }.isChecked = true
        // Confirm sends the decline with the checked reason; the status then becomes "已退诊".
        dialog.findViewById<View>(R.id.textViewConfirm).performClick()
        StartSupport.await("declined") { status2.text == "已退诊" }
        // The seeded consult object records the reasons it received: exactly one entry, "3", after
        // picking "需线下就诊".
        assertEquals(listOf("3"), declined.reasons)
        // a declined consult no longer offers to accept it
        val shown = StartSupport.visibleTexts(chat2.window.decorView)
        // The accept and decline buttons, the deadline suffix and the waiting-time prefix must all
        // be gone; the message lists what is shown if not.
        assertTrue(shown.toString(), shown.none { it == "接诊" || it == "退诊" || it.endsWith("前可接诊") || it.startsWith("患者已等待") })
    }

    @Test
    fun anAcceptedConsultShowsTheTimeLeft() {
        val doctor = BaseRoutes.accounts().create("13900002705", "123456", "蒋医生")
        ViewsTestSupport.signIn("13900002705")
        ImTestSupport.loginIm(doctor.id)
        // This patient is added without the complaint argument the first test passes.
        val p = Views1Routes.addPatient(doctor.id, "沈五", "男", "50", false)
        Views2Routes.addConsult(doctor.id, p, "1", null, null, "TW", "血压高")
        val (chat, status) = chatWith(Robolectric.buildActivity(Activity::class.java).setup().get(), p)
        // text_view_time holds the accept deadline while the consult waits and the remaining time
        // once it is accepted.
        val time = chat.findViewById<TextView>(R.id.text_view_time)
        assertTrue(time.text.toString(), time.text.endsWith(" 前可接诊")) // the deadline to accept it
        chat.findViewById<View>(R.id.textViewAccepts).performClick()
        StartSupport.await("accepted") { status.text == "问诊中" }
        // The exact expected text includes the double space before "后结束".
        StartSupport.await("the time left") { time.text.toString() == "将在 24小时/5回合  后结束" }
    }

    @Test
    fun thePlusPanelListsTheChatsToolsAndATappedOneRuns() {
        val doctor = BaseRoutes.accounts().create("13900002703", "123456", "韩医生")
        ViewsTestSupport.signIn("13900002703")
        ImTestSupport.loginIm(doctor.id)
        val p = Views1Routes.addPatient(doctor.id, "杨四", "女", "40", false)
        // The consult is changed through apply so it is already in progress, which is why "问诊中" is
        // passed to chatWith.
        Views2Routes.addConsult(doctor.id, p, "1", null, null, "TW", "头痛三天").apply { confirmStatus = "1"; statusDesc = "问诊中" }
        val (chat, _) = chatWith(Robolectric.buildActivity(Activity::class.java).setup().get(), p, "问诊中")
        // the tools have come: the strip above the input shows its own
        StartSupport.await("the tools") { "快捷回复" in StartSupport.visibleTexts(chat.window.decorView) }
        // more_btn opens the more_groups panel, which should list the same tools as the strip.
        chat.findViewById<View>(R.id.more_btn).performClick()
        val panel = chat.findViewById<View>(R.id.more_groups)
        StartSupport.await("the panel") { StartSupport.visibleTexts(panel).containsAll(listOf("快捷回复", "病历提醒")) }

        // Depth-first search that returns the first GridView at or under v, or null when there is
        // none.
        fun grid(v: View): android.widget.GridView? = v as? android.widget.GridView
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { grid(g.getChildAt(it)) } }
        // The panel is expected to contain a grid; the !! fails the test otherwise.
        val tools = grid(panel)!!
        // Picks the index of the grid cell whose texts include "病历提醒".
        val at = (0 until tools.childCount).first { "病历提醒" in StartSupport.visibleTexts(tools.getChildAt(it)) }
        // performItemClick calls the grid's item click listener as a tap would; the position
        // doubles as the row id.
        tools.performItemClick(tools.getChildAt(at), at, at.toLong())
        // The reminder tool first asks for confirmation in a platform AlertDialog.
        StartSupport.await("the reminder's question") { StartSupport.latestDialog() is android.app.AlertDialog }
        (StartSupport.latestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button sends the reminder, which ThirdRoutes.REMINDS records with the
        // doctor's account and the patient's id.
        StartSupport.await("the reminder") { ThirdRoutes.REMINDS.any { it["account"] == doctor.id && it["customerRegId"] == p.id } }
    }

    @Test
    fun aChatOpenedForAnotherFamilyMemberAsksToFinishTheConsultFirst() {
        val doctor = BaseRoutes.accounts().create("13900004801", "123456", "朱医生")
        ViewsTestSupport.signIn("13900004801")
        ImTestSupport.loginIm(doctor.id)
        val p = Views1Routes.addPatient(doctor.id, "秦六", "男", "45", false)
        // The nanoTime suffix keeps the group id unique within the run, so earlier tests' groups
        // cannot match.
        val group = "SG-" + System.nanoTime()
        // The group is registered in both the backend's member list and the IM cloud, with the
        // doctor and the patient in each.
        ImRoutes.GROUP_MEMBERS[group] = listOf(doctor.id, p.id)
        V2TIMCloud.get().addGroupMember(group, doctor.id)
        V2TIMCloud.get().addGroupMember(group, p.id)
        // the patient's account is in a consult for p, and the chat is opened for another member of the family
        for ((type, id) in listOf("1" to null, "SG" to group)) Views2Routes.addConsult(doctor.id, p, type, id, null, "TW", "复诊").familyPatients = listOf(p.id)
        // One host serves both passes of the loop below.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Runs the same checks for a private chat and a group chat, each opener paired with the
        // activity class it should start.
        for ((open, screen) in listOf<Pair<() -> Unit, Class<out Activity>>>(
            { PageInterceptor.openPrivateChat(host, p.id, "秦六", "another-member") } to PrivateChatTXActivity::class.java,
            { GroupChatTXActivity.start(host, group, "秦六", "another-member") } to GroupChatTXActivity::class.java)) {
            open()
            val chat = ViewsTestSupport.next(host, screen)
            // Waits for the warning dialog whose message ends with "请先完成此次咨询".
            StartSupport.await("the dialog") { StartSupport.latestDialog()?.findViewById<TextView>(R.id.textViewMessage)?.text?.endsWith("请先完成此次咨询") == true }
            val dialog = StartSupport.latestDialog()!!
            val title = dialog.findViewById<TextView>(R.id.textViewTitle)
            // Title visibility and text are compared together, so a failure shows both.
            assertEquals(listOf(View.VISIBLE, "正在与同个手机号账户沟通"), listOf(title.visibility, title.text.toString()))
            // the toolbar keeps the patient's name
            assertTrue(StartSupport.visibleTexts(chat.window.decorView).any { it.startsWith("秦六") })
            // Dialog and chat are closed before the next pass, so the group chat's checks see only
            // its own dialog and screen.
            dialog.dismiss()
            chat.finish()
        }
    }

    @Test
    fun thePicturesOfAChatAreListed() {
        val doctor = BaseRoutes.accounts().create("13900000206", "123456", "卫医生")
        ViewsTestSupport.signIn("13900000206")
        ImTestSupport.loginIm(doctor.id)
        // The picture files go into the JVM temp directory; createTempFile gives each a unique
        // name.
        val dir = java.io.File(System.getProperty("java.io.tmpdir"))
        for (name in listOf("pic1", "pic2")) {
            val file = java.io.File.createTempFile(name, ".png", dir)
            // A real 4x4 PNG is written so the image message refers to an actual file.
            file.outputStream().use { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            var sent = false
            val msg = V2TIMManager.getMessageManager().createImageMessage(file.path)
            // Sends the image to the C2C user "pat-pic". Both onSuccess and onError set sent, so
            // the wait ends whichever way the send finishes.
            V2TIMManager.getMessageManager().sendMessage(msg, "pat-pic", null, 0, false, null, object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {}
                override fun onSuccess(t: V2TIMMessage?) { sent = true }
                override fun onError(code: Int, desc: String?) { sent = true }
            })
            StartSupport.await("sent") { sent }
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Opens the picture history for the same session id the images were sent to.
        IMHistoryPictureActivity.start(host, "pat-pic", "0", "", "")
        val pictures = ViewsTestSupport.next(host, IMHistoryPictureActivity::class.java)
        // The screen must first query the pictures by session from the backend.
        StartSupport.await("the pictures") { StartSupport.backend.requestsTo("/imcenter/chat_record/doctor/query_img_by_session").isNotEmpty() }
        val grid = pictures.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        StartSupport.await("two pictures") { (grid.adapter?.itemCount ?: 0) >= 3 } // a month title and the two pictures
    }
}
