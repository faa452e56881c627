/*
 * Seeds an institution whose navigation entry names a CMS page id and stores that page's JSON with
 * two components. It then signs in and opens home on tab 0. The test waits for the tab label and
 * the components' texts, and checks that the page request asked for that id.
 */
package com.renvitec.doctor.views.mini

import backend.BaseRoutes
import backend.ViewsRoutes
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.framework.StartSupport.backend
import com.renvitec.doctor.framework.StartSupport.visibleTexts
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The mini tab: the institution's navigation names a component page, which the tab shows. */
@RunWith(RobolectricTestRunner::class)
class MiniPageTest {

    @Test
    fun theServerConfiguredPageIsShownInItsTab() {
        val doctor = BaseRoutes.accounts().create("13900000081", "123456", "刘医生")
        doctor.institutions.add(BaseRoutes.Institution("2081", "城东社区医院", "全科", "主治医师"))
        doctor.currentInstitutionId = "2081"
        // The navigation entry carries the tab title and the page id the tab loads; the test
        // checks both.
        ViewsRoutes.setNavigation("2081", arrayOf("服务", 5, "mini-81", 1, null))
        // The page holds a titled component (typeCode 106) and a function list (typeCode 103); the
        // one function's title must appear in the tab.
        ViewsRoutes.putPage("mini-81", """{"id":"mini-81","title":"社区服务","components":[
            {"id":"c1","typeCode":106,"title":"常用功能"},
            {"id":"c2","typeCode":103,"functions":[{"title":"家庭医生签约","linkUrl":"https://h5.example/sign"}]}]}""")
        ViewsTestSupport.signIn("13900000081")

        val home = StartSupport.launch(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication(), 0))
        ViewsTestSupport.awaitTimed("the page") { visibleTexts(home.window.decorView).containsAll(listOf("服务", "常用功能", "家庭医生签约")) }
        // The newest page request must name the configured page id.
        assertEquals("mini-81", backend.requestsTo("/api/cms/doctor_app/page/get").last().param("pageId"))
    }
}
