/*
 * A @Before method signs in, runs the network and DoKit start tasks again and launches
 * HomeActivity. Each test then drives DoKit's panel from that page with tapKit, which empties the
 * started-activity queue, opens the panel and clicks a row by its label. A kit is judged by what
 * it leaves behind: the intent it starts, the dialog on top, the clipboard or a toast. Pages
 * reached this way are launched from the captured intent so their own behaviour can be checked,
 * and their Compose screens are searched through the semantics tree by awaitNode.
 */
package com.renvitec.doctor.utils.doraemon

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.Mvvm2Routes
import com.didichuxing.doraemonkit.DoKit
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.view.CaptureActivity
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.mvvm.v.developer.ChoicePortalDialog
import com.renvitec.doctor.mvvm.v.developer.DialogDeveloper
import com.renvitec.doctor.mvvm.v.doraemon.FinanceAddFeeActivity
import com.renvitec.doctor.mvvm.v.doraemon.OnlineDiagnoseActivity
import com.renvitec.doctor.mvvm.v.feedback.FeedBackActivityImpl
import com.renvitec.doctor.mvvm.view.live.PushLiveClassActivity
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.mvvm.view.web.WebPageSupport
import com.renvitec.doctor.mvvm.view.setting.HonghuDevActivity
import com.renvitec.doctor.task.CmsSettingsInitTask
import com.renvitec.doctor.task.DoKitInitTask
import com.renvitec.doctor.task.NetworkInitTask
import com.renvitec.doctor.third.bdface.FaceAgreementActivity
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.net_ui.MonitorMainActivity
import com.renvitec.net_ui.MonitorMainViewModel
import com.renvitec.net_ui.detail.MonitorDetailActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The developer tools of a debuggable build: DoKit's panel with the app's kits, and the network inspector.
 * The stand-in start is a release build until pointAppAtBackend makes it debuggable, so the start's DoKit and
 * network tasks run again as a debuggable build's start runs them.
 */
@RunWith(RobolectricTestRunner::class)
class DeveloperToolsTest {

    private lateinit var home: Activity

