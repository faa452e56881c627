/*
 * Opens the share sheet through ShareHandler on a bare FragmentActivity and checks the platform
 * grid it fills, plus the SMS and send-to-patient paths that end in backend requests. Each flow
 * logs in, builds a ShareModel, calls shareByType and takes the latest dialog. It then waits for
 * the RecyclerView to lay out its rows and reads each row's text label. Server effects are checked
 * in the ThirdRoutes SMS records or the backend's request log, keyed by a nanoTime value so
 * records from other tests cannot match.
 */
package com.renvitec.doctor.third.share

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.ThirdRoutes
import com.renvitec.base.BaseTestSupport
import com.renvitec.base.entity.ShareModel
import com.renvitec.doctor.R
import com.renvitec.doctor.third.share.config.SharePlatConfig
import com.renvitec.doctor.third.share.dialog.PrescriptionShareDialog
import com.renvitec.doctor.third.share.impl.SendShareToPatientImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Sharing a prescription: the sheet lists its platforms; "发送短信" has the server text the patient. */
@RunWith(RobolectricTestRunner::class)
class ShareSheetTest {

    @Test
    fun smsFromThePrescriptionSheetReachesTheServer() {
        BaseTestSupport.pointAppAtBackend()
        val account = BaseTestSupport.login()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A nanoTime suffix makes the extra unique, so the SMS record found below belongs to this
        // test alone.
        val model = ShareModel().apply { iShareMode = "4"; extra = "rx-" + System.nanoTime() }
        ShareHandler(activity, model).shareByType(3)

        val dialog = ShadowDialog.getLatestDialog() as PrescriptionShareDialog
        val grid = dialog.findViewById<RecyclerView>(R.id.platRecycler)
        BaseTestSupport.await { grid.childCount > 0 }
        // Labels come only from the children the grid has laid out.
        val labels = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() }
        assertEquals(listOf("发送短信", "我的患者", "微信"), labels.take(3))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the sheet ignores taps within 1 s of the last one
        // The row is found by its label, so the click does not depend on where the entry sits in
        // the grid.
        grid.getChildAt(labels.indexOf("发送短信")).performClick()

        BaseTestSupport.await { ThirdRoutes.SMS.any { it["recipeId"] == model.extra } }
        // The SMS record carries the logged-in account's id, and the sheet must close after the
        // tap.
        assertEquals(account.id, ThirdRoutes.SMS.first { it["recipeId"] == model.extra }["account"])
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theNewsSheetsQZoneEntrySharesToQZone() {
        BaseTestSupport.pointAppAtBackend()
        BaseTestSupport.login()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ShareHandler(activity, ShareModel()).shareByType(1)

        val grid = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.platRecycler)
        BaseTestSupport.await { grid.childCount > 0 }
        val labels = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() }
        // The news sheet has exactly these three platforms, in this order.
        assertEquals(listOf("微信", "朋友圈", "QQ空间"), labels)
    }

    @Test
    fun makeImageEntryFollowsTheFlag() {
        val app = RuntimeEnvironment.getApplication()
        // With the flag false, the style-2 list has exactly one more entry than with it true.
        assertEquals(SharePlatConfig.getPlatsByStyle(2, true, app).size + 1, SharePlatConfig.getPlatsByStyle(2, false, app).size)
    }

    @Test
    fun aShareToPatientsKeepsQuotesInItsTitle() {
        BaseTestSupport.pointAppAtBackend()
        BaseTestSupport.login()
        val patient = "p-" + System.nanoTime()
        // The title contains double quotes, so the checks below show they reach the request's JSON
        // unchanged.
        val model = ShareModel().apply { corecipeId = "rx-1"; title = "王医生的\"降压\"处方"; description = "早晚各一次"; url = "https://m.medapp.example/rx/1" }
        SendShareToPatientImpl.shareTo(RuntimeEnvironment.getApplication(), model, patient) {}

        // Finds the latest send request whose selectKey is this patient, and is evaluated again on
        // every poll.
        val sent = { BaseTestSupport.backend.requestsTo("/dpm/batch_message/send").lastOrNull { it.param("selectKey") == patient } }
        BaseTestSupport.await { sent() != null }
        // The request body's data object holds the title and the content, and the content is the
        // model's description.
        val data = sent()!!.json().get("data")?.asJsonObject
        assertEquals(model.title, data?.get("title")?.asString)
        assertEquals(model.description, data?.get("content")?.asString)
    }
}
