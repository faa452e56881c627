package com.renvitec.doctor.views.prescription

import android.app.Activity
import android.widget.TextView
import backend.Views1Routes
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

/** A prescription shared from the web: pick the patient under a label, confirm, and the card goes to that patient. */
@RunWith(RobolectricTestRunner::class)
class SelectSinglePatientTest {

    @Test
    fun sendsThePrescriptionToThePickedPatient() {
        val doctor = ViewsTestSupport.signIn()
        val p = Views1Routes.addPatient(doctor.id, "赵六", "女", "33", false, "孕期")
        // as the web share (RealShareDelegateImpl) opens it
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SelectSinglePatientActivity.start(host, SelectSinglePatientActivity.START_FLAG.FLAG_PRESCRIPTION, "RX-9")
        val screen = ViewsTestSupport.next(host, SelectSinglePatientActivity::class.java)
        StartSupport.await("labels") { StartSupport.visibleTexts(screen.window.decorView).contains("孕期（1）") }
        ViewsTestSupport.clickRow(screen.window.decorView, "孕期（1）")
        StartSupport.await("patients") { StartSupport.visibleTexts(screen.window.decorView).contains("赵六") }
        ViewsTestSupport.clickRow(screen.window.decorView, "赵六")

        val dialog = StartSupport.latestDialog()!!
        assertTrue(StartSupport.visibleTexts(dialog.window!!.decorView).contains("确定发送处方至\"赵六\"吗"))
        dialog.findViewById<TextView>(R.id.text_view_yes).performClick()
        StartSupport.await("sent") { screen.isFinishing }
        val sent = StartSupport.backend.requestsTo("/flup/saveAndPushMsgInfo").last().json()
        assertEquals(p.id, sent.getAsJsonArray("recipientList")[0].asString)
        assertEquals("RX-9", sent.get("msgId").asString)
    }
}