    @Before
    fun debuggableStart() {
        ViewsTestSupport.signIn()
        // Both tasks run before the home page is launched, so that page comes up with DoKit
        // already set up.
        NetworkInitTask().run()
        DoKitInitTask(BaseApplication.instance).run()
        home = StartSupport.launch(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication(), 0))
    }

    /** Opens DoKit's panel over the page from the floating icon's action, taps the kit of this name: what it started. */
    private fun tapKit(page: Activity, name: String): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Empties the queue first, so the intent returned is the one the kit started, and null
        // means it started none.
        while (app.nextStartedActivity != null) continue
        DoKit.showToolPanel()
        // Lets the panel lay out before its rows are searched.
        ViewsTestSupport.idle()
        // The row is searched for under the page's own root view.
        ViewsTestSupport.clickRow(page.window.decorView, name)
        return app.nextStartedActivity
    }

    @Test
    fun eachKitOpensItsPage() {
        val pages = linkedMapOf<String, Class<*>>(
            "开发者选项" to HonghuDevActivity::class.java, "网络监控" to MonitorMainActivity::class.java,
            "在线问诊" to OnlineDiagnoseActivity::class.java, "加号费用" to FinanceAddFeeActivity::class.java,
            "未定义" to FaceAgreementActivity::class.java)
        // The kit's name is the assertion message; a kit that starts nothing returns null and
        // fails the check.
        for ((name, page) in pages) assertEquals(name, page.name, tapKit(home, name)?.component?.className)
        // the scan page reads a code; a web address opens in the app's web page
        val scan = StartSupport.launch(CaptureActivity::class.java, tapKit(home, "扫一扫"))
        scan.onScanned("https://h5.example/qr")
        assertEquals(WMWebActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        for ((name, dialog) in listOf("环境切换" to DialogDeveloper::class.java, "门户切换" to ChoicePortalDialog::class.java)) {
            tapKit(home, name)
            // These kits start no activity, so each is checked by the type of the latest dialog,
            // which is dismissed before the next tap.
            assertTrue(name, dialog.isInstance(StartSupport.latestDialog()))
            StartSupport.latestDialog()!!.dismiss()
        }
        tapKit(home, "页面栈")
        // The page-stack dialog names HomeActivity in at least one of its texts.
        assertTrue(StartSupport.visibleTexts(StartSupport.latestDialog()!!.window!!.decorView).any { it.contains("HomeActivity") })
        StartSupport.latestDialog()!!.dismiss()
        tapKit(home, "复制Token")
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy kit puts the session token in the first item of the primary clip.
        assertEquals(AppSessionManager.getToken(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        // the web page's kit tells the feedback page which page is on top
        val web = WebPageSupport.open(StartSupport.backend.baseUrl() + "h5/helper/index.html")
        val feedback = tapKit(web, "网页信息")!!
        assertEquals(FeedBackActivityImpl::class.java.name, feedback.component!!.className)
        // The feedback intent carries the top page's simple class name as nativeUrl.
        assertEquals("WMWebActivity", feedback.getStringExtra("nativeUrl"))
    }

    @Test
    fun theDeveloperPageStartsTheLiveClassOfTheTypedCourse() {
        val dev = StartSupport.launch(HonghuDevActivity::class.java, tapKit(home, "开发者选项"))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        StartSupport.clickText(dev.window.decorView, "开始直播课")
        // An empty course id is refused with this toast, and no activity is started.
        assertEquals(listOf("课程ID不能为空字符串"), StartSupport.visibleTexts(ShadowToast.getLatestToast().view!!))
        assertNull(app.nextStartedActivity)

        // The lesson is scheduled an hour ahead: the current time in seconds plus 3600.
        val lesson = Mvvm2Routes.addLesson(System.currentTimeMillis() / 1000 + 3600, "1", "")
        // The id is typed with spaces around it, yet the request checked below must carry the bare
        // id.
        dev.findViewById<EditText>(R.id.etCourseId).setText(" $lesson ")
        StartSupport.clickText(dev.window.decorView, "开始直播课")
        val live = app.nextStartedActivity
        assertEquals(PushLiveClassActivity::class.java.name, live.component!!.className)
        StartSupport.launch(PushLiveClassActivity::class.java, live)
        // Launching the captured intent lets the live page ask the backend for the lesson by its
        // id.
        StartSupport.await("the lesson asked for") { StartSupport.backend.requestsTo("/Api/Doctor/pushLVB").any { it.param("id") == lesson } }
    }

    @Test
    fun theDeveloperPagesConcurrentSumAddsTheTwoValues() {
        val dev = StartSupport.launch(HonghuDevActivity::class.java, tapKit(home, "开发者选项"))
        // concurrentSum is a suspend function run here with runBlocking; the expected 100 is
        // written as 99 + 1.
        assertEquals(99 + 1, kotlinx.coroutines.runBlocking { dev.concurrentSum() })
    }

    @Test
    fun theAddFeePageRefusesAFeeThatIsNotAWholeAmount() {
        val page = StartSupport.launch(FinanceAddFeeActivity::class.java, tapKit(home, "加号费用"))
        // A fractional 1.5 is entered, and the page answers with the toast text checked below.
        page.findViewById<EditText>(R.id.etFee).setText("1.5")
        page.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals(listOf("充值金额必须大于0"), StartSupport.visibleTexts(ShadowToast.getLatestToast().view!!))
    }

    @Test
    fun theInspectorListsTheAppsRequestsAndShowsOne() {
        val settings = "/api/cms/doctor_app/settings"
        // Earlier requests are counted first, so the wait below sees a new one and not a leftover.
        val asked = StartSupport.backend.requestsTo(settings).size
        CmsSettingsInitTask().run() // the app's settings fetch, now through the debuggable build's client
        StartSupport.await("settings") { StartSupport.backend.requestsTo(settings).size > asked }
        val list = StartSupport.launch(MonitorMainActivity::class.java, tapKit(home, "网络监控"))
        // Reads the list screen's view model state directly rather than its Compose rows.
        val shown = ViewModelProvider(list)[MonitorMainViewModel::class.java].listState
        StartSupport.await("the list") { shown.value.list.any { it.path == settings } }
        // a row's tap opens the record in detail
        val record = shown.value.list.first { it.path == settings }
        // The record is passed in as the data extra.
        val detail = StartSupport.launch(MonitorDetailActivity::class.java, Intent(list, MonitorDetailActivity::class.java).putExtra("data", record))
        awaitNode(detail) { it == "响应体" }
        awaitNode(detail) { it.contains(settings) }
    }

    /** The first node of the activity's Compose screen whose text matches. */
    private fun awaitNode(activity: Activity, match: (String) -> Boolean): SemanticsNode {
        // Polls for up to 10 seconds. Each round idles the main looper for 50 ms of virtual time
        // and sleeps 5 ms of real time.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            fun find(node: SemanticsNode): SemanticsNode? {
                // A node matches when any of its Text values matches; if it does not, its children
                // are searched depth-first.
                if (node.config.getOrNull(SemanticsProperties.Text)?.any { match(it.text) } == true) return node
                return node.children.firstNotNullOfOrNull { find(it) }
            }
            fun visit(view: View): SemanticsNode? {
                // Compose content is reached by walking the views down to each ViewRootForTest and
                // searching its unmerged semantics tree.
                if (view is ViewRootForTest) find(view.semanticsOwner.unmergedRootSemanticsNode)?.let { return it }
                if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))?.let { return it }
                return null
            }
            visit(activity.window.decorView)?.let { return it }
            // Throws IllegalStateException once the deadline passes without a match.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
        }
    }
}
