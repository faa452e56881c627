/*
 * Covers the workbench tab in five cases. The first is a first login from LaunchActivity through
 * the consent dialog and the password login to home. The others are the doctor card and a function
 * that opens its page, the certify link for an uncertified doctor, a function that needs a CA
 * certificate and runs the BJCA download first, and a CMS-configured workbench page. Tests seed an
 * account and institution on BaseRoutes, sign in and open home on tab 0. Each then taps a row and
 * checks which activity was started and what the backend received.
 */
package com.renvitec.doctor.views.workbench

import backend.BaseRoutes
import backend.ViewsRoutes
import cn.org.bjca.sdk.core.kit.BJCASDK
import cn.org.bjca.sdk.core.permission.PermissionChecker
import cn.org.bjca.signet.component.core.activity.SignetCoreApi
import com.renvitec.doctor.R
import com.renvitec.doctor.mvvm.view.web.WMWebActivity
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.framework.StartSupport.await
import com.renvitec.doctor.framework.StartSupport.visibleTexts
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.doctor.views.me.sevice.ServiceConversationActivity
import com.renvitec.doctor.views.wemay.team.TeamServiceListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The workbench tab: the doctor's card and functions; a function opens the page the server names. */
@RunWith(RobolectricTestRunner::class)
class WorkbenchTest {

