package com.renvitec.doctor.views.social

import android.app.Activity
import android.widget.RadioButton
import android.widget.RadioGroup
import backend.Views1Routes
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.social.patients.AlreadyBuyPatientsActivity
import com.renvitec.doctor.views.social.patients.AlreadyBuyServiceDetailInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** My patients by label (workbench function 6), and the patients who bought a service with a purchase's detail. */
@RunWith(RobolectricTestRunner::class)
class PatientScreensTest {

    @Test
    fun aLabelOpensItsPatients() {
        val doctor = ViewsTestSupport.signIn()
        Views1Routes.addPatient(doctor.id, "张三", "男", "45", false, "高血压")
        Views1Routes.addPatient(doctor.id, "李四", "女", "60", false, "糖尿病")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PatientListActivity.start(host)
        val screen = ViewsTestSupport.next(host, PatientListActivity::class.java)
        StartSupport.await("labels") { StartSupport.visibleTexts(screen.window.decorView).contains("高血压") }
        assertTrue(StartSupport.visibleTexts(screen.window.decorView).contains("(1)"))

        ViewsTestSupport.clickRow(screen.window.decorView, "高血压")
        StartSupport.await("patients of the label") { StartSupport.visibleTexts(screen.window.decorView).contains("张三") }
        assertFalse(StartSupport.visibleTexts(screen.window.decorView).contains("李四"))
        val tagId = Views1Routes.label(doctor.id, "高血压")
        assertEquals(tagId, StartSupport.backend.requestsTo("/dpm/doctor_patient/list_by_tag").last().param("tagId"))
    }

    @Test
    fun purchasedPatientsOpenThePurchase() {
        val doctor = ViewsTestSupport.signIn()
        val p = Views1Routes.addPatient(doctor.id, "王五", "男", "50", false, "冠心病")
        Views1Routes.addPurchase(doctor.id, "S1", "图文问诊包", p, 5, 2)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AlreadyBuyPatientsActivity.start(host, "S1", "图文问诊包")
        val list = ViewsTestSupport.next(host, AlreadyBuyPatientsActivity::class.java)
        StartSupport.await("buyers") { StartSupport.visibleTexts(list.window.decorView).contains("王五") }

        ViewsTestSupport.clickRow(list.window.decorView, "王五")
        val detail = ViewsTestSupport.next(list, AlreadyBuyServiceDetailInfoActivity::class.java)
        StartSupport.await("detail") { StartSupport.visibleTexts(detail.window.decorView).contains("剩余3次") }
        assertTrue(StartSupport.visibleTexts(detail.window.decorView).contains("冠心病"))
    }

    @Test
    fun aNewGroupCountsThePatientsOfThePaymentChosen() {
        ViewsTestSupport.signIn()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditPatientGroupActivity.start(host)
        val page = ViewsTestSupport.next(host, EditPatientGroupActivity::class.java)
        assertEquals(R.id.radioButtonAll, page.findViewById<RadioGroup>(R.id.radioGroupPayments).checkedRadioButtonId)
        val count = "/dpm/doctor_patient_group/count"
        StartSupport.await("the count") { StartSupport.backend.requestsTo(count).isNotEmpty() }

        page.findViewById<RadioButton>(R.id.radioButtonPaymentOK).performClick()
        StartSupport.await("the paid patients' count") { StartSupport.backend.requestsTo(count).any { it.param("ifPay") == "1" } }
    }
}
