package com.renvitec.doctor.third.share

import com.renvitec.doctor.third.share.config.SharePlatConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The share sheet lists the platforms of its style, in order; style 2 hides the H5 image saver unless asked. */
@RunWith(RobolectricTestRunner::class)
class ShareSheetTest {

    private fun names(style: Int, hideMakeImage: Boolean) =
        SharePlatConfig.getPlatsByStyle(style, hideMakeImage, RuntimeEnvironment.getApplication()).map { it.umengShareMedia ?: it.telnerexPlat }

    @Test
    fun prescriptionStyleOffersSmsPatientAndWechatFirst() {
        assertEquals(listOf(WemaySharePlatform.SEND_SMS, WemaySharePlatform.MY_PATIENT_SINGLE, SHARE_MEDIA.WEIXIN), names(3, true).take(3))
    }

    @Test
    fun makeImageEntryFollowsTheFlag() {
        assertEquals(names(2, true).size + 1, names(2, false).size)
    }
}