    /**
     * This test alone uses native graphics and a fixed 360x720 dp screen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun theFirstLoginShowsTheWorkbench() {
        val s = StartSupport
        s.pointAppAtBackend()
        // no institution kept from an earlier doctor (a logout clears them)
        com.renvitec.base.global.AppSessionManager.setInstitution(null)
        // Organization state is also reset, so the login starts with no institution.
        com.renvitec.base.net.organization.OrganizationNetUtils.reset()
        val launch = s.launch(com.renvitec.doctor.mvvm.v.start.LaunchActivity::class.java)
        // On this launch a consent dialog appears, and agreeing leads on to LoginActivity.
        await("consent") { s.latestDialog() != null }
        s.clickText(s.latestDialog()!!.window!!.decorView, "同意")
        val login = s.followStarted(launch, com.renvitec.doctor.views.start.LoginActivity::class.java)
        // Switches to password login before the phone and password are filled.
        login.findViewById<android.view.View>(R.id.textViewChangeLoginMethod).performClick()
        login.findViewById<android.widget.EditText>(R.id.editTextPhone).setText("13800000001")
        login.findViewById<com.renvitec.ui.widget.WMPasswordEditContainer>(R.id.password_edit_container).passwordEditView.setText("123456")
        login.findViewById<android.widget.CheckBox>(R.id.textViewSelect).isChecked = true
        login.findViewById<android.view.View>(R.id.textViewLogin).performClick()
        val home = s.followStarted(login, HomeActivity::class.java)

        ViewsTestSupport.awaitTimed("the workbench") { visibleTexts(home.window.decorView).containsAll(listOf("张医生", "咨询服务")) }
        // Once the workbench shows, the refresh indicator must already have stopped.
        assertFalse(home.findViewById<com.renvitec.doctor.widget.refresh.SuperRefreshLayout>(R.id.refreshLayout).isRefreshing)
        assertTrue(s.backend.requestsTo("/workbench/index").isNotEmpty())
    }

    @Test
    fun theDoctorCardShowsAndAFunctionOpensItsPage() {
        val doctor = BaseRoutes.accounts().create("13900000091", "123456", "赵医生")
        // Unlike the CA and CMS tests below, this institution has the workbench flag set.
        doctor.institutions.add(BaseRoutes.Institution("2091", "城西医院", "儿科", "主任医师").apply { telnerexWorkbench = true })
        doctor.currentInstitutionId = "2091"
        ViewsTestSupport.signIn("13900000091")

        val home = StartSupport.launch(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication(), 0))
        val root = home.window.decorView
        await("the institution") { StartSupport.backend.requestsTo("/portal/account/doctor/info").isNotEmpty() }
        ViewsTestSupport.pullToRefresh(root)
        ViewsTestSupport.awaitTimed("the workbench") { visibleTexts(root).containsAll(listOf("赵医生", "咨询服务")) }

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // taps within 500 ms are dropped
        ViewsTestSupport.clickRow(root, "咨询服务")
        await("the consult records") {
            // The tapped function must start ServiceConversationActivity, and peeking leaves that
            // intent in place.
            shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className ==
                ServiceConversationActivity::class.java.name
        }
        // The tap first checks certification for the function; the newest request must carry code
        // "1005".
        assertEquals("1005", StartSupport.backend.requestsTo("/workbench/certification_status").last().param("code"))
    }

    @Test
    fun anUncertifiedDoctorsCertifyLinkOpensTheCertificationPage() {
        val doctor = BaseRoutes.accounts().create("13900000092", "123456", "钱医生")
        // authStatus "0" makes the doctor uncertified, and the test expects the 去认证 link for that.
        doctor.authStatus = "0"
        doctor.institutions.add(BaseRoutes.Institution("2092", "城东医院", "内科", "主治医师").apply { telnerexWorkbench = true })
        doctor.currentInstitutionId = "2092"
        ViewsTestSupport.signIn("13900000092")

        val home = StartSupport.launch(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication(), 0))
        val root = home.window.decorView
        await("the institution") { StartSupport.backend.requestsTo("/portal/account/doctor/info").isNotEmpty() }
        ViewsTestSupport.pullToRefresh(root)
        ViewsTestSupport.awaitTimed("the tip") { visibleTexts(root).contains("去认证") }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        StartSupport.clickText(root, "去认证")
        // The link must start WMWebActivity, and one of its extras must be a URL ending in the
        // role-auth route.
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(com.renvitec.doctor.mvvm.view.web.WMWebActivity::class.java.name, web.component!!.className)
        org.junit.Assert.assertTrue(web.extras!!.keySet().any { web.extras!!.get(it).toString().endsWith("#/role_auth") })
    }

    @Test
    fun aFunctionThatNeedsTheCaCertificateDownloadsItFirst() {
        val doctor = BaseRoutes.accounts().create("13900000093", "123456", "钱医生")
        doctor.institutions.add(BaseRoutes.Institution("2093", "城北医院", "内科", "主治医师"))
        doctor.currentInstitutionId = "2093"
        ViewsRoutes.setNavigation("2093", arrayOf("工作台", 1, null, 1, null))
        // The page holds one function whose title the test taps and whose linkUrl the web page
        // must receive.
        ViewsRoutes.putPage("workbench-2093", """{"id":"workbench-2093","title":"工作台","components":[
            {"id":"c1","typeCode":100,"styleCode":1000,"functions":[{"title":"报备北京办","code":1027,"serviceOpen":1,"linkUrl":"https://h5.example/report"}]}]}""")
        ViewsTestSupport.signIn("13900000093")
        // the BJCA SDK's server, its permissions, and the PIN the doctor types
        System.setProperty("ywx.server.url", StartSupport.backend.baseUrl())
        cn.org.bjca.sdk.core.values.DoctorUrl.getInstance(RuntimeEnvironment.getApplication()).initUrl()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionChecker.REQUIRED_PERMISSIONS)
        // The PIN callback answers every prompt with a fixed PIN, so no input view is needed.
        SignetCoreApi.setPinInput { _, _, callback -> callback.onPin("123456") }

        val home = StartSupport.launch(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication(), 0))
        val root = home.window.decorView
        ViewsTestSupport.awaitTimed("the workbench") { visibleTexts(root).contains("报备北京办") }
        ViewsTestSupport.clickRow(root, "报备北京办")
        // With no certificate kept, tapping the function shows a dialog offering the download, and
        // confirming starts BJCA's flow.
        val ask = StartSupport.latestDialog()!!
        assertTrue(visibleTexts(ask.window!!.decorView).contains("暂无证书，去下载"))
        StartSupport.clickText(ask.window!!.decorView, "确定")
        StartSupport.followStarted(home) // BJCA's certificate download
        // After the download, the web page is started with the function's linkUrl as its url
        // extra.
        val page = ViewsTestSupport.next(home, WMWebActivity::class.java)
        assertEquals("https://h5.example/report", page.intent.getStringExtra("bundle_key_url"))
        // single() requires exactly one download request, and its openId must match the SDK's.
        val download = StartSupport.backend.requestsTo("/thirds/ca_cert/download").single()
        assertEquals(BJCASDK.getInstance().getOpenId(home), download.param("openId"))
        // Clears the downloaded certificate, so it does not carry into other tests.
        BJCASDK.getInstance().clearCert(RuntimeEnvironment.getApplication())
    }

    @Test
    fun theInstitutionsWorkbenchPageShowsItsFunctionsAndOneOpens() {
        val doctor = BaseRoutes.accounts().create("13900002401", "123456", "钱医生")
        doctor.institutions.add(BaseRoutes.Institution("1002", "妇幼保健院", "产科", "副主任医师"))
        doctor.currentInstitutionId = "1002"
        ViewsTestSupport.signIn("13900002401")

        val home = StartSupport.launch(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication(), 0))
        val root = home.window.decorView
        ViewsTestSupport.awaitTimed("the workbench page") { visibleTexts(root).containsAll(listOf("新的咨询请及时回复", "咨询服务", "团队咨询")) }
        // The newest CMS page request must carry pageType "1".
        assertEquals("1", StartSupport.backend.requestsTo("/api/cms/doctor_app/page/get").last().param("pageType"))

        ViewsTestSupport.clickRow(root, "团队咨询")
        // The team consult row starts TeamServiceListActivity directly, read from the next started
        // intent.
        assertEquals(TeamServiceListActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }
}
