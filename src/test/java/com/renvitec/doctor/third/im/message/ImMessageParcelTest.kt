/*
 * Writes chat message bodies into a Parcel and reads them back through their CREATOR. It checks
 * that a nurse order keeps its user and that a card whose action has only a type survives the
 * round trip.
 */
package com.renvitec.doctor.third.im.message

import android.os.Parcel
import android.os.Parcelable
import io.rong.imlib.model.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Chat message bodies handed on in a Parcel come back whole. */
@RunWith(RobolectricTestRunner::class)
class ImMessageParcelTest {

    /**
     * Rewinding to position 0 is needed before reading, or createFromParcel would start past the
     * written data; the parcel is recycled even when reading throws.
     */
    private fun <T : Parcelable> throughAParcel(msg: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            msg.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun aNurseOrderKeepsItsUserWhenSentOn() {
        val msg = Nurse2HomeOrderMsg().apply { title = "护士到家"; setUser(UserInfo("u1", "张三", null)) }
        val copy = throughAParcel(msg, Nurse2HomeOrderMsg.CREATOR)
        // The copy is encoded and decoded again, so the user must survive both the parcel and the
        // byte form.
        assertEquals("张三", Nurse2HomeOrderMsg(copy.encode()).user?.name)
    }

    @Test
    fun aCardWhoseActionHasNoParamsGoesThroughAParcel() {
        val msg = MixContentMessage("""{"title":"复诊提醒","actionParams":{"type":"openApp"}}""".toByteArray())
        assertEquals("openApp", throughAParcel(msg, MixContentMessage.CREATOR).actionParams.type)
    }
}
