/*
 * Sends a doctor's business card into a patient chat from end to end. The test makes sure a doctor
 * account with one institution exists, signs in to the app and to IM, and opens the office list
 * for a chat target id and an order id. Picking the office row opens the card list, and picking
 * the doctor and confirming closes it. The record the fake server keeps in SENT_CARDS is then
 * found by target id and must carry the doctor's user code and the order id.
 */
package com.renvitec.doctor.presenters.wemay.conversation

import android.app.Activity
import backend.BaseRoutes
import backend.Mvvm2Routes
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.third.wmim.ImTestSupport
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.wemay.plugin.card.DepartmentBusinessCardActivity
import com.renvitec.doctor.views.wemay.plugin.card.DoctorBusinessCardActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Conversation helpers: a doctor's card, chosen office by office, is sent to the chat's patient (server, then chat). */
@RunWith(RobolectricTestRunner::class)
class BusinessCardSendTest {

    @Test
    fun aCardChosenFromAnOfficeIsSentToThePatient() {
        val phone = "13900007101"
        // An account left by an earlier run is reused; only a newly created one gets the
        // institution, so the office row depends on that first creation.
        val doctor = BaseRoutes.accounts().byPhone(phone) ?: BaseRoutes.accounts().create(phone, "Abc12345", "名片医生").also {
            it.institutions += BaseRoutes.Institution("I7101", "鹿城社区医院", "全科", "主治医师")
        }
        ViewsTestSupport.signIn(phone)
        ImTestSupport.loginIm(doctor.id)
        val from = StartSupport.launch(Activity::class.java)
        DepartmentBusinessCardActivity.start(from, "wm-p7101", "order-c7101")
        val offices = ViewsTestSupport.next(from, DepartmentBusinessCardActivity::class.java)
        StartSupport.await("offices") { StartSupport.visibleTexts(offices.window.decorView).contains("鹿城社区医院 全科") }

        // The row text is the institution name and department joined by a space, as the wait above
        // expects.
        ViewsTestSupport.clickRow(offices.window.decorView, "鹿城社区医院 全科")
        val cards = ViewsTestSupport.next(offices, DoctorBusinessCardActivity::class.java)
        StartSupport.await("cards") { StartSupport.visibleTexts(cards.window.decorView).contains("名片医生") }
        ViewsTestSupport.clickRow(cards.window.decorView, "名片医生")
        cards.findViewById<android.view.View>(R.id.button_confirm).performClick()
        // The card list finishing is taken as the sign that the card was handed on.
        StartSupport.await("the card in the chat") { cards.isFinishing }

        // The send reaches the fake server asynchronously, so it is awaited; last then picks the
        // newest record for this target if earlier runs left others.
        StartSupport.await("card sent") { Mvvm2Routes.SENT_CARDS.any { it["weimaihao"] == "wm-p7101" } }
        val sent = Mvvm2Routes.SENT_CARDS.last { it["weimaihao"] == "wm-p7101" }
        assertEquals(doctor.userId.toString(), sent["userCode"])
        assertEquals("order-c7101", sent["orderId"])
    }
}
