/*
 * Exercises the video-consult chat screen against an in-process IM service and fake server routes.
 * Each test signs the doctor in to IM and builds TimActivity with a VideoChatInfo extra, then
 * drives it by visible texts. The paths are history and a patient card on open, a typed reply,
 * quick replies from the plus panel, a video invite, the room opened for a consult, the camera and
 * a picture from the gallery. Results are checked on screen and on the far side: the IM history,
 * the recorded video commands, the started activity or the opened room.
 */
package com.renvitec.doctor.third.tim

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import backend.ThirdRoutes
import backend.Views1Routes
import backend.Views2Routes
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.models.entity.VideoChatInfo
import com.renvitec.doctor.third.video.TimActivity
import com.renvitec.doctor.third.video.VideoRoomActivity
import com.renvitec.doctor.third.wmim.ImTestSupport
import com.tencent.imsdk.v2.V2TIMCloud
import com.tencent.imsdk.v2.V2TIMMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The video-consult chat (TimActivity): the patient's message and card show, the doctor's reply
 * reaches the patient.
 */
@RunWith(RobolectricTestRunner::class)
class TimChatTest {

    /**
     * Builds and fully sets up the chat screen, with the info passed as the chatInfo extra.
     */
    private fun openChat(info: VideoChatInfo) = Robolectric.buildActivity(TimActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), TimActivity::class.java).putExtra("chatInfo", info)).setup().get()

    @Test
    fun theConsultChatShowsThePatientsMessagesAndCardAndTheReplyReachesThePatient() {
        ImTestSupport.startSignedIn()
        val account = ImTestSupport.doctor
        // A custom message whose content is itself JSON, escaped inside JSON; its patient fields
        // are expected to show as a card.
        val card = """{"type":1,"content":"{\"patientName\":\"张三\",\"sex\":\"男\",\"age\":\"30\",\"desc\":\"头疼三天\"}"}"""
        // The card and the text are sent before the screen opens, so the screen can only show them
        // from history.
        V2TIMCloud.get().sendCustom("pat1", account.id, null, card.toByteArray())
        V2TIMCloud.get().sendText("pat1", account.id, "医生您好")

        val info = VideoChatInfo().apply {
            // orderId gets nanoTime so that runs never share an order.
            targetId = "pat1"; chatType = "1"; chatTitle = "张三的问诊"; orderId = "o-" + System.nanoTime()
            canIM = "true"; canVideo = "false"; openTalk = "0"
        }
        val screen = openChat(info)
        val root = screen.window.decorView
        StartSupport.await("history") { "医生您好" in StartSupport.visibleTexts(root) }
        val shown = StartSupport.visibleTexts(root)
        // The chat title, the card's patient name and its description must all be shown.
        assertTrue(shown.toString(), shown.containsAll(listOf("张三的问诊", "张三", "头疼三天")))

        // The send button's parent is taken as the input bar, and the first EditText in it
        // receives the reply.
        val input = root.findViewsWithText("发送").first().parent as View
        (input as android.view.ViewGroup).let { bar ->
            (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<EditText>().first().setText("哪里不舒服？")
        }
        root.findViewsWithText("发送").first().performClick()
        // Waits until the reply shows and no sending label remains, so the send has finished.
        StartSupport.await("sent") { "哪里不舒服？" in StartSupport.visibleTexts(root) && "发送中" !in StartSupport.visibleTexts(root) }

        // the patient's side, as the IM service holds it
        val history = V2TIMCloud.get().history("pat1", account.id, null).filter { it.sender == account.id }
        // Only messages whose sender is the doctor were kept, and they must be exactly this one
        // text reply.
        assertEquals(listOf("哪里不舒服？"), history.map { it.textElem?.text })
    }

    @Test
    fun quickRepliesListAndFillTheInputAndTheVideoButtonInvitesThePatient() {
        ImTestSupport.startSignedIn()
        val account = ImTestSupport.doctor
        // Two replies with useType 1 are stored for this doctor before the screen asks for them.
        ThirdRoutes.REPLIES[account.id] = java.util.Collections.synchronizedList(mutableListOf<Map<String, Any>>(
            mapOf("id" to "r1", "content" to "请按时服药", "useType" to 1), mapOf("id" to "r2", "content" to "三天后复诊", "useType" to 1)))
        // Camera and microphone are granted so the video call is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val screen = openChat(VideoChatInfo().apply {
            targetId = "pat2"; chatType = "5"; chatTitle = "视频问诊"; orderId = "o-" + System.nanoTime()
            canIM = "true"; canVideo = "true"; openTalk = "0"; senderId = account.id
        })
        val root = screen.window.decorView
        StartSupport.clickText(root, "+")
        StartSupport.clickText(root, "快捷回复")
        // The replies open in a dialog; the wait passes once the second reply shows in it.
        StartSupport.await("the reply sheet") { StartSupport.latestDialog()?.let { "三天后复诊" in StartSupport.visibleTexts(it.window!!.decorView) } == true }
        val sheet = StartSupport.latestDialog()!!.window!!.decorView
        assertTrue(StartSupport.visibleTexts(sheet).contains("请按时服药"))
        // Tapping a reply fills the input, and send then delivers it.
        com.renvitec.doctor.views.ViewsTestSupport.clickRow(sheet, "三天后复诊")
        root.findViewsWithText("发送").first().performClick()
        StartSupport.await("sent") { "三天后复诊" in StartSupport.visibleTexts(root) && "发送中" !in StartSupport.visibleTexts(root) }

        StartSupport.clickText(root, "视频通话")
        // The invite is recorded as a video command for this chat's group with businessType 1, and
        // its roomId must name a room created under the doctor's account.
        StartSupport.await("the invite") { ThirdRoutes.VIDEO_COMMANDS.any { it["groupId"] == "pat2" && it["businessType"] == "1" } }
        val room = ThirdRoutes.VIDEO_COMMANDS.last { it["groupId"] == "pat2" }["roomId"]
        assertEquals(account.id, ThirdRoutes.ROOMS[room]!!["account"])
    }

    @Test
    fun theVideoButtonOpensTheRoomWithTheConsultsPatient() {
        ImTestSupport.startSignedIn()
        val account = ImTestSupport.doctor
        val patient = Views1Routes.addPatient(account.id, "陶五", "男", "52", false)
        // The stored consult, marked with confirmStatus 1, gives the chat its order id.
        val consult = Views2Routes.addConsult(account.id, patient, "1", null, null, "SP", "视频复诊").apply { confirmStatus = "1" }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val screen = openChat(VideoChatInfo().apply {
            targetId = patient.id; chatType = "1"; chatTitle = "视频问诊"; orderId = consult.orderId
            canIM = "true"; canVideo = "true"; openTalk = "0"; senderId = account.id
        })
        StartSupport.clickText(screen.window.decorView, "+")
        StartSupport.clickText(screen.window.decorView, "视频通话")
        val room = com.renvitec.doctor.views.ViewsTestSupport.next(screen, VideoRoomActivity::class.java)
        // The room must show the patient's name, sex and age from the consult as one text.
        assertTrue(StartSupport.visibleTexts(room.window.decorView).toString(), "陶五 男 52" in StartSupport.visibleTexts(room.window.decorView))
    }

    @Test
    fun takingAPictureOpensTheCamera() {
        ImTestSupport.startSignedIn()
        val app = RuntimeEnvironment.getApplication()
        // the device has a camera app, and the doctor lets the app use the camera
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "camera.app.Capture" } })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val screen = openChat(VideoChatInfo().apply { targetId = "pat3"; chatType = "1"; orderId = "o-cam"; canIM = "true"; canVideo = "false"; openTalk = "0" })
        StartSupport.forgetPictureSelectorCalls()
        StartSupport.clickText(screen.window.decorView, "+")
        StartSupport.clickText(screen.window.decorView, "拍摄")
        // peek leaves the started intent queued; only its action is checked.
        StartSupport.await("the camera") { shadowOf(app).peekNextStartedActivity()?.action == MediaStore.ACTION_IMAGE_CAPTURE }
    }

    @Test
    fun aPictureTheDoctorSendsShowsAsAPictureOnHisSide() {
        ImTestSupport.startSignedIn()
        val account = ImTestSupport.doctor
        V2TIMCloud.get().sendText("pat4", account.id, "报告拍好了")
        val screen = openChat(VideoChatInfo().apply { targetId = "pat4"; chatType = "1"; orderId = "o-pic"; canIM = "true"; canVideo = "false"; openTalk = "0" })
        val root = screen.window.decorView
        StartSupport.await("history") { "报告拍好了" in StartSupport.visibleTexts(root) }
        val file = java.io.File.createTempFile("report", ".png").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        StartSupport.forgetPictureSelectorCalls()
        StartSupport.clickText(root, "+")
        StartSupport.clickText(root, "图片")
        // The gallery is the picture selector library's activity, matched by class name prefix.
        StartSupport.await("the gallery") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className?.startsWith("com.luck.picture.lib") == true }
        // The picked file is delivered straight to the selector's result listener, as a pick in
        // the gallery would deliver it.
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(com.luck.picture.lib.entity.LocalMedia().apply { path = file.path; mimeType = "image/png" }))

        // in the message list only a picture message's view holds an image (the avatars are backgrounds)
        val list = screen.findViewById<com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout>(com.renvitec.doctor.R.id.chatLayout).messageLayout
        // Collects every shown ImageView with a drawable under the view, recursing through view
        // groups.
        fun pictures(v: View): List<View> = (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { pictures(g.getChildAt(it)) } }
            ?: listOfNotNull(v.takeIf { it is android.widget.ImageView && it.isShown && it.drawable != null })
        // The IM history must hold an image message and the list must show an image view.
        StartSupport.await("the picture") { V2TIMCloud.get().history("pat4", account.id, null).any { it.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE } && pictures(list).isNotEmpty() }
        // The picture's text placeholder must not show, so the message is drawn as an image.
        assertTrue(StartSupport.visibleTexts(root).toString(), "[图片]" !in StartSupport.visibleTexts(root))
        // the patient's text on the left, the doctor's own picture on the right
        fun centreX(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[0] + v.width / 2
        val half = root.width / 2
        // The patient's text must lie left of the screen's middle and the picture right of it;
        // single also requires exactly one picture.
        assertTrue(centreX(ImTestSupport.find(root, "报告拍好了")!!) < half && centreX(pictures(list).single()) > half)
    }

    /**
     * Wraps View.findViewsWithText, which fills a given list, so that it returns one; Android
     * matches text case-insensitively as a substring.
     */
    private fun View.findViewsWithText(text: String): List<View> =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
}
