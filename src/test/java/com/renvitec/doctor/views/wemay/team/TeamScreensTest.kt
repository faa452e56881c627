package com.renvitec.doctor.views.wemay.team

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BaseRoutes
import backend.Views1Routes
import backend.Views2Routes
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.third.wmim.ImTestSupport
import com.renvitec.doctor.util.router.SchemaRouter
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.widget.ConversationEvents
import com.tencent.imsdk.v2.V2TIMCloud
import io.rong.eventbus.EventBus
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My teams (scheme /go/teamConsultion), their consults by team, a patient's team services (/go/teamServiceList or their launcher), a team chat's members, the @-member picker of a team chat, and an ended team chat opened again for the duration chosen. */
@RunWith(RobolectricTestRunner::class)
class TeamScreensTest {

    @Test
    fun myTeamsOpenFromTheSchemeAndPage() {
        // signIn with no argument uses its own default account.
        val doctor = ViewsTestSupport.signIn()
        // Twelve teams are added, two more than the page size checked below, so they span two
        // pages.
        for (i in 1..12) Views1Routes.addTeam(doctor.id, "TG-page-$i", "心内团队$i", "擅长高血压", "¥$i")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // handleUrl returns true when it recognises the link and starts a screen.
        assertTrue(SchemaRouter.handleUrl(host, "wmdoctor://app/go/teamConsultion"))
        val teams = ViewsTestSupport.next(host, MyTeamActivity::class.java)
        val list = teams.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Waits only for some rows, whichever test added them.
        StartSupport.await("first page") { (list.adapter?.itemCount ?: 0) > 0 }
        // teams left by earlier tests come first: the list is scrolled down to this test's rows
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        StartSupport.await("the teams") { StartSupport.visibleTexts(teams.window.decorView).any { it.startsWith("心内团队") } }
        // the first request asks for page 1 of 10 rows; the rest of the 12 teams come with the next page
        val first = StartSupport.backend.requestsTo("/teamadvice/team/list")[0]
        // Page numbering starts at 1, not 0.
        assertEquals("1", first.param("pageNum"))
        assertEquals("10", first.param("pageSize"))
    }

    @Test
    fun teamConsultsShowTheEmptyStateThenRowsAndAnErrorOnRefreshKeepsThemWithItsMessage() {
        val doctor = BaseRoutes.accounts().create("13900002402", "123456", "孙医生")
        ViewsTestSupport.signIn("13900002402")
        // Launched directly with no consults yet for this new account.
        val list = StartSupport.launch(TeamServiceListActivity::class.java)
        val root = list.window.decorView
        // awaitTimed waits for the empty-state text "暂无团队咨询".
        ViewsTestSupport.awaitTimed("the empty state") { "暂无团队咨询" in StartSupport.visibleTexts(root) }

        // A team consult (type "TG", group "TG-93") for a new patient is added after the screen
        // has loaded, so it appears only on refresh.
        Views2Routes.addConsult(doctor.id, Views1Routes.addPatient(doctor.id, "周女士", "女", "40", false), "TG", "TG-93", "心内团队", "TW", "头晕")
        // The pull-to-refresh reloads the list.
        ViewsTestSupport.pullToRefresh(root)
        ViewsTestSupport.awaitTimed("the consult") { "周女士" in StartSupport.visibleTexts(root) }
        doctor.authStatus = "0" // the server now refuses the list
        ViewsTestSupport.pullToRefresh(root)
        // The refusal's message is read from the latest toast's message view, which uses the frame
        // module's id.
        ViewsTestSupport.awaitTimed("the message") {
            org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(com.renvitec.frame.R.id.message)?.text == "请先完成实名认证"
        }
        // The failed refresh keeps the rows already shown.
        assertTrue("周女士" in StartSupport.visibleTexts(root))
    }

    @Test
    fun patientsTeamServicesOpenFromTheSchemeWithTheirTeamChats() {
        val doctor = ViewsTestSupport.signIn()
        val patient = Views1Routes.addPatient(doctor.id, "赵六", "男", "60", false)
        // Two teams, each with the patient as a member of kind 0, which is the kind listed under
        // "患者" in the members test below.
        for ((group, name) in listOf("TG-s1" to "心衰团队", "TG-s2" to "糖尿病团队"))
            Views1Routes.addMember(Views1Routes.addTeam(doctor.id, group, name, "", ""), 0, patient.id, "赵六", null, null, null)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The patient is passed in the customerPatientId query parameter.
        assertTrue(SchemaRouter.handleUrl(host, "wmdoctor://app/go/teamServiceList?customerPatientId=${patient.id}"))
        val services = ViewsTestSupport.next(host, PatientTeamServiceListActivity::class.java)
        StartSupport.await("two services") {
            StartSupport.visibleTexts(services.window.decorView).containsAll(listOf("心衰团队", "糖尿病团队"))
        }
    }

