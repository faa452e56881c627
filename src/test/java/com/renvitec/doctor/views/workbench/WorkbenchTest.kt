package com.renvitec.doctor.views.workbench

import backend.BaseRoutes
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.framework.StartSupport.await
import com.renvitec.doctor.framework.StartSupport.visibleTexts
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.home.HomeActivity
import com.renvitec.doctor.views.me.sevice.ServiceConversationActivity
import com.renvitec.doctor.views.wemay.team.TeamServiceListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The workbench tab: the doctor's card and functions; a function opens the page the server names. */
@RunWith(RobolectricTestRunner::class)
class WorkbenchTest {

    @Test
    fun theDoctorCardShowsAndAFunctionOpensItsPage() {
        val doctor = BaseRoutes.accounts().create("13900000091", "123456", "赵医生")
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
            shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()?.component?.className ==
                ServiceConversationActivity::class.java.name
        }
        assertEquals("1005", StartSupport.backend.requestsTo("/workbench/certification_status").last().param("code"))
    }

    @Test
    fun theInstitutionsWorkbenchPageShowsItsFunctionsAndOneOpens() {
        val doctor = BaseRoutes.accounts().create("13900000092", "123456", "钱医生")
        doctor.institutions.add(BaseRoutes.Institution("1002", "妇幼保健院", "产科", "副主任医师"))
        doctor.currentInstitutionId = "1002"
        ViewsTestSupport.signIn("13900000092")

        val home = StartSupport.launch(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication(), 0))
        val root = home.window.decorView
        ViewsTestSupport.awaitTimed("the workbench page") { visibleTexts(root).containsAll(listOf("新的咨询请及时回复", "咨询服务", "团队咨询")) }
        assertEquals("1", StartSupport.backend.requestsTo("/api/cms/doctor_app/page/get").last().param("pageType"))

        ViewsTestSupport.clickRow(root, "团队咨询")
        assertEquals(TeamServiceListActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }
}
