/*
 * Builds an assistant's workbench tab outside the home shell. A plan dated today is seeded, and
 * HomeTabFactory.addDefaultTabs fills a list of fragment and tab pairs for a plain
 * FragmentActivity. The first fragment is committed into the activity's content. The test then
 * taps 接待 and 完成服务, confirms each dialog, and follows the plan's planStatus to 1 and then to 2.
 */
package com.renvitec.doctor.views.assistant

import android.util.Pair
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.ViewsRoutes
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.framework.StartSupport.clickText
import com.renvitec.doctor.framework.StartSupport.visibleTexts
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.home.HomeTabFactory
import com.renvitec.ui.bottomnavigation.BottomBarItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The assistant's workbench tab: a patient's plan is received, then the service is completed. */
@RunWith(RobolectricTestRunner::class)
class AssistantWorkbenchTest {

    @Test
    fun assistantReceivesAPatientAndCompletesTheService() {
        ViewsTestSupport.signIn()
        val plan = ViewsRoutes.addPlan("AP-41", "1001", java.time.LocalDate.now().toString(), "王女士", "产后康复随访") // the page opens on today
        val host = StartSupport.launch(FragmentActivity::class.java)
        val tabs = ArrayList<Pair<Fragment, BottomBarItem>>()
        // the home shell builds the workbench tab of an assistant this way
        HomeTabFactory.addDefaultTabs(host, FrameLayout(host), true, tabs)
        // commitNow attaches the workbench fragment at once, so its views exist before the waits
        // below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tabs[0].first).commitNow()
        val root = host.window.decorView
        // The plan's row shows the patient's name and age, and its status reads 待接待 before
        // reception.
        ViewsTestSupport.awaitTimed("the plan") { visibleTexts(root).contains("王女士 - 30岁") }
        assertEquals(true, visibleTexts(root).contains("待接待"))

        clickText(root, "接待")
        StartSupport.latestDialog()!!.findViewById<android.view.View>(R.id.textViewConfirm).performClick()
        // After the reception is confirmed, planStatus is 1 and the row's action has become 完成服务.
        ViewsTestSupport.awaitTimed("the reception") { plan.planStatus == 1 && visibleTexts(root).contains("完成服务") }

        clickText(root, "完成服务")
        // Waits until the latest dialog is the completion dialog, whose confirm button reads 完成服务,
        // and not the reception dialog shown before it.
        ViewsTestSupport.awaitTimed("the confirm") { StartSupport.latestDialog()?.findViewById<android.widget.TextView>(R.id.textViewConfirm)?.text == "完成服务" }
        StartSupport.latestDialog()!!.findViewById<android.view.View>(R.id.textViewConfirm).performClick()
        ViewsTestSupport.awaitTimed("the completion") { plan.planStatus == 2 }
    }
}
