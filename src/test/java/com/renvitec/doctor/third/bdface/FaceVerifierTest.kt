/*
 * Runs the face check through both of its screens. The agreement screen gets a name and an ID
 * number, and once its box is ticked and start is pressed it starts the liveness screen. One
 * captured frame and the end of liveness return a score and a message to the agreement screen. The
 * test points the face service at the fake backend and registers one name for the ID, then expects
 * the matching name to score 80.0 and another name 0.0 with a mismatch message.
 */
package com.renvitec.doctor.third.bdface

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.widget.CheckBox
import backend.ThirdRoutes
import com.renvitec.base.BaseTestSupport
import com.renvitec.doctor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The real-name face check: agree, capture, the cloud compares the photo with name and ID; a wrong name is refused. */
@RunWith(RobolectricTestRunner::class)
class FaceVerifierTest {

    /** Runs the check as a user does and returns the agreement screen's result (score, msg). */
    private fun check(name: String): Pair<String?, String?> {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, FaceAgreementActivity::class.java)
            .putExtra(WmFaceLivenessActivity.KEY_USER_NAME, name)
            .putExtra(WmFaceLivenessActivity.KEY_ID_CARD, "110101199003074518")
        val agreement = Robolectric.buildActivity(FaceAgreementActivity::class.java, intent).setup().get()
        // The box is ticked before start, as a user agreeing would.
        agreement.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        agreement.findViewById<android.view.View>(R.id.btnStart).performClick()
        // The liveness screen is built from the intent the agreement screen started.
        val liveness = Robolectric.buildActivity(WmFaceLivenessActivity::class.java,
            shadowOf(agreement).nextStartedActivity).setup().get()
        // A single blank 64 by 64 bitmap is passed as the captured frame, then liveness is ended.
        liveness.onFrame(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), 0.95f)
        liveness.finishLiveness()
        BaseTestSupport.await { agreement.isFinishing }
        // A match and a refusal both come back as RESULT_OK; the outcome lies only in the score
        // and msg extras.
        assertEquals(Activity.RESULT_OK, shadowOf(agreement).resultCode)
        val result = shadowOf(agreement).resultIntent
        return result.getStringExtra("score") to result.getStringExtra("msg")
    }

    @Test
    fun matchingIdentityScoresAndAWrongNameIsRefused() {
        BaseTestSupport.pointAppAtBackend()
        // The system property sends the face service to the fake backend, with the base URL's
        // trailing slash removed.
        System.setProperty("bdface.server.url", BaseTestSupport.backend.baseUrl().removeSuffix("/"))
        // The fake server knows only this name for this ID, so any other name is a mismatch.
        ThirdRoutes.IDENTITIES["110101199003074518"] = "张三"
        assertEquals("80.0" to "识别成功", check("张三"))
        assertEquals("0.0" to "姓名、身份证及照片不匹配", check("李四"))
    }
}
