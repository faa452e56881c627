/*
 * Runs the IM screens end to end from the app's start. It seeds patients, consults, groups and
 * teams through the backend routes and pushes messages through V2TIMCloud as the patient. It then
 * drives the home shell's 消息 tab and the chat activities, checking what the screens show and what
 * the IM history holds. The @Before reset leaves each test with no chats. Every test seeds before
 * it calls ImTestSupport.startSignedIn (directly or through openChatWith), so the list is built
 * from data that already exists. Waits use StartSupport.await, or ViewsTestSupport.awaitTimed
 * where delayed posts or animations must run.
 */
package com.renvitec.doctor.third.wmim

import android.os.Looper
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.ImRoutes
import backend.Views1Routes
import backend.Views2Routes
import com.ixsavan.wemay.lib.wmim_kit.input.EmojiManager
import com.ixsavan.wemay.lib.wmim_kit.input.EmojiSpan
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.WebPageSupport
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.wemay.conversations.GroupChatTXActivity
import com.renvitec.doctor.views.wemay.conversations.PrivateChatTXActivity
import com.renvitec.doctor.views.wemay.plugin.card.DepartmentBusinessCardActivity
import com.renvitec.doctor.views.wemay.plugin.card.DoctorBusinessCardActivity
import com.renvitec.doctor.views.wemay.team.TeamChatTXActivity
import com.renvitec.ui.bottomnavigation.BottomBarLayout
import com.tencent.imsdk.v2.V2TIMCloud
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The IM jobs as a doctor meets them from the app's start: the conversation list, the chats, recall, reconnecting. */
@RunWith(RobolectricTestRunner::class)
class ImFromStartTest {
    private val s = StartSupport
    /**
     * A getter, so each use looks the account up again through ImTestSupport.
     */
    private val doctor get() = ImTestSupport.doctor

    /** A fresh IM service: no chats left by earlier tests. */
    @Before
    fun freshIm() = V2TIMCloud.get().reset()

    /**
     * The strings under the activity's whole decor view, which the assertions search with in and
     * containsAll.
     */
    private fun texts(activity: android.app.Activity) = s.visibleTexts(activity.window.decorView)

    /** What the IM service holds of the 1:1 chat, as the patient's account sees it. */
    private fun patientSees(patientId: String) =
        V2TIMCloud.get().history(patientId, doctor.id, null).map { it.textElem?.text ?: it.faceElem?.data?.let { d -> String(d) } }

    /**
     * Seeds a patient and a consult the doctor has taken, and has the patient send the first
     * message. It then starts the app and opens the chat from the list. It returns the patient and
     * the chat once that message shows in the chat's history.
     */
    private fun openChatWith(name: String, firstMessage: String): Pair<Views1Routes.Patient, PrivateChatTXActivity> {
        val p = Views1Routes.addPatient(doctor.id, name, "女", "30", false)
        // a consult the doctor has taken: its chat takes input
        Views2Routes.addConsult(doctor.id, p, "1", null, null, "TW", firstMessage).apply { confirmStatus = "1"; statusDesc = "问诊中" }
        // The patient writes first, which gives the doctor's list a row under the patient's name
        // for openMessages to wait on and clickRow to tap.
        V2TIMCloud.get().sendText(p.id, doctor.id, firstMessage)
        val home = ImTestSupport.startSignedIn()
        ImTestSupport.openMessages(home, name)
        ViewsTestSupport.clickRow(home.window.decorView, name)
        val chat = ViewsTestSupport.next(home, PrivateChatTXActivity::class.java)
        // The chat has loaded its history once the first message appears among its texts.
        s.await("history") { firstMessage in texts(chat) }
        return p to chat
    }

