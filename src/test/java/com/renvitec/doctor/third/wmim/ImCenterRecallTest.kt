/*
 * Sends a recall through the IM SDK's NetworkManager2 after a full signed-in start, and checks
 * that the first recall of a new message id is answered true while a second recall of the same id
 * reaches onError. recall blocks until one callback has filled its result text.
 */
package com.renvitec.doctor.third.wmim

import com.ixsavan.wemay.lib.wmim_sdk.q.NetworkManager2
import com.ixsavan.wemay.lib.wmim_sdk.q.NetworkResponse
import com.ixsavan.wemay.lib.wmim_sdk.q.ResultCallback
import com.renvitec.doctor.framework.StartSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The IM as the app's start sets it up: imcenter calls go through the app's network adapter and are answered. */
@RunWith(RobolectricTestRunner::class)
class ImCenterRecallTest {

    /**
     * The result is text: "ok <resultData>" from onResponse or "error <code>" from onError. An
     * empty string means no answer yet, which is what the wait below polls on.
     */
    private fun recall(msgId: String): String {
        var answer = ""
        NetworkManager2.getInstance().requestCallback("/imcenter/msg/operate/recall",
            hashMapOf("msgId" to msgId, "targetId" to "p1", "chatType" to "1", "imType" to "1"),
            object : ResultCallback<Boolean> {
                override fun onResponse(response: NetworkResponse<Boolean>) { answer = "ok ${response.resultData}" }
                override fun onError(errorCode: Int, errorMessage: String?) { answer = "error $errorCode" }
            })
        StartSupport.await("recall answer") { answer.isNotEmpty() }
        return answer
    }

    @Test
    fun recallIsAnsweredAndASecondRecallOfTheSameMessageFails() {
        ImTestSupport.startSignedIn()
        // The nanoTime suffix gives every run a message id that no earlier recall has used.
        val msgId = "m-" + System.nanoTime()
        assertEquals("ok true", recall(msgId))
        assertTrue(recall(msgId).startsWith("error"))
    }
}
