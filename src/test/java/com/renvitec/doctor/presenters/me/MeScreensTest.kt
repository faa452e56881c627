/*
 * Drives the Me tab's activities under Robolectric against the test backend. Each test signs in
 * its own doctor by a distinct phone, seeds data through the BaseRoutes or CoreRoutes helpers,
 * opens the page, then polls the page's texts until the server's data shows. Pages with a static
 * start method are started from a bare activity and picked up with ViewsTestSupport.next, while
 * the others are launched directly. A save is checked either by opening the page again or through
 * the backend's request log.
 */
package com.renvitec.doctor.presenters.me

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import backend.BaseRoutes
import backend.CoreRoutes
import com.renvitec.base.widget.TopNavigation
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.framework.StartSupport.await
import com.renvitec.doctor.framework.StartSupport.visibleTexts
import com.renvitec.doctor.mvvm.app.PageInterceptor
import com.renvitec.doctor.mvvm.v.service.ACGetBeans
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.me.beans.BeansActivity
import com.renvitec.doctor.views.me.person.EditInfoActivity
import com.renvitec.doctor.views.me.person.MyEvaluationActivity
import com.renvitec.doctor.views.me.person.PersonInfomationActivity
import com.renvitec.doctor.views.me.sevice.ServiceSettingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Me tab's pages as PersonPresenter and ScorePresenter drive them: profile, comments, services, beans. */
@RunWith(RobolectricTestRunner::class)
class MeScreensTest {

    /** A doctor of the test's own, certified, practising at one hospital, signed in. */
    private fun signIn(phone: String, name: String): BaseRoutes.Account {
        // Reuses the account if an earlier test already created this phone, so the institution is
        // added only once. A new account gets one hospital whose id is "I" plus the phone's last
        // four digits, for example I7201, and whose title the profile test expects to see.
        BaseRoutes.accounts().byPhone(phone) ?: BaseRoutes.accounts().create(phone, "Abc12345", name).also {
            it.institutions += BaseRoutes.Institution("I" + phone.takeLast(4), "城西医院", "全科", "主治医师")
        }
        // The account returned is the one from ViewsTestSupport.signIn, not from the lookup above.
        return ViewsTestSupport.signIn(phone)
    }

    /**
     * Every await and assertion below reads the texts that visibleTexts finds under the page's
     * window root.
     */
    private fun texts(page: Activity) = visibleTexts(page.window.decorView)

    @Test
    fun skillSavedInTheEditorShowsOnTheProfile() {
        signIn("13900007201", "资料医生")
        val from = StartSupport.launch(Activity::class.java)
        // The editor is reached through its static start and next(), not launched on its own.
        EditInfoActivity.start(from, 3, "", "199")
        val editor = ViewsTestSupport.next(from, EditInfoActivity::class.java)
        editor.findViewById<EditText>(R.id.edit_text).setText("高血压、糖尿病")
        val menu = editor.findViewById<TopNavigation>(R.id.navigation).menu
        // Saving is done through the toolbar's first menu item, fired with performIdentifierAction
        // rather than a view click.
        menu.performIdentifierAction(menu.getItem(0).itemId, 0)
        // The profile is opened only after the editor has finished, so it reads the value after
        // the save.
        await("the save") { editor.isFinishing }

        val profile = StartSupport.launch(PersonInfomationActivity::class.java)
        // A newly launched profile must show the skill, so the value is read back rather than
        // taken from the editor.
        await("the profile") { texts(profile).contains("高血压、糖尿病") }
        assertTrue(texts(profile).containsAll(listOf("资料医生", "主治医师", "已认证")))
    }

    @Test
    fun patientsCommentsAreListed() {
        val doctor = signIn("13900007202", "评价医生")
        // Two comments from two different patients' phones, with ratings of 5 and 4.
        CoreRoutes.addComment(doctor.id, "13912347201", 5f, "讲解细致")
        CoreRoutes.addComment(doctor.id, "13912347202", 4f, "回复很快")
        val page = StartSupport.launch(MyEvaluationActivity::class.java)
        await("the comments") { texts(page).containsAll(listOf("讲解细致", "回复很快")) }
        // The commenter's phone is shown masked, keeping its first three and last four digits.
        assertTrue(texts(page).contains("139****7202"))
    }

    @Test
    fun aServiceSwitchedOnIsOnWhenTheSettingsAreReadAgain() {
        signIn("13900007203", "服务医生")
        val from = StartSupport.launch(Activity::class.java)
        ServiceSettingActivity.launch(from, "4")
        val page = ViewsTestSupport.next(from, ServiceSettingActivity::class.java)
        // The page has loaded once both service rows with their prices are shown.
        await("the services") { texts(page).containsAll(listOf("医患群包月  ¥30元/月", "医患群包年  ¥300元/年")) }
        // The first visible switch is clicked, and the open_service request in the log shows the
        // change was sent.
        firstSwitch(page.window.decorView)!!.performClick()
        await("the save") { StartSupport.backend.requestsTo("/me/open_service").isNotEmpty() }

        // A second launch reads the settings again, so a checked switch there means the server
        // kept the change.
        ServiceSettingActivity.launch(from, "4")
        val again = ViewsTestSupport.next(from, ServiceSettingActivity::class.java)
        await("the switch on") { firstSwitch(again.window.decorView)?.isChecked == true }
    }

    /**
     * Searches depth-first in child order. It returns the first Switch that is itself VISIBLE,
     * without checking its parents, and null when none is found.
     */
    private fun firstSwitch(v: View): Switch? {
        if (v is Switch && v.visibility == View.VISIBLE) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) firstSwitch(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun beansShowTheScoreOfTheTasksDoneAndWhatTheyBuy() {
        signIn("13900007204", "微豆医生")
        val page = StartSupport.launch(BeansActivity::class.java)
        // The balance of 60 equals the +10 and +50 that the task page in the next test shows.
        await("the beans") { texts(page).contains("当前微豆：60") }
        assertTrue(texts(page).containsAll(listOf("问诊加速卡  100微豆", "医学期刊月卡  300微豆")))
    }

    @Test
    fun getBeansListsTheScoreTasksAndWhatTheyEarned() {
        signIn("13900007205", "任务医生")
        val from = StartSupport.launch(Activity::class.java)
        // The task page is opened through PageInterceptor.openGetBeans and taken from the
        // launching activity with next().
        PageInterceptor.openGetBeans(from)
        val page = ViewsTestSupport.next(from, ACGetBeans::class.java)
        await("the tasks") { texts(page).containsAll(listOf("完善个人信息", "完成执业认证")) }
        assertTrue(texts(page).containsAll(listOf("当前微豆：60", "+10微豆", "+50微豆")))
    }
}