    @Test
    fun theMessageTabListsTheDoctorsChatsWithNamesLabelsStatusAndUnreadCounts() {
        // The last addPatient argument is the label the row is expected to show next to the name.
        val p = Views1Routes.addPatient(doctor.id, "张三", "男", "45", false, "高血压")
        V2TIMCloud.get().sendText(p.id, doctor.id, "医生您好")
        val home = ImTestSupport.startSignedIn()
        ImTestSupport.openMessages(home, "张三")
        // Passing the text list as the failure message shows what the screen did show.
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf("张三", "高血压", "待回复", "医生您好")))

        // a new message reaches the open list, and the message tab's badge counts it
        V2TIMCloud.get().sendText(p.id, doctor.id, "还在吗")
        // The list is already open, so this checks that it refreshes on a new message without
        // being reopened.
        s.await("new message in the list") { "还在吗" in texts(home) }
        val tab = home.findViewById<BottomBarLayout>(R.id.bottom_bar_layout).getItems().first { it.title == "消息" }
        // The badge expects 2: the greeting sent before the start plus this one. The badge must
        // also be shown, not only hold the text.
        s.await("badge") { tab.unreadView.text.toString() == "2" && tab.unreadView.isShown }
    }

    @Test
    fun theMessageTabsBadgeCountsTheUnreadBeforeTheTabIsFirstOpened() {
        val p = Views1Routes.addPatient(doctor.id, "郑十", "女", "60", false)
        // Three unread messages arrive before the start, so the badge must reach 3 while the tab
        // has never been opened.
        repeat(3) { V2TIMCloud.get().sendText(p.id, doctor.id, "复诊${it + 1}") }
        val home = ImTestSupport.startSignedIn()
        val bar = home.findViewById<BottomBarLayout>(R.id.bottom_bar_layout)
        // the item the bar shows now: once the WM workbench is switched to, the shell builds its tabs again
        fun tab() = bar.getItems().first { it.title == "消息" }
        // tab() is looked up again on every poll, because the bar's items can be rebuilt and a
        // reference taken once could go stale.
        s.await("badge") { tab().unreadView.text.toString() == "3" && tab().unreadView.isShown }
        // Index 0 is the workbench, so counting the unread did not switch the bar to the message
        // tab.
        assertEquals(0, bar.currentItem) // still on the workbench
    }

    @Test
    fun aTapOpensThePrivateChatWhereTextAndEmojiReachThePatientAndHerReplyShows() {
        val (p, chat) = openChatWith("李四", "医生您好")
        ImTestSupport.send(chat, "哪里不舒服？")
        ImTestSupport.send(chat, "👍")
        // The patient's history holds three entries: the first message plus the two sent. The
        // emoji must also show in the chat before the history is compared in order.
        ViewsTestSupport.awaitTimed("sent") { patientSees(p.id).size == 3 && "👍" in texts(chat) }
        assertEquals(listOf("医生您好", "哪里不舒服？", "👍"), patientSees(p.id))

        V2TIMCloud.get().sendText(p.id, doctor.id, "头疼三天了")
        // A width above zero means the reply's view has been laid out. The null-safe chain keeps
        // polling while the view is not there yet.
        ViewsTestSupport.awaitTimed("reply in the chat") { (ImTestSupport.find(chat.window.decorView, "头疼三天了")?.width ?: 0) > 0 }
    }

    @Test
    fun complainingInTheChatsMenuOpensTheComplaintPageWithTheDoctorsAndPatientsIds() {
        val (p, chat) = openChatWith("冯十", "医生您好")
        // The menu button is clicked only once it is shown.
        s.await("the menu button") { chat.findViewById<View>(R.id.tvMore)?.isShown == true }
        chat.findViewById<View>(R.id.tvMore).performClick()
        // The chat's menu opens in a popup window, which Robolectric tracks on the application's
        // shadow. Its content view is searched, not the chat's decor view.
        s.clickText(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "投诉用户")
        val url = shadowOf(WebPageSupport.web(ViewsTestSupport.next(chat, WMWebActivity::class.java))).lastLoadedUrl
        // The complaint page URL must end with its route fragment carrying the doctor's registerId
        // and the patient's id, the patient's id given under two parameter names.
        assertTrue(url, url.endsWith("#/informUser?doctorUserID=${doctor.registerId}&imTargetID=${p.id}&telnerexHao=${p.id}"))
    }

    @Test
    fun aPatientsEmojiShowsInTheChatAndTheFacePanelPutsOneInTheInput() {
        // The first message ends in an emoji, so the history row shows text and an emoji together.
        val (_, chat) = openChatWith("吴九", "谢谢医生😊")
        val shown = ImTestSupport.find(chat.window.decorView, "谢谢医生😊") as TextView
        // Exactly one EmojiSpan over the shown text means the emoji was rendered as a span and not
        // left as plain characters.
        assertEquals(1, (shown.text as Spanned).getSpans(0, shown.text.length, EmojiSpan::class.java).size)

        chat.findViewById<View>(R.id.face_btn).performClick()
        val faces = chat.resources.getStringArray(R.array.emoji_char).toList()
        fun panel() = chat.findViewById<View>(R.id.more_groups).findViewById<RecyclerView>(R.id.rv_content)
        // The panel is ready once it has at least as many children as there are emoji_char
        // entries.
        s.await("face panel") { panel()?.isShown == true && panel().childCount >= faces.size }
        val panel = panel()
        // Maps each adapter position to EmojiManager's list at the same index. listed therefore
        // holds what the panel shows, in its order.
        val listed = (0 until panel.adapter!!.itemCount).map { EmojiManager.getEmojis()[it].text }
        assertTrue(listed.toString(), listed.containsAll(faces))
        // Clicks the second cell, whose text is listed[1]. The input must then hold exactly that
        // text, as one EmojiSpan.
        panel.getChildAt(1).performClick()
        val input = chat.findViewById<EditText>(R.id.chat_message_input)
        assertEquals(listed[1], input.text.toString())
        assertEquals(1, input.text.getSpans(0, input.text.length, EmojiSpan::class.java).size)
    }

    @Test
    fun aRecallTakesTheMessageBackOnBothSides() {
        val (p, chat) = openChatWith("王五", "在吗")
        ImTestSupport.send(chat, "稍等")
        ViewsTestSupport.awaitTimed("sent") { "稍等" in texts(chat) }
        var row: View? = ImTestSupport.find(chat.window.decorView, "稍等")
        // Walks up from the text view to the first long-clickable ancestor, the message row that
        // owns the long-press menu. The !! below fails the test if no such row is found.
        while (row != null && !row.isLongClickable) row = row.parent as? View
        row!!.performLongClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The message menu is also a popup, found the same way as the chat menu.
        s.await("message menu") { app.latestPopupWindow?.isShowing == true }
        s.clickText(app.latestPopupWindow.contentView, "撤回")

        // The text leaving the doctor's chat is the doctor's side. The last message in the
        // patient's history carrying LOCAL_REVOKED status is the patient's side.
        ViewsTestSupport.awaitTimed("recalled") { "稍等" !in texts(chat) }
        val theirs = V2TIMCloud.get().history(p.id, doctor.id, null).last()
        assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED, theirs.status)
    }

    @Test
    fun aBusinessCardSentFromTheChatReachesThePatient() {
        val (p, chat) = openChatWith("赵六", "想挂个号")
        // the card pages, opened for this chat's patient
        DepartmentBusinessCardActivity.start(chat, p.id, "")
        val offices = ViewsTestSupport.next(chat, DepartmentBusinessCardActivity::class.java)
        // The office row reads the first institution's name and department joined by one space.
        val office = doctor.institutions[0].let { it.name + " " + it.departmentName }
        s.await("offices") { office in texts(offices) }
        ViewsTestSupport.clickRow(offices.window.decorView, office)
        val cards = ViewsTestSupport.next(offices, DoctorBusinessCardActivity::class.java)
        s.await("cards") { doctor.name in texts(cards) }
        ViewsTestSupport.clickRow(cards.window.decorView, doctor.name)
        cards.findViewById<View>(R.id.button_confirm).performClick()

        // Two messages on the patient's side: the first one plus the card.
        s.await("card sent") { V2TIMCloud.get().history(p.id, doctor.id, null).size == 2 }
        // The card arrives as a custom element. Its bytes, read as a string, must hold the card's
        // objectName and the doctor's name.
        val card = String(V2TIMCloud.get().history(p.id, doctor.id, null).last().customElem.data)
        assertTrue(card, card.contains("RCD:WMBusinessCardMsg") && card.contains(doctor.name))
    }

    @Test
    fun groupAndTeamChatsOpenFromTheListAndSend() {
        // One group and one team are set up alike. Each gets the doctor and the patient as
        // members, a card sent by the patient and a consult, SG for the group and TG for the team.
        // Each chat is then opened from the list, and the doctor's reply must land in that group's
        // history.
        val p = Views1Routes.addPatient(doctor.id, "孙七", "男", "8", false)
        val group = "SG-" + System.nanoTime()
        // The group's members for the backend routes. The team gets its members through addTeam
        // and addMember instead.
        ImRoutes.GROUP_MEMBERS[group] = listOf(doctor.id, p.id)
        val team = "TG-" + System.nanoTime()
        Views1Routes.addTeam(doctor.id, team, "儿科团队", "", "").let {
            Views1Routes.addMember(it, 1, doctor.id, doctor.name, "主任医师", "", null)
            Views1Routes.addMember(it, 0, p.id, "孙七", null, null, "男 8岁")
        }
        // A JSON body whose content is itself a JSON string. The list previews it by the name
        // field, as the row check below expects.
        val card = """{"objectName":"RCD:WMBusinessCardMsg","content":"{\"name\":\"钱医生\",\"hospital\":\"一院\",\"department\":\"儿科\",\"title\":\"主治医师\",\"headUrl\":\"\"}"}"""
        for (g in listOf(group, team)) {
            V2TIMCloud.get().addGroupMember(g, doctor.id)
            V2TIMCloud.get().addGroupMember(g, p.id)
            // With the receiver null and the group id in the third place, the message goes to the
            // group. The history read below uses the same slot order.
            V2TIMCloud.get().sendCustom(p.id, null, g, card.toByteArray())
            Views2Routes.addConsult(doctor.id, p, if (g == group) "SG" else "TG", g, null, "TW", "复诊").confirmStatus = "1"
        }
        val home = ImTestSupport.startSignedIn()
        ImTestSupport.openMessages(home, "儿科团队")
        // the group's row is named after its patient and previews the card
        s.await("group row") { texts(home).containsAll(listOf("孙七", "[钱医生的名片]")) }

        // Each triple is a row title, the activity it must open and the group whose history gets
        // the reply. The group's row is titled by the patient's name, the team's row by the team's
        // name.
        for ((title, screen, id) in listOf(Triple("孙七", GroupChatTXActivity::class.java, group), Triple("儿科团队", TeamChatTXActivity::class.java, team))) {
            s.await("row $title") { title in texts(home) } // the list shows again after the last chat
            ViewsTestSupport.clickRow(home.window.decorView, title)
            val chat = ViewsTestSupport.next(home, screen)
            ImTestSupport.send(chat, "收到，$title")
            // Polls the group's history, with null in the receiver slot, for the exact reply text.
            s.await("sent to $title") { V2TIMCloud.get().history(doctor.id, null, id).any { it.textElem?.text == "收到，$title" } }
            // Finishing the chat brings the home list back for the next row's tap.
            chat.finish()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // a second tap, not a double tap
        }
    }

    @Test
    fun theReconnectBannerLogsTheDoctorInAgain() {
        val p = Views1Routes.addPatient(doctor.id, "周八", "男", "52", false)
        V2TIMCloud.get().sendText(p.id, doctor.id, "复诊")
        val home = ImTestSupport.startSignedIn()
        // requireView is the message tab's own view, where the connection banner lives.
        val tab = ImTestSupport.openMessages(home, "周八").requireView()
        // Forcing the doctor offline on the IM side is what puts the kicked-off banner up.
        V2TIMCloud.get().kickOffline(doctor.id)
        s.await("kicked-off banner") { tab.findViewById<View>(R.id.tv_connect).isShown }

        tab.findViewById<View>(R.id.tv_connect).performClick()
        // The banner's click must log the same doctor back into the SDK before the banner is
        // expected to go.
        s.await("logged in again") { V2TIMManager.getInstance().loginUser == doctor.id }
        s.await("banner gone") { !tab.findViewById<View>(R.id.rl_im_status_notice).isShown }
    }
}
