/*
 * Checks logging in through BaseManager with a user signature issued by the backend, and how the
 * connection state is reported. Connection callbacks land in ImTestSupport.events, so tests await
 * an entry there before checking login state. A signature for another account and a made-up one
 * are refused with codes mapped by ErrorCodes, and WMIMConnectManager is driven directly to check
 * its state flags and listener calls.
 */
package com.ixsavan.wemay.lib.wmim_sdk

import android.app.Application
import com.ixsavan.wemay.lib.wmim_kit.ext.WMIMConnectListener
import com.ixsavan.wemay.lib.wmim_kit.ext.mgr.WMIMConnectManager
import com.ixsavan.wemay.lib.wmim_sdk.ImTestSupport.await
import com.ixsavan.wemay.lib.wmim_sdk.ImTestSupport.events
import com.ixsavan.wemay.lib.wmim_sdk.error.ErrorCodes
import com.tencent.imsdk.v2.V2TIMCloud
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImLoginTest {

    /**
     * Every test starts from a reset cloud, a logged-out SDK and an empty event list.
     */
    @Before
    fun setUp() = ImTestSupport.init()

    @Test
    fun loginWithTheServersSignatureConnectsAndAnotherDeviceKicksOff() {
        assertFalse(BaseManager.getInstance().isLogin)

        assertEquals("ok", ImTestSupport.login("doc1"))
        await { "connected" in events }

        assertTrue(BaseManager.getInstance().isLogin)
        assertEquals("doc1", BaseManager.getInstance().currentUserId)
        // 2 is the key under which ImTestSupport.init registered the TIM SDK info.
        assertEquals("doc1", BaseManager.getInstance().getUserId(2))

        // Kicking the account from the cloud side must reach the listener and end the login.
        V2TIMCloud.get().kickOffline("doc1")
        await { "kicked" in events }
        assertFalse(BaseManager.getInstance().isLogin)
    }

    @Test
    fun aSignatureOfAnotherAccountOrAForgedOneIsRefused() {
        val other = ImTestSupport.userSig("doc2")
        // login returns "error " followed by the code, so the raw server codes are mapped before
        // comparing.
        assertEquals("error " + ErrorCodes.toTencentErrorCode(70013), ImTestSupport.login("doc1", other))
        assertEquals("error " + ErrorCodes.toTencentErrorCode(70003), ImTestSupport.login("doc1", "forged"))
        assertFalse(BaseManager.getInstance().isLogin)
        assertFalse("connected" in events)
    }

    @Test
    fun theConnectManagerTellsItsListenersTheState() {
        val heard = mutableListOf<String>()
        WMIMConnectManager.INSTANCE.addListener(object : WMIMConnectListener {
            override fun onNetworkChange(isConnected: Boolean) { heard += "network" }
            override fun onConnectSuccess() { heard += "connected" }
            override fun onConnecting() { heard += "connecting" }
            override fun onConnectFailed(errorCode: Int, errorMsg: String?) { heard += "failed $errorCode" }
            override fun onKickedOffline() { heard += "kicked" }
            override fun onUserSigExpired() { heard += "expired" }
        })
        // The calls here are made directly and onNetworkChange is never triggered, so "network"
        // must not appear in the list.
        WMIMConnectManager.INSTANCE.onConnecting()
        assertTrue(WMIMConnectManager.INSTANCE.isConnecting)
        WMIMConnectManager.INSTANCE.onConnectSuccess()
        assertTrue(WMIMConnectManager.INSTANCE.isConnected)
        WMIMConnectManager.INSTANCE.onConnectFailed(6014, "lost")
        assertFalse(WMIMConnectManager.INSTANCE.isConnected)
        assertEquals(listOf("connecting", "connected", "failed 6014"), heard)
        // The manager is a shared singleton, so the listener is removed to keep it from hearing
        // later tests.
        WMIMConnectManager.INSTANCE.clearListeners()
    }
}
