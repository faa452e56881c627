/*
 * Drives the conversation list view against the in-process IM cloud: ImTestSupport resets the SDK,
 * then each test logs a doctor in, sends patient messages through V2TIMCloud and calls
 * loadConversation. The list fills asynchronously through the added pipes, so each check polls
 * rows() with await until the adapter holds the expected rows. Row order, unread counts, titles,
 * clicks, read receipts and row updates from ConversationManager are then read back from the
 * adapter.
 */
package com.ixsavan.wemay.lib.wmim_kit

import android.app.Activity
import android.app.Application
import com.ixsavan.wemay.lib.wmim_kit.conversation.ConversationLayout
import com.ixsavan.wemay.lib.wmim_kit.conversation.ConversationManager
import com.ixsavan.wemay.lib.wmim_kit.conversation.base.ConversationInfo
import com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.BasePipe
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager
import com.ixsavan.wemay.lib.wmim_sdk.ImTestSupport
import com.ixsavan.wemay.lib.wmim_sdk.ImTestSupport.await
import com.ixsavan.wemay.lib.wmim_sdk.callback.ResultCallback
import com.tencent.imsdk.v2.V2TIMCloud
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationListTest {
    private lateinit var layout: ConversationLayout

    @Before
    fun setUp() {
        ImTestSupport.init()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each test gets a new layout hosted in a freshly built activity.
        layout = ConversationLayout(activity)
        activity.setContentView(layout)
    }

    private fun rows(): List<ConversationInfo> {
        // Before the first load the list may have no adapter, so polling treats that case as no
        // rows.
        val adapter = layout.conversationList.adapter ?: return emptyList()
        return (0 until adapter.itemCount).map { adapter.getItem(it) }
    }

    @Test
    fun theListShowsEachPatientsChatWithItsUnreadCountNewestFirstAndOpensOnClick() {
        ImTestSupport.login("doc1")
        V2TIMCloud.get().sendText("pat1", "doc1", "在吗")
        // Both of pat2's messages come after this pause, so pat2's chat is the newer one and is
        // expected first.
        Thread.sleep(1100) // a later second for the second chat
        V2TIMCloud.get().sendText("pat2", "doc1", "复诊")
        V2TIMCloud.get().sendText("pat2", "doc1", "请回复")
        // the app's pipes: one names rows after the server's data, one marks chats waiting for a reply
        layout.initLayout()
        layout.addPipe(object : BasePipe<List<ConversationInfo>, List<ConversationInfo>>() {
            override fun doProcess(input: List<ConversationInfo>) = input.onEach { it.title = "患者" + it.id }
        })
        layout.addThreadPipe(object : BasePipe<List<ConversationInfo>, List<ConversationInfo>>() {
            override fun doProcess(input: List<ConversationInfo>) = input.onEach { if (it.unRead > 0) it.conversationStatus = "待回复" }
        })
        layout.loadConversation(0)
        // Waiting on the status as well as the count makes sure the thread pipe has run on every
        // row; pat2 has 2 unread and pat1 has 1.
        await { rows().size == 2 && rows().all { it.conversationStatus == "待回复" } }

        assertEquals(listOf("pat2", "pat1"), rows().map { it.id })
        assertEquals(listOf(2, 1), rows().map { it.unRead })
        assertEquals(listOf("患者pat2", "患者pat1"), rows().map { it.title.toString() })
        assertTrue(!layout.isNoDataVisible)

        var opened: ConversationInfo? = null
        layout.conversationList.setOnItemClickListener { _, _, info -> opened = info }
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null. Position 1 is pat1 because rows run
        // newest first.
        layout.conversationList.measure(0, 0)
        layout.conversationList.layout(0, 0, 1080, 1920)
        layout.conversationList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("pat1", opened!!.id)

        // reading it clears its unread count and the pushed change reaches the list
        var read = false
        BaseManager.getInstance().markSessionRead(opened!!.wmConversation, object : ResultCallback {
            override fun onSuccess() { read = true }
            override fun onError(errorCode: Int, errorMsg: String?) {}
        })
        await { read }
        // The value -1 marks that no answer has arrived yet; after pat1 is read, only pat2's 2
        // messages remain unread.
        var total = -1
        BaseManager.getInstance().getTotalUnreadCount(object : com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2<Int> {
            override fun onSuccess(data: Int) { total = data }
            override fun onError(errorCode: Int, errorMsg: String?) {}
        })
        await { total >= 0 }
        assertEquals(2, total)
        layout.loadConversation(0)
        await { rows().firstOrNull { it.id == "pat1" }?.unRead == 0 }
    }

    @Test
    fun withNoChatsTheEmptyHintShowsAndARowUpdateFromTheAppReachesTheList() {
        ImTestSupport.login("doc9")
        layout.loadConversation(0)
        await { layout.isNoDataVisible }

        V2TIMCloud.get().sendText("pat1", "doc9", "hi")
        layout.loadConversation(0)
        await { rows().size == 1 }
        // The update carries only the chat's id and the fields to change, and the row with that id
        // is the one expected to change.
        val update = ConversationInfo().apply { id = "pat1"; conversationStatus = "已结束"; tagTextLeft = "复诊" }
        ConversationManager.getInstance().updateConversation(update)
        await { rows()[0].conversationStatus == "已结束" }
        assertEquals("复诊", rows()[0].tagTextLeft)
    }
}
