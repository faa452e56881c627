/*
 * Seeds a team group with two members and starts TeamChatSettingActivity from a plain host
 * Activity through its start helper. It checks the team name, the head count and the group id sent
 * for team info. It then turns on do-not-disturb and waits for the IM routes to record the value
 * for that group. Finally it opens the member list.
 */
package com.renvitec.doctor.views.wemay.team

import android.widget.CompoundButton
import backend.ImRoutes
import android.app.Activity
import android.os.Looper
import java.time.Duration
import backend.Views1Routes
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A team chat's settings (opened from the chat menu): the team and its head count, and the member list behind it. */
@RunWith(RobolectricTestRunner::class)
class TeamChatSettingTest {

    @Test
    fun showsTheTeamAndOpensItsMembers() {
        val doctor = ViewsTestSupport.signIn()
        // The group id ties the seeded team to the start call and to the request check below.
        val team = Views1Routes.addTeam(doctor.id, "TG-set", "儿科团队", "", "")
        Views1Routes.addMember(team, 1, doctor.id, "王医生", "主任医师", "一院", null)
        Views1Routes.addMember(team, 0, "p9", "小明", null, null, "男 6岁")
        // A bare Activity is set up only to host the start call, so the settings page opens
        // without the chat screen.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TeamChatSettingActivity.start(host, "TG-set")
        val settings = ViewsTestSupport.next(host, TeamChatSettingActivity::class.java)
        StartSupport.await("team info") { StartSupport.visibleTexts(settings.window.decorView).contains("儿科团队") }
        // 共2人 counts both seeded members.
        assertTrue(StartSupport.visibleTexts(settings.window.decorView).contains("共2人"))
        assertEquals("TG-set", StartSupport.backend.requestsTo("/dprs/team_advice/team_group_info").last().param("groupId"))
        val noDisturbing = settings.findViewById<CompoundButton>(R.id.switchNoDisturbing)
        StartSupport.await("do-not-disturb state") { noDisturbing.isEnabled }
        // Setting isChecked fires the switch's change listener as a tap would. The save shows up
        // as value 0 for this group in ImRoutes.NOTICES.
        noDisturbing.isChecked = true
        StartSupport.await("do-not-disturb saved") { ImRoutes.NOTICES[doctor.id]?.get("TG-set") == 0 }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // past BaseActivity.isDoubleClick
        settings.findViewById<android.view.View>(R.id.textViewMember).performClick()
        val members = ViewsTestSupport.next(settings, TeamMemberActivity::class.java)
        StartSupport.await("members") { StartSupport.visibleTexts(members.window.decorView).contains("小明") }
    }
}
