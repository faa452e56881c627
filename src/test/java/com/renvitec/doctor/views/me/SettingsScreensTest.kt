/*
 * Exercises the Me tab and its settings pages. Each test signs in, launches an activity directly
 * or through HomeActivity, and waits with await on visible texts or on recorded backend requests.
 * It then acts on views and checks both the UI and the parameters the backend received through
 * backend.requestsTo(path). Several checks take the last matching request, so calls made earlier
 * while the page loaded don't count. Switch states are read only after they become enabled or
 * checked, because the pages fill them from the server first.
 */
package com.renvitec.doctor.views.me

import android.widget.CompoundButton
import backend.ViewsRoutes
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.framework.StartSupport.await
import com.renvitec.doctor.framework.StartSupport.backend
import com.renvitec.doctor.framework.StartSupport.clickText
import com.renvitec.doctor.framework.StartSupport.visibleTexts
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.me.person.EditInfoActivity
import com.renvitec.doctor.views.me.person.news.NewPersonInfoActivity
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.doctor.views.me.setting.AuthDetailActivity
import com.renvitec.doctor.views.me.setting.AuthListActivity
import com.renvitec.doctor.views.me.setting.NotifySettingActivity
import com.renvitec.doctor.views.me.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Me tab and its settings: the header's title and back, menu, do-not-disturb, upgrade, notification switches, the third-party apps the doctor authorised. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    @Test
    fun theMeTabOpensSettingsWhereDoNotDisturbIsKept() {
        ViewsTestSupport.signIn()
        // A published release newer than the app makes the settings page show the 可更新至 upgrade
        // line that the test waits for below.
        ViewsRoutes.publishRelease("9.9.0", "1.0", "http://127.0.0.1/app.apk")
        // Index 3 opens home on the Me tab, whose header and menu texts are awaited next.
        val home = StartSupport.launch(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication(), 3))
        await("the me page") { visibleTexts(home.window.decorView).containsAll(listOf("张医生", "主任医师", "我的钱包")) }

        val menu = home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // The 设置 row sits near the end of the menu list, so the list is scrolled to its last item
        // to get that row bound and visible.
        menu.scrollToPosition(menu.adapter!!.itemCount - 1)
        await("the last rows") { visibleTexts(menu).contains("设置") }
        ViewsTestSupport.clickRow(home.window.decorView, "设置")
        val settings = ViewsTestSupport.next(home, SettingActivity::class.java)
        val dnd = settings.findViewById<CompoundButton>(R.id.switchCompatNoDisturbing)
        // The switch stays disabled until the do-not-disturb state has been read; checking
        // isChecked earlier could see the default.
        await("do-not-disturb") { dnd.isEnabled }
        assertFalse(dnd.isChecked)
        await("the upgrade") { visibleTexts(settings.window.decorView).contains("可更新至v9.9.0") }
        dnd.performClick()
        // The tap counts only once a request reaches the switch-change path; the view could flip
        // without anything being sent.
        await("the change") { backend.requestsTo("/notifycenter/api/user/msg/switch/change").isNotEmpty() }
        // A new SettingActivity reads the state again, so a checked switch here shows the change
        // was kept beyond the old view.
        val again = StartSupport.launch(SettingActivity::class.java)
        val dnd2 = again.findViewById<CompoundButton>(R.id.switchCompatNoDisturbing)
        await("do-not-disturb read again") { dnd2.isEnabled }
        assertTrue(dnd2.isChecked)
    }

    @Test
    fun aNotificationSwitchIsSavedOnTheServer() {
        ViewsTestSupport.signIn()
        val page = StartSupport.launch(NotifySettingActivity::class.java)
        val news = page.findViewById<CompoundButton>(R.id.switchCompatNews)
        // Both conditions are needed: the list request shows the switches were loaded, and news
        // must start checked for the tap to turn it off.
        await("the switches") { backend.requestsTo("/notice_switch/list/v1").isNotEmpty() && news.isChecked }

        news.performClick()
        // Saves for other notice types may also be recorded, so both the wait and the lookup
        // filter on noticeType "news". Turning the switch off must send status "0".
        await("the save") { backend.requestsTo("/notice_switch/save").any { it.param("noticeType") == "news" } }
        val saved = backend.requestsTo("/notice_switch/save").last { it.param("noticeType") == "news" }
        assertEquals("0", saved.param("status"))
        assertFalse(news.isChecked)
    }

    @Test
    fun theSkillOpensItsEditorWhichSavesIt() {
        val doctor = ViewsTestSupport.signIn()
        val info = StartSupport.launch(NewPersonInfoActivity::class.java)
        await("the profile") { visibleTexts(info.window.decorView).contains(doctor.name) }
        clickText(info.window.decorView, "擅长")
        val editor = ViewsTestSupport.next(info, EditInfoActivity::class.java)
        editor.findViewById<android.widget.EditText>(R.id.edit_text).setText("高血压、冠心病")
        val menu = editor.findViewById<androidx.appcompat.widget.Toolbar>(R.id.navigation).menu
        // The editor's save is the first toolbar menu item, and performIdentifierAction runs it as
        // a tap would.
        menu.performIdentifierAction(menu.getItem(0).itemId, 0)
        // The saved skill is read from the account record. The editor then finishes itself, which
        // the next wait checks.
        await("the save") { doctor.skill == "高血压、冠心病" }
        await("back") { editor.isFinishing }
    }

    @Test
    fun anAuthorisedAppIsShownAndRevoked() {
        val account = ViewsTestSupport.signIn()
        // The app is granted with a client id, a name, times and one permission line. The client
        // id is what the revoke request must carry.
        ViewsRoutes.grant(account.id, "app-77", "健康日历", "2026-12-01 10:00", "2027-12-01", listOf("获取你的姓名、头像"))
        val list = StartSupport.launch(AuthListActivity::class.java)
        await("the apps") { visibleTexts(list.window.decorView).contains("健康日历") }
        ViewsTestSupport.clickRow(list.window.decorView, "健康日历")

        val detail = ViewsTestSupport.next(list, AuthDetailActivity::class.java)
        await("the detail") { visibleTexts(detail.window.decorView).contains("获取你的姓名、头像") }
        clickText(detail.window.decorView, "取消授权")
        await("the revoke") { detail.isFinishing }
        // last() takes the newest cancel request, and its clientId must match the granted app.
        assertEquals("app-77", backend.requestsTo("/oc/oauthcenter/oauth/cancel/authorize").last().param("clientId"))
    }

    @Test
    fun theHeaderNamesSettingsAndItsBackArrowClosesIt() {
        ViewsTestSupport.signIn()
        val page = StartSupport.launch(SettingActivity::class.java)
        val bar = page.findViewById<androidx.appcompat.widget.Toolbar>(R.id.navigation)
        assertTrue(visibleTexts(bar).contains("设置"))
        // The toolbar's back arrow is an ImageButton child with no id used here, so the first
        // shown ImageButton among the bar's children is taken.
        val back = (0 until bar.childCount).map { bar.getChildAt(it) }.firstOrNull { it is android.widget.ImageButton && it.isShown }
        assertTrue("no back arrow in the header", back != null)
        back!!.performClick()
        await("closed") { page.isFinishing }
    }

    @Test
    fun settingsRowsAndTheLogoutDialogShowTheirWords() {
        ViewsTestSupport.signIn()
        val page = StartSupport.launch(SettingActivity::class.java)
        assertTrue(visibleTexts(page.window.decorView).containsAll(listOf("登录密码", "CA证书", "注销账号", "退出登录")))
        clickText(page.window.decorView, "退出登录")
        // The logout confirmation is a dialog, so its texts are read from the latest dialog's
        // window rather than from the page.
        assertTrue(visibleTexts(StartSupport.latestDialog()!!.window!!.decorView).containsAll(listOf("取消", "退出")))
    }
}