    @Test
    fun patientsTeamServicesOpenFromTheirLauncher() {
        val doctor = ViewsTestSupport.signIn()
        val patient = Views1Routes.addPatient(doctor.id, "钱七", "女", "55", false)
        Views1Routes.addMember(Views1Routes.addTeam(doctor.id, "TG-s3", "高血压团队", "", ""), 0, patient.id, "钱七", null, null, null)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The launcher is given the patient's id for all three of its id arguments.
        PatientTeamServiceListActivity.start(host, patient.id, patient.id, patient.id)
        val services = ViewsTestSupport.next(host, PatientTeamServiceListActivity::class.java)
        StartSupport.await("the service") { "高血压团队" in StartSupport.visibleTexts(services.window.decorView) }
    }

    @Test
    fun membersListDoctorsThenPatientsAndPickerHandsTheMemberToTheChat() {
        val doctor = ViewsTestSupport.signIn()
        val team = Views1Routes.addTeam(doctor.id, "TG-1", "肾病团队", "", "")
        // Member kind 1 puts a row under the doctors' header and kind 0 under the patients'. The
        // first doctor here is the signed-in doctor.
        Views1Routes.addMember(team, 1, doctor.id, "王医生", "主任医师", "一院", null)
        Views1Routes.addMember(team, 1, "d2", "李医生", "主治医师", "二院", null)
        Views1Routes.addMember(team, 0, "p1", "张三", null, null, "男 45岁")

        val members = StartSupport.launch(TeamMemberActivity::class.java,
            Intent(org.robolectric.RuntimeEnvironment.getApplication(), TeamMemberActivity::class.java).putExtra("groupId", "TG-1"))
        // The patient row, which comes last, marks a fully loaded list.
        StartSupport.await("members") { StartSupport.visibleTexts(members.window.decorView).contains("张三") }
        val texts = StartSupport.visibleTexts(members.window.decorView)
        // Checks order: the "医生（2）" header, then a doctor row, then the "患者（1）" header.
        assertTrue(texts.indexOf("医生（2）") < texts.indexOf("李医生") && texts.indexOf("李医生") < texts.indexOf("患者（1）"))

        // the picker leaves the signed-in doctor out; a tap posts the mention for this chat and closes
        val listener = MentionCatcher()
        // Registered before the picker opens, so the mention posted on the tap is caught.
        EventBus.getDefault().register(listener)
        try {
            val picker = StartSupport.launch(AtTeamNumberActivity::class.java,
                Intent(org.robolectric.RuntimeEnvironment.getApplication(), AtTeamNumberActivity::class.java).putExtra("targetId", "TG-1"))
            StartSupport.await("remind list") { StartSupport.visibleTexts(picker.window.decorView).contains("李医生") }
            // The signed-in doctor, added as "王医生", is left out of the picker.
            assertFalse(StartSupport.visibleTexts(picker.window.decorView).contains("王医生"))
            ViewsTestSupport.clickRow(picker.window.decorView, "李医生")
            // The posted mention names the tapped member's id and the chat given as targetId.
            assertEquals("d2", listener.mention!!.atId)
            assertEquals("TG-1", listener.mention!!.targetId)
            assertTrue(picker.isFinishing)
        } finally {
            // Unregistering in finally keeps the catcher from receiving events in later tests,
            // even when an assertion fails.
            EventBus.getDefault().unregister(listener)
        }
    }

