/*
 * Drives the patient picker that a shared prescription opens, and checks what it sends to the test
 * backend; it also checks the video-call entry point that opens a consult's room. Each test signs
 * in and seeds patients through the backend routes. It then starts the screen from a bare host
 * activity and waits on visible texts, because the lists load asynchronously. Results are checked
 * against the requests the backend recorded, or against the activity started last.
 */
package com.renvitec.doctor.views.prescription

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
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

/** A prescription shared from the web: pick the patient under a label, confirm, and the card goes to that patient; a video consult's room. */
@RunWith(RobolectricTestRunner::class)
class SelectSinglePatientTest {

    @Test
    fun sendsThePrescriptionToThePickedPatient() {
        val doctor = ViewsTestSupport.signIn()
        // The last argument is the patient's label; the picker groups patients under it, so that
        // label's row shows a count of one.
        val p = Views1Routes.addPatient(doctor.id, "赵六", "女", "33", false, "孕期")
        // as the web share (RealShareDelegateImpl) opens it
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SelectSinglePatientActivity.start(host, SelectSinglePatientActivity.START_FLAG.FLAG_PRESCRIPTION, "RX-9")
        val screen = ViewsTestSupport.next(host, SelectSinglePatientActivity::class.java)
        // Rows load asynchronously, so the test waits until the label row with its count is drawn
        // before clicking it.
        StartSupport.await("labels") { StartSupport.visibleTexts(screen.window.decorView).contains("孕期（1）") }
        ViewsTestSupport.clickRow(screen.window.decorView, "孕期（1）")
        StartSupport.await("patients") { StartSupport.visibleTexts(screen.window.decorView).contains("赵六") }
        ViewsTestSupport.clickRow(screen.window.decorView, "赵六")

        // Picking a patient does not send at once; it raises a confirm dialog naming the patient,
        // and only its yes button sends.
        val dialog = StartSupport.latestDialog()!!
        assertTrue(StartSupport.visibleTexts(dialog.window!!.decorView).contains("确定发送处方至\"赵六\"吗"))
        dialog.findViewById<TextView>(R.id.text_view_yes).performClick()
        // The picker closes itself once the send has gone through, so waiting for it to finish
        // orders the request check after the send.
        StartSupport.await("sent") { screen.isFinishing }
        // The last recorded push request must name the picked patient's id as its first recipient
        // and carry the prescription id given to start as msgId.
        val sent = StartSupport.backend.requestsTo("/flup/saveAndPushMsgInfo").last().json()
        assertEquals(p.id, sent.getAsJsonArray("recipientList")[0].asString)
        assertEquals("RX-9", sent.get("msgId").asString)
    }

    @Test
    fun searchingByNameShowsThePatient() {
        val doctor = ViewsTestSupport.signIn()
        Views1Routes.addPatient(doctor.id, "钱八", "男", "45", false, "高血压")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SelectSinglePatientActivity.start(host, SelectSinglePatientActivity.START_FLAG.FLAG_PRESCRIPTION, "RX-10")
        val screen = ViewsTestSupport.next(host, SelectSinglePatientActivity::class.java)
        val search = screen.findViewById<EditText>(R.id.editTextSearch)
        search.setText("钱")
        // The search runs on the keyboard's search action, as when a user presses search, rather
        // than on the typed text alone.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        StartSupport.await("the result") { StartSupport.visibleTexts(screen.window.decorView).contains("钱八") }
    }

    @Test
    fun aVideoConsultCardOpensTheConsultsRoom() {
        // A dedicated account is created and signed in so the consult and IM login belong to a
        // known doctor id.
        val doctor = backend.BaseRoutes.accounts().create("13900000208", "123456", "杨医生")
        ViewsTestSupport.signIn("13900000208")
        // The video call path needs an IM session for this doctor before the card can open a room.
        com.renvitec.doctor.third.wmim.ImTestSupport.loginIm(doctor.id)
        val p = Views1Routes.addPatient(doctor.id, "朱七", "女", "52", false, "复诊")
        val consult = backend.Views2Routes.addConsult(doctor.id, p, "1", null, null, "SP", "视频复诊")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        InterfaceManager.startVideoCallActivity(consult.orderId) // the chat's video card
        val app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        val roomScreen = com.renvitec.doctor.third.video.VideoRoomActivity::class.java.name
        // peek leaves the start queued, so the next line can still take the same intent and read
        // its extras.
        StartSupport.await("the room") { app.peekNextStartedActivity()?.component?.className == roomScreen }
        val extras = app.nextStartedActivity.extras!!
        // The backend keeps one room per order; single() fails if the call created none or several
        // for this consult.
        val roomId = backend.ThirdRoutes.ROOMS.values.single { it["orderId"] == consult.orderId }["roomId"]
        // Extra keys are not asserted, only that the values include the backend's room id and the
        // patient's name.
        assertTrue(extras.keySet().map { extras.get(it) }.containsAll(listOf(roomId, "朱七")))
    }
}
