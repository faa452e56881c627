/*
 * Covers two workbench functions, each reached through openFunction. That helper creates a doctor
 * whose only institution carries the workbench flag and lets the test seed data. It then signs in,
 * opens home on tab 0, waits for the doctor-info request, pulls to refresh and taps the function
 * row. The consult test then narrows the records to one type through a popup and checks the filter
 * value sent to the backend. The group test checks the listed groups and their request.
 */
package com.renvitec.doctor.views.me.sevice

import android.app.Activity
import android.os.Looper
import backend.BaseRoutes
import backend.Views1Routes
import backend.Views2Routes
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.framework.StartSupport.await
import com.renvitec.doctor.framework.StartSupport.visibleTexts
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.home.HomeActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The workbench's 咨询服务 (the doctor's consult records, by consult type) and 医患群 (the doctor-patient chat groups). */
@RunWith(RobolectricTestRunner::class)
class ConsultServicesTest {

    /** A doctor of a workbench institution, on the workbench; the function's page opened. */
    private fun <T : Activity> openFunction(phone: String, function: String, page: Class<T>, setUp: (BaseRoutes.Account) -> Unit): T {
        val doctor = BaseRoutes.accounts().create(phone, "123456", "医生$phone")
        // The institution id is the last four characters of "3" plus the phone, so each phone
        // gives its own id: 13900000209 gives "0209".
        doctor.institutions.add(BaseRoutes.Institution("3$phone".takeLast(4), "城南医院", "全科", "主治医师").apply { telnerexWorkbench = true })
        doctor.currentInstitutionId = doctor.institutions[0].institutionId
        // setUp runs after the account and institution exist but before sign-in, so whatever it
        // seeds is in place when the pages first load.
        setUp(doctor)
        ViewsTestSupport.signIn(phone)
        val home = StartSupport.launch(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication(), 0))
        // The pull to refresh below waits for the doctor-info request, so the reload happens once
        // that info has been fetched.
        await("the institution") { StartSupport.backend.requestsTo("/portal/account/doctor/info").isNotEmpty() }
        ViewsTestSupport.pullToRefresh(home.window.decorView)
        ViewsTestSupport.awaitTimed("the workbench") { visibleTexts(home.window.decorView).contains(function) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps within 500 ms are dropped
        ViewsTestSupport.clickRow(home.window.decorView, function)
        // next returns the started activity of the given class, so the caller's type parameter
        // fixes the returned page type.
        return ViewsTestSupport.next(home, page)
    }

    @Test
    fun theConsultRecordsListAndNarrowToAConsultType() {
        // The two consults differ in type code, "TW" and "SP". The filter check below relies on
        // "SP" being what the 视频问诊 choice sends.
        val records = openFunction("13900000209", "咨询服务", ServiceConversationActivity::class.java) { doctor ->
            Views2Routes.addConsult(doctor.id, Views1Routes.addPatient(doctor.id, "秦一", "男", "33", false, "头痛"), "1", null, null, "TW", "头痛三天")
            Views2Routes.addConsult(doctor.id, Views1Routes.addPatient(doctor.id, "尤二", "女", "29", false, "失眠"), "1", null, null, "SP", "失眠复诊")
        }
        // Both records and their labels must show before filtering, so the narrowing is measured
        // against the full list.
        await("the records") { visibleTexts(records.window.decorView).containsAll(listOf("秦一", "头痛三天", "尤二", "视频问诊", "咨询中")) }

        // Tapping the service container opens the type popup, which is then found as the
        // application shadow's latest popup window.
        records.findViewById<android.view.View>(R.id.service_container).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        await("the types") { app.latestPopupWindow?.isShowing == true && visibleTexts(app.latestPopupWindow.contentView).contains("视频问诊") }
        ViewsTestSupport.clickRow(app.latestPopupWindow.contentView, "视频问诊")
        // The filtered list is detected by the other record disappearing, then checked to still
        // hold the video consult.
        await("video consults only") { !visibleTexts(records.window.decorView).contains("秦一") }
        assertTrue(visibleTexts(records.window.decorView).contains("尤二"))
        // The newest records request must carry the picked type's value as showTypeValues.
        assertEquals("SP", StartSupport.backend.requestsTo("/advicedisplay/chatrecord/get").last().param("showTypeValues"))
        // the picked row closes the popup once its closing animation has run (left open, its anchor listener outlives the test)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // isShowing != true also passes once no popup is recorded at all.
        await("the type popup closed") { app.latestPopupWindow?.isShowing != true }
    }

    @Test
    fun theDoctorPatientGroupsList() {
        val groups = openFunction("13900000210", "医患群", GroupListActivity::class.java) { doctor ->
            Views2Routes.addPatientChatGroup(doctor.id, "SG-g1", "糖友交流群", "p1", "p2", "p3")
            Views2Routes.addPatientChatGroup(doctor.id, "SG-g2", "术后康复群", "p4")
        }
        await("the groups") { visibleTexts(groups.window.decorView).containsAll(listOf("糖友交流群", "术后康复群")) }
        // At least one request to the groups path must have been made, which ties the listed names
        // to the backend.
        assertFalse(StartSupport.backend.requestsTo("/circle/doctor_patient_groups").isEmpty())
    }
}