    @Test
    fun myTeamsConsultsAreListedAndNarrowedToATeam() {
        val doctor = BaseRoutes.accounts().create("13900000207", "123456", "蒋医生")
        ViewsTestSupport.signIn("13900000207")
        val p1 = Views1Routes.addPatient(doctor.id, "沈一", "男", "50", false, "肾病")
        val p2 = Views1Routes.addPatient(doctor.id, "韩二", "女", "45", false, "胸痛")
        // Two consults in two different teams, so narrowing to one team hides the other patient.
        Views2Routes.addConsult(doctor.id, p1, "TG", "TG-k1", "肾病团队", "TW", "尿蛋白复查")
        Views2Routes.addConsult(doctor.id, p2, "TG", "TG-k2", "心内团队", "TW", "胸闷")
        val list = StartSupport.launch(TeamServiceListActivity::class.java)
        StartSupport.await("the consults") { StartSupport.visibleTexts(list.window.decorView).containsAll(listOf("沈一", "韩二")) }

        // choose_team opens a popup listing the teams.
        list.findViewById<android.view.View>(com.renvitec.doctor.R.id.choose_team).performClick()
        val app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        // The latest popup window is read from the application's shadow; it must be showing and
        // list "肾病团队".
        StartSupport.await("the teams") { app.latestPopupWindow?.isShowing == true && StartSupport.visibleTexts(app.latestPopupWindow.contentView).contains("肾病团队") }
        ViewsTestSupport.clickRow(app.latestPopupWindow.contentView, "肾病团队")
        // After the pick, the list reloads without the other team's patient.
        StartSupport.await("one team's consults") { !StartSupport.visibleTexts(list.window.decorView).contains("韩二") }
        assertTrue(StartSupport.visibleTexts(list.window.decorView).contains("沈一"))
        // The last services request carries the picked team's name as groupNames.
        assertEquals("肾病团队", StartSupport.backend.requestsTo("/teamadvice/services/new").last().param("groupNames"))
        // the picked row closes the popup once its closing animation has run (left open, its anchor listener outlives the test)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        StartSupport.await("the team popup closed") { app.latestPopupWindow?.isShowing != true }
    }

    @Test
    fun anEndedTeamConsultIsOpenedAgainWithTheDurationChosen() {
        val doctor = BaseRoutes.accounts().create("13900002901", "123456", "韩医生")
        ViewsTestSupport.signIn("13900002901")
        ImTestSupport.loginIm(doctor.id)
        // A patient of age "6", with a matching "女 6岁" member row below.
        val p = Views1Routes.addPatient(doctor.id, "吴九", "女", "6", false)
        // The nanoTime suffix keeps this team's group id unique within the run.
        val team = "TG-" + System.nanoTime()
        Views1Routes.addTeam(doctor.id, team, "随访团队", "", "").let {
            Views1Routes.addMember(it, 1, doctor.id, doctor.name, "主任医师", "", null)
            Views1Routes.addMember(it, 0, p.id, "吴九", null, null, "女 6岁")
        }
        // The chat needs the doctor and patient in the IM group as well as in the team's member
        // list.
        V2TIMCloud.get().addGroupMember(team, doctor.id)
        V2TIMCloud.get().addGroupMember(team, p.id)
        // The consult is seeded as ended, with diyFollowUpInterval set; the test then expects the
        // custom duration panel.
        Views2Routes.addConsult(doctor.id, p, "TG", team, null, "TW", "复诊").apply {
            confirmStatus = "1"; status = "0"; statusDesc = "已结束"; diyFollowUpInterval = true
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PageInterceptor.openGroupChat(host, team, "随访团队")
        val chat = ViewsTestSupport.next(host, TeamChatTXActivity::class.java)
        val status = chat.findViewById<TextView>(R.id.tvChatStatus)
        StartSupport.await("ended") { status.text == "已结束" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the single-click guard

        // "开启聊天" asks for confirmation in a dialog with textViewConfirm.
        StartSupport.clickText(chat.window.decorView, "开启聊天")
        StartSupport.await("confirm dialog") { StartSupport.latestDialog()?.findViewById<View>(R.id.textViewConfirm) != null }
        StartSupport.latestDialog()!!.findViewById<View>(R.id.textViewConfirm).performClick()
        // After confirming, the layoutCustomDuration panel must be shown before a duration can be
        // chosen.
        StartSupport.await("duration panel") { chat.findViewById<View>(R.id.layoutCustomDuration).isShown }
        StartSupport.clickText(chat.window.decorView, "48小时")
        // The clock is moved a second between the two taps, as after the chat opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        StartSupport.clickText(chat.window.decorView, "确定")

        // Once reopened, the status label reads "咨询中".
        StartSupport.await("opened") { status.text == "咨询中" }
        val sent = StartSupport.backend.requestsTo("/teamadvice/teamfollowup").last()
        // The last follow-up request carries type "1" and the chosen duration, "48", as result.
        assertEquals(listOf("1", "48"), listOf(sent.param("type"), sent.param("result")))
    }
}

/** Receives the mentions posted on the app's event bus, as the chat screen does. */
class MentionCatcher {
    /**
     * The last mention received; it stays null until one is posted.
     */
    var mention: ConversationEvents.MentionEvent? = null

    /**
     * Carries no annotation: the bus reaches it through its onEventMainThread name and its
     * MentionEvent parameter.
     */
    fun onEventMainThread(e: ConversationEvents.MentionEvent) {
        mention = e
    }
}
