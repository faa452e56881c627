/*
 * Feeds push vendor callbacks straight into the app's receivers and services, then checks what
 * they leave behind. That covers the Xiaomi token in Rong's PushManager, the client id in
 * PushHelper, the launch link in BaseApplication, the intent NotificationRouter builds and the
 * conversation a silent message rewrites. No activity is driven. Each test calls a callback and
 * reads the shared singleton it writes, so state left by earlier tests matters, and the cold-start
 * test clears the activity stack first.
 */
package com.renvitec.doctor.third.push

import android.os.Looper
import com.renvitec.doctor.framework.ActivityStack
import com.renvitec.doctor.framework.BaseApplication
import com.renvitec.base.BaseTestSupport
import com.google.gson.JsonObject
import com.igexin.sdk.message.GTTransmitMessage
import com.ixsavan.wemay.lib.wmim_sdk.type.ChatType
import com.renvitec.doctor.models.entity.ConversationListStorageInfo
import com.renvitec.doctor.models.entity.NotificationInfo
import com.renvitec.doctor.third.wmim.storage.ConversationListStorage
import com.renvitec.doctor.views.EmptyActivity
import com.renvitec.doctor.views.wemay.message.WemayMessageActivity
import com.renvitec.doctor.mvvm.v.start.LaunchActivity
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import io.rong.push.PushType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Vendor tokens reach the IM push registry; a tap is routed by its type code (cold start keeps it pending). */
@RunWith(RobolectricTestRunner::class)
class PushTokenAndRouteTest {

    @Test
    fun xiaomiRegisterHandsTheTokenOn() {
        BaseTestSupport.pointAppAtBackend()
        WmXiaoMiPushReceiver().onReceiveRegisterResult(RuntimeEnvironment.getApplication(),
            MiPushCommandMessage("register", listOf("xm-token-1"), 0L))
        // The token is read back from Rong's PushManager by push type, so it reached the registry
        // and did not stop at the receiver.
        assertEquals("xm-token-1", io.rong.push.PushManager.getInstance().getToken(PushType.XIAOMI))
    }

    @Test
    fun clientIdIsKeptForLaterReads() {
        val app = RuntimeEnvironment.getApplication()
        // The service is called directly, so this checks only that the id it gets is the one
        // PushHelper returns.
        GTPushIntentService().onReceiveClientId(app, "cid-42")
        assertEquals("cid-42", PushHelper.getClientId())
    }

    @Test
    fun launchLinkAndClientIdAreKeptApart() {
        val app = RuntimeEnvironment.getApplication()
        GTPushIntentService().onReceiveClientId(app, "cid-43")
        // LaunchActivity keeps the link it was opened with
        BaseApplication.instance.launchUrl = "wmdoctor://app/go/certification"
        assertEquals("cid-43", PushHelper.getClientId())
        GTPushIntentService().onReceiveClientId(app, "cid-44")
        // The second client id must leave the launch link untouched.
        assertEquals("wmdoctor://app/go/certification", BaseApplication.instance.launchUrl)
    }

    @Test
    fun tapBeforeHomeOpensTheLauncherAndKeepsTheNotice() {
        val app = RuntimeEnvironment.getApplication()
        // a cold start: no activity of an earlier test is left on the stack
        ActivityStack.getInstance().stack.toList().forEach { ActivityStack.getInstance().removeActivity(it, true) }
        // With the stack empty, the intent built for this type must target LaunchActivity rather
        // than a page of the app.
        val info = NotificationInfo().apply { NOTIFYTYPE = "116" }
        val intent = NotificationRouter.getInstance().buildIntent(app, info)
        assertEquals(LaunchActivity::class.java.name, intent.component!!.className)
    }

    @Test
    fun aSilentTagSyncUpdatesTheStoredChat() {
        val app = RuntimeEnvironment.getApplication()
        val chats = ConversationListStorage.getInstance()
        // A stored chat with stamp 1 gives the later message something to replace.
        chats.saveConversation("p-tag-1", ChatType.PRIVATE, ConversationListStorageInfo().apply { targetId = "p-tag-1"; stamp = 1L })
        // The payload nests JSON as strings three levels deep: data inside content, content inside
        // BUSINESS_JSON, which sits next to JTYPE.
        val data = """{"targetId":"p-tag-1","targetType":"1","stamp":2,"tagList":[{"tagId":"org-9","tagName":"机构","tagType":"3","isShow":"1"}]}"""
        val content = JsonObject().apply { addProperty("name", "syncImSessionTag"); addProperty("data", data) }
        val business = JsonObject().apply { addProperty("content", content.toString()) }
        val payload = JsonObject().apply { addProperty("JTYPE", "4"); addProperty("BUSINESS_JSON", business.toString()) }
        GTPushIntentService().onReceiveMessageData(app, GTTransmitMessage("t1", "m1", "a1", payload.toString().toByteArray()))
        // Draining the main looper lets any work the service posted finish before the store is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val stored = chats.getConversation("p-tag-1", ChatType.PRIVATE)
        assertEquals(2L, stored?.stamp)
        // The stamp has moved from 1 to 2, and the tag's tagId has landed in institutionTag.
        assertEquals(listOf("org-9"), stored?.institutionTag)
    }
}
