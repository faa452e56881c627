/*
 * Drives the answer pages against seeded backend data. setUp signs in and adds question 9101. The
 * tests open the list and detail activities, press the grab and submit buttons, then check the
 * requests the backend recorded and the question's state. A grabbed question with a long enough
 * answer goes from state "0" to "1". A too-short answer, or one sent without a grab, leaves it at
 * "0".
 */
package com.renvitec.doctor.views.answer

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.ViewsRoutes
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.framework.StartSupport.await
import com.renvitec.doctor.framework.StartSupport.backend
import com.renvitec.doctor.framework.StartSupport.visibleTexts
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Answering a patient's question: the list, grabbing it, answering within the time. */
@RunWith(RobolectricTestRunner::class)
class AnswerQuestionTest {

    @Before
    fun setUp() {
        ViewsTestSupport.signIn()
        // The question's content text is what the list row shows and what the tests click and wait
        // on.
        ViewsRoutes.addQuestion(9101, "宝宝发烧", "宝宝发烧38.5度两天了，需要用什么药？", "30", "2026-12-12 10:00:00")
    }

    @Test
    fun doctorGrabsAQuestionAndAnswersIt() {
        val list = StartSupport.launch(AnswerListActivity::class.java)
        await("the questions") { visibleTexts(list.window.decorView).contains("宝宝发烧38.5度两天了，需要用什么药？") }
        ViewsTestSupport.clickRow(list.window.decorView, "宝宝发烧38.5度两天了，需要用什么药？")
        val detail = ViewsTestSupport.next(list, AnswerDetailActivity::class.java)
        // Waiting for the record request carrying questionId 9101 shows that the detail page
        // loaded this question.
        await("the detail") { backend.requestsTo("/doctor_answer/answer_question_record").any { it.param("questionId") == "9101" } }

        await("the grab button") { visibleTexts(detail.window.decorView).contains("立即抢答") }
        detail.findViewById<View>(R.id.buttonNext).performClick() // grab: the question is kept for this doctor
        // The freeze request for 9101 is the backend's side of the grab. The answer form should
        // appear after it.
        await("the grab") { backend.requestsTo("/doctor_answer/freeze_question").any { it.param("questionId") == "9101" } }
        await("the answer form") { visibleTexts(detail.window.decorView).contains("提交") }
        detail.findViewById<EditText>(R.id.edit_text).setText("多喝水，体温超过38.5度可用退烧药，持续发热请就诊。")
        Thread.sleep(1100) // the page drops a second tap within a second
        detail.findViewById<View>(R.id.text_conform).performClick()
        // State "1" is set by the backend once the answer is saved. The request's answerContent
        // must be the typed text exactly.
        await("the answer") { ViewsRoutes.question(9101).state == "1" }
        assertEquals(
            "多喝水，体温超过38.5度可用退烧药，持续发热请就诊。",
            backend.requestsTo("/doctor_answer/preservation_answer_record").last().param("answerContent")
        )
    }

    @Test
    fun theGrabShowsTheMinutesLeftAndATooShortAnswerIsRefusedWithTheReason() {
        val list = StartSupport.launch(AnswerListActivity::class.java)
        await("the questions") { visibleTexts(list.window.decorView).contains("宝宝发烧38.5度两天了，需要用什么药？") }
        ViewsTestSupport.clickRow(list.window.decorView, "宝宝发烧38.5度两天了，需要用什么药？")
        val detail = ViewsTestSupport.next(list, AnswerDetailActivity::class.java)
        await("the grab button") { visibleTexts(detail.window.decorView).contains("立即抢答") }
        detail.findViewById<View>(R.id.buttonNext).performClick()
        await("the answer form") { visibleTexts(detail.window.decorView).contains("提交") }
        // After the grab, the form tells the doctor how long they have to answer.
        assertTrue(visibleTexts(detail.window.decorView).contains("抢答成功，您有15分钟的时间处理提问"))

        detail.findViewById<EditText>(R.id.edit_text).setText("多喝水")
        Thread.sleep(1100) // the page drops a second tap within a second
        detail.findViewById<View>(R.id.text_conform).performClick()
        // The reason comes as a toast with its own view, so its text is read from that view's
        // message TextView.
        ViewsTestSupport.awaitTimed("the reason") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.renvitec.frame.R.id.message)?.text == "回答内容不少于10个字"
        }
        // The refused answer must leave the question unanswered on the backend.
        assertEquals("0", ViewsRoutes.question(9101).state)
    }

    @Test
    fun anAnswerWithoutGrabbingIsRefused() {
        // Counting earlier requests lets the wait below react only to this test's request.
        val sent = backend.requestsTo("/doctor_answer/preservation_answer_record").size
        // Opens the detail page straight from an intent with the question id, so no grab happens.
        val detail = StartSupport.launch(
            AnswerDetailActivity::class.java,
            android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), AnswerDetailActivity::class.java)
                .putExtra("questionId", 9101L)
        )
        detail.findViewById<EditText>(R.id.edit_text).setText("多喝水，注意休息，必要时到医院就诊。")
        detail.findViewById<View>(R.id.text_conform).performClick()
        await("the answer") { backend.requestsTo("/doctor_answer/preservation_answer_record").size > sent }
        // Lets the main thread handle the answer's response before the state is checked.
        ViewsTestSupport.idle()
        assertEquals("0", ViewsRoutes.question(9101).state)
    }
}
