/*
 * Runs the speed-consult flow against the test backend. An order seeded through Views1Routes
 * appears in the order list, the grab button opens the fast-reply page, and sending a reply closes
 * both pages. The second test renders one CardPagerAdapter page by hand into a FrameLayout to
 * check the health-record rows, with no sign-in or backend call.
 */
package com.renvitec.doctor.views.quik

import android.app.Activity
import android.widget.EditText
import backend.Views1Routes
import com.renvitec.doctor.R
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.order.dto.HealthRecord
import com.renvitec.doctor.order.dto.OrderInfo
import com.renvitec.doctor.views.ViewsTestSupport
import com.renvitec.doctor.views.me.sevice.QuickConsultOrderListActivity
import com.renvitec.doctor.views.quik.card.CardPagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Speed consult: grab the waiting order from the order list (as the workbench opens it), then answer it; the order card lists its health records. */
@RunWith(RobolectricTestRunner::class)
class SpeedConsultTest {

    @Test
    fun grabAndReply() {
        ViewsTestSupport.signIn()
        // The returned order object is read again later for its scId and for the reply the backend
        // fills in.
        val order = Views1Routes.addSpeedOrder("孙七", "男", "28", "咳嗽三天，夜间加重", "9.9")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        QuickConsultOrderListActivity.start(host)
        val list = ViewsTestSupport.next(host, QuickConsultOrderListActivity::class.java)
        StartSupport.await("the waiting order") { StartSupport.visibleTexts(list.window.decorView).any { it.contains("咳嗽三天") } }

        // The reply page is started from the list, so next() is called on the list rather than on
        // the host.
        list.findViewById<android.view.View>(R.id.bt_rob).performClick()
        val reply = ViewsTestSupport.next(list, ConsultingFastReplyActivity::class.java)
        StartSupport.await("the grabbed order") { StartSupport.visibleTexts(reply.window.decorView).contains("孙七") }
        // The last grab_success request must carry this order's scId.
        assertEquals(order.scId, StartSupport.backend.requestsTo("/speed_consult/grab_success").last().param("scId"))

        reply.findViewById<EditText>(R.id.layout_quik_card_text_input).setText("多喝水，注意休息")
        reply.findViewById<android.view.View>(R.id.layout_quik_card_text_button_send).performClick()
        // The reply goes out asynchronously, so order.reply is polled until it is set.
        StartSupport.await("reply sent") { order.reply != null }
        assertEquals("多喝水，注意休息", order.reply)
        StartSupport.await("reply screen closes") { reply.isFinishing }
        // Once the reply page has finished, the list must be finishing too.
        assertTrue(list.isFinishing)
    }

    @Test
    fun theOrderCardListsTheHealthRecords() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val desc = OrderInfo.IllnessDesc().apply {
            illnessDesc = "咳嗽三天"
            // The image and purpose lists are empty, so only the health record gives rows.
            imageUrl = ArrayList()
            purposeInfoVOList = ArrayList()
            healthRecordList = arrayListOf(HealthRecord().apply { healthRecordName = "血常规"; saveTime = "2024-03-01" })
        }
        val cards = CardPagerAdapter(host).apply { setItem(OrderInfo().apply { illnessDescDetail = desc }) }
        val pages = android.widget.FrameLayout(host)
        host.setContentView(pages)
        // Position 2 is created directly; the assertion below expects the health records on that
        // page.
        cards.instantiateItem(pages, 2)
        // Idles so the page's views are laid out before their texts are read.
        ViewsTestSupport.idle()
        assertTrue(StartSupport.visibleTexts(pages).containsAll(listOf("血常规", "2024-03-01")))
    }
}
