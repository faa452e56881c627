/*
 * Exercises the chat kit's send, receive, recall and delete flows under Robolectric, with accounts
 * logged in and incoming messages injected through the IM SDK test support. All tests share one
 * recorder callback, registered on the common message manager in setUp. Its handlers turn each
 * incoming event into a short string in `heard`, so a test learns that an asynchronous event
 * arrived by awaiting a matching entry. The send and history helpers wrap the kit's listener-based
 * calls and block in await until a listener callback stores a result. setUp initialises the test
 * support before the manager and then adds the callback, and tearDown releases the manager after
 * every test.
 */
package com.ixsavan.wemay.lib.wmim_kit

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.common.CommonMessageCallbackImpl
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.common.WMIMCommonMessageManager
import com.ixsavan.wemay.lib.wmim_kit.base.router.RevokeEvent
import com.ixsavan.wemay.lib.wmim_kit.base.router.RouterEvents
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendListener
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListAdapter
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.ChatListUIMonitor
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.cache.ViewCachePool
import com.ixsavan.wemay.lib.wmim_kit.message.DeleteMessageHelper
import com.ixsavan.wemay.lib.wmim_kit.message.MessageListListener
import com.ixsavan.wemay.lib.wmim_kit.message.MessageQueries
import com.ixsavan.wemay.lib.wmim_kit.message.RevokeTaskFacet
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage
import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo
import com.ixsavan.wemay.lib.wmim_kit.utils.AccountUtils
import com.ixsavan.wemay.lib.wmim_kit.utils.SendMessageUtils
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager
import com.ixsavan.wemay.lib.wmim_sdk.ImTestSupport
import com.ixsavan.wemay.lib.wmim_sdk.ImTestSupport.await
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation
import com.ixsavan.wemay.lib.wmim_sdk.error.ErrorCodes
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessageStatus
import com.tencent.imsdk.v2.V2TIMCloud
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatMessagesTest {
    /**
     * Synchronized because the recorder may append from a callback thread while the test thread
     * polls the list inside await.
     */
    private val heard: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Each handler records one line tagged by event kind: "new <text>", "revoked <payload>",
     * "recalled <status of the deleted message>" or "deleted <msgID>". The recalled and deleted
     * handlers cast their payload, so a payload of another type throws inside the callback instead
     * of being recorded.
     */
    private val recorder = object : CommonMessageCallbackImpl() {
        override fun onMessageReceived(message: WMMessage) { heard += "new " + message.message.textElem?.text }
        override fun onMessageRevoked(msg: Any?) { heard += "revoked $msg" }
        override fun onReceiveMessageRevokedSelf(msg: Any?) { heard += "recalled " + ((msg as RevokeEvent.RevokeResult).deleted.message.status) }
        override fun onReceiveMessageDeleted(msg: Any?) { heard += "deleted " + (msg as RouterEvents.DeleteEventData).source.message.msgID }
    }

    @Before
    fun setUp() {
        ImTestSupport.init()
        WMIMCommonMessageManager.INSTANCE.init()
        WMIMCommonMessageManager.INSTANCE.addCallback(recorder)
    }

    @After
    fun tearDown() = WMIMCommonMessageManager.INSTANCE.release()

    /**
     * Returns "sent <msgID>" or "error <code>", whichever listener callback fires first. onStart
     * and onProgress are ignored, and await polls the captured `result` until it is set. `text` is
     * passed through untyped to sendTextWithCallback.
     */
    private fun send(text: Any, to: WMConversation): String {
        var result: String? = null
        SendMessageUtils.sendTextWithCallback(text, to, object : SendListener {
            override fun onStart(struct: SendStruct, msg: RawMessage) {}
            override fun onProgress(struct: SendStruct, msg: RawMessage, progress: Int) {}
            override fun onSent(struct: SendStruct, msg: RawMessage, message: WMMessage) { result = "sent " + message.message.msgID }
            override fun onError(struct: SendStruct, msg: RawMessage, code: Int, message: String?) { result = "error $code" }
        })
        await { result != null }
        return result!!
    }

    /**
     * An error is turned into an empty list rather than a failure, so a failed fetch shows up
     * later as a mismatched assertion.
     */
    private fun history(peer: String): List<WMMessage> {
        var list: List<WMMessage>? = null
        MessageQueries.fetchWithNewSession(peer, 1, null, 20, object : MessageListListener {
            override fun onResult(result: WMConversation) {}
            override fun onSuccess(data: List<WMMessage>) { list = data }
            override fun onError(errorCode: Int, errorMsg: String?) { list = emptyList() }
        })
        await { list != null }
        return list!!
    }

    @Test
    fun doctorAndPatientExchangeTextsAndTheDoctorRecallsHis() {
        ImTestSupport.login("doc1")
        // Stripping "sent " leaves the message ID. A failed send would leave "error <code>", which
        // is then passed on as if it were an ID.
        val sent = send("您好，请描述症状", BaseManager.getInstance().conversationOf("pat1", 1)).removePrefix("sent ")

        // The reply is injected as coming from pat1, and waiting for its "new" entry ensures the
        // kit's receive path delivered it before the recall starts.
        V2TIMCloud.get().sendText("pat1", "doc1", "头疼三天了")
        await { "new 头疼三天了" in heard }

        // The recorder logs the status of the message inside the RevokeResult, and the recall is
        // expected to mark it LocalRevoked.
        RevokeTaskFacet.dispatch(BaseManager.getInstance().getMessage(sent))
        await { heard.any { it.startsWith("recalled") } }
        assertTrue("recalled ${WMMessageStatus.LocalRevoked.status}" in heard)

        // the patient's side: the recall shows, the reply is there, nothing of hers unread
        ImTestSupport.login("pat1")
        // Read from pat1's side, the recalled message keeps its place first with LocalRevoked
        // status, and the reply counts as pat1's own (isSelf).
        val seen = history("doc1")
        assertEquals(listOf("您好，请描述症状", "头疼三天了"), seen.map { it.message.textElem.text })
        assertEquals(WMMessageStatus.LocalRevoked.status, seen[0].message.status)
        assertTrue(seen[1].message.isSelf)
    }

    @Test
    fun aMessageShowsAsSendingWhileItsSendReportsProgress() {
        ImTestSupport.login("doc1")
        // Progress and sent callbacks each record the percentage or outcome together with the
        // RawMessage's sendState at that moment. The expected list is one progress report at 100
        // with state SEND, then SUCCESS on onSent.
        val states: MutableList<String> = Collections.synchronizedList(mutableListOf())
        SendMessageUtils.sendTextWithCallback("请按时服药", BaseManager.getInstance().conversationOf("pat1", 1), object : SendListener {
            override fun onStart(struct: SendStruct, msg: RawMessage) {}
            override fun onProgress(struct: SendStruct, msg: RawMessage, progress: Int) { states += "$progress% ${msg.sendState}" }
            override fun onSent(struct: SendStruct, msg: RawMessage, message: WMMessage) { states += "sent ${msg.sendState}" }
            override fun onError(struct: SendStruct, msg: RawMessage, code: Int, message: String?) { states += "error $code" }
        })
        // Two entries match one progress report plus onSent. An onError adds only one entry, so
        // the count is not reached.
        await { states.size == 2 }
        assertEquals(listOf("100% SEND", "sent SUCCESS"), states)
    }

    @Test
    fun deletingTakesTheMessageOutOfOnlyThisAccountsHistory() {
        ImTestSupport.login("doc1")
        V2TIMCloud.get().sendText("pat1", "doc1", "one")
        V2TIMCloud.get().sendText("pat1", "doc1", "two")
        val mine = history("pat1")
        // the chat with pat1 is open, as a chat page registers itself
        val page = WMIMConversationInfo.Builder().setConversationType(1).setTargetId("pat1").setPageKey("chat_pat1").build()
        AccountUtils.putConversationInfo("chat_pat1", page)
        AccountUtils.setCurrentPageKey("chat_pat1")
        DeleteMessageHelper.delete(mine[0])
        await { heard.any { it.startsWith("deleted") } }

        // The delete removes "one" only from doc1's history, while pat1's history, read after
        // switching login, still holds both messages.
        assertEquals(listOf("two"), history("pat1").map { it.message.textElem.text })
        ImTestSupport.login("pat1")
        assertEquals(listOf("one", "two"), history("doc1").map { it.message.textElem.text })
    }

    @Test
    fun aDeletedMessageListedTwiceLeavesTheChatListWithBothRowsAndNoOtherGone() {
        ImTestSupport.login("doc1")
        V2TIMCloud.get().sendText("pat1", "doc1", "one")
        V2TIMCloud.get().sendText("pat1", "doc1", "two")
        val (one, two) = history("pat1")
        // A minimal context keyed "chat_pat1" with no session, conversation info or view cache, so
        // the adapter runs without a real chat page.
        val chat = object : MessageContext {
            override fun getSession(): WMConversation? = null
            override fun getConversationInfo(): WMIMConversationInfo? = null
            override fun getKey() = "chat_pat1"
            override fun getCache(): ViewCachePool? = null
        }
        val context = RuntimeEnvironment.getApplication()
        // "one" is in the list twice, as when it came in live and again with a page of history
        val list = MessageListAdapter(context, chat, listOf(one, two, one), RecyclerView(context), ChatListUIMonitor())
        // The same message is given as both parts of the event, and the adapter must drop every
        // row holding "one", not just the first, while keeping "two".
        list.updateSendState(RouterEvents.DeleteEventData(one, one))

        assertEquals(listOf("two"), list.data.mapNotNull { it.value.sourceMessage?.message?.textElem?.text })
        // "two" is the only message row left, so a count of 2 means itemCount is the data size
        // plus one.
        assertEquals(2, list.itemCount) // and the spare row at the end
    }

    @Test
    fun sendingLoggedOutOrRecallingTheOthersMessageFails() {
        // No login has happened yet in this test, so the send reports the SDK error that
        // toTencentErrorCode maps from 6014.
        assertEquals("error " + ErrorCodes.toTencentErrorCode(6014),
            send("hello", BaseManager.getInstance().conversationOf("pat1", 1)))

        ImTestSupport.login("doc1")
        V2TIMCloud.get().sendText("pat1", "doc1", "hers")
        val hers = history("pat1")[0]
        var code = 0
        // doc1 tries to revoke a message that pat1 sent. `code` starts at 0, so await ends on
        // either callback. A success sets -1, which then fails the equality check below.
        BaseManager.getInstance().revokeMessage(hers, "pat1", object : com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2<WMMessage> {
            override fun onSuccess(data: WMMessage?) { code = -1 }
            override fun onError(errorCode: Int, errorMsg: String?) { code = errorCode }
        })
        await { code != 0 }
        assertEquals(ErrorCodes.toTencentErrorCode(20016), code)
        // The refused recall leaves the session logged in.
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().loginStatus)
    }
}
