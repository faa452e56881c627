/*
 * Opens the notice screen for one sender and checks what it shows and what it asks the backend.
 * Notices are seeded for two senders, so the screen must filter to the given sender and title
 * itself with that sender's name. The first request carries an empty nextId, which marks the first
 * page. The second test removes templateType from a stored notice to check that such a notice
 * still renders.
 */
package com.renvitec.doctor.views.wemay.message

import backend.Views1Routes
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The notices of one hospital sender: only that sender's, newest page first, sender name as title. */
@RunWith(RobolectricTestRunner::class)
class HospitalNoticeActivityTest {

    @Test
    fun showsTheSendersNotices() {
        val doctor = ViewsTestSupport.signIn()
        Views1Routes.addNotice(doctor.id, "H1", "第一医院", "停诊通知", "周五停诊")
        Views1Routes.addNotice(doctor.id, "H2", "第二医院", "院内会议", "周一开会")
        val app = RuntimeEnvironment.getApplication()
        // createIntent carries the sender account; the screen loads its notices from the backend
        // after launch.
        val screen = StartSupport.launch(HospitalNoticeActivity::class.java, HospitalNoticeActivity.createIntent(app, "H1"))
        StartSupport.await("notices") { StartSupport.visibleTexts(screen.window.decorView).contains("停诊通知") }
        val texts = StartSupport.visibleTexts(screen.window.decorView)
        assertFalse(texts.contains("院内会议"))
        assertTrue(texts.contains("第一医院"))
        val req = StartSupport.backend.requestsTo("/message/general").last()
        assertEquals("H1", req.param("senderAccount"))
        // An empty nextId on the first request asks for the newest page, with no earlier page to
        // continue from.
        assertEquals("", req.param("nextId"))
    }

    @Test
    fun aNoticeWithoutATemplateTypeShowsAsANotice() {
        val doctor = ViewsTestSupport.signIn()
        // The stored notice map is edited after seeding, so the backend returns the notice without
        // its templateType field.
        Views1Routes.addNotice(doctor.id, "H3", "第三医院", "义诊通知", "周六义诊").remove("templateType")
        val app = RuntimeEnvironment.getApplication()
        val screen = StartSupport.launch(HospitalNoticeActivity::class.java, HospitalNoticeActivity.createIntent(app, "H3"))
        StartSupport.await("the notice") { StartSupport.visibleTexts(screen.window.decorView).contains("义诊通知") }
    }
}
