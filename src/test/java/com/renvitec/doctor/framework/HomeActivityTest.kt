/*
 * Starts HomeActivity through StartSupport and inspects its BottomBarLayout, dialogs and tabs. Two
 * tests use only the backend setup, one of them with notifications turned off in the shadow
 * NotificationManager. The third starts signed in through ImTestSupport and opens a tab by
 * clicking it. It then reads the URL that tab's WebView last loaded and checks that no toast shown
 * carries the initialising message.
 */
package com.renvitec.doctor.framework

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.renvitec.doctor.mvvm.view.web.HomeWebFragment
import com.renvitec.doctor.third.wmim.ImTestSupport
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.ui.bottomnavigation.BottomBarLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home shell: the bottom bar's tabs and the tab it is started on. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun opensOnTheTabItIsStartedWith() {
        StartSupport.pointAppAtBackend()
        // The second argument is the tab to open on; 1 must leave the bar's currentItem at 1.
        val intent = HomeActivity.newIntent(RuntimeEnvironment.getApplication(), 1)
        val home = StartSupport.launch(HomeActivity::class.java, intent)
        val bar = home.findViewById<BottomBarLayout>(com.renvitec.doctor.R.id.bottom_bar_layout)
        assertEquals(4, bar.getItems().size)
        assertEquals(1, bar.currentItem)
        // an unread badge (a count) may stand beside 消息 when an earlier test left messages
        assertEquals(listOf("工作台", "消息", "资讯", "我的"), StartSupport.visibleTexts(bar).filter { it.toIntOrNull() == null })
    }

    @Test
    fun withNotificationsOffTheDoctorIsAskedToTurnThemOn() {
        StartSupport.pointAppAtBackend()
        val app = RuntimeEnvironment.getApplication()
        // Notifications are turned off before launch, so HomeActivity finds them off when it
        // starts.
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        StartSupport.launch(HomeActivity::class.java, HomeActivity.newIntent(app, 0))
        val tip = app.getString(com.renvitec.doctor.R.string.string_no_notification_permissions_tip)
        // Every dialog still showing is searched for the tip, since other dialogs may be open at
        // the same time.
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && tip in StartSupport.visibleTexts(it.window!!.decorView) })
    }

    @Test
    fun afterLoginTheNewsTabLoadsTheRecommendPageAndNoPageIsMissing() {
        val home = ImTestSupport.startSignedIn()
        // The tab is picked by its title rather than its position.
        home.findViewById<BottomBarLayout>(com.renvitec.doctor.R.id.bottom_bar_layout).getItems().first { it.title == "资讯" }.performClick()
        val tab = home.supportFragmentManager.fragments.filterIsInstance<HomeWebFragment>().single()
        // Local depth-first search for the first WebView under a view, or null.
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        assertEquals(StartSupport.backend.baseUrl() + "h5/app/index.html#/recommend_home", shadowOf(web(tab.requireView())!!).lastLoadedUrl)
        // Only toasts with a custom view are searched, using the text of the TextViews inside
        // them.
        val toasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.mapNotNull { it.view }.flatMap { StartSupport.visibleTexts(it) }
        assertFalse(toasts.toString(), "数据正在初始化, 请稍等!" in toasts)
    }
}
