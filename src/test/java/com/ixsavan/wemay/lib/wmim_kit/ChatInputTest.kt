/*
 * Drives WMInputChatLayout in a bare FragmentActivity under Robolectric, with the IM test support
 * logged in as doc1 and the chat with pat1 as the page in front. Sent messages are caught through
 * a WMIMCommonMessageManager callback and awaited, and drafts are read back through BaseManager.
 * The tests cover text and held-voice sending, microphone release when the recorder's stop throws,
 * the tool and face panels, emoji spans, and which conversation keeps a closing group chat's
 * draft.
 */
package com.ixsavan.wemay.lib.wmim_kit

import android.app.Application
import android.media.MediaRecorder
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import androidx.fragment.app.FragmentActivity
import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.common.CommonMessageCallbackImpl
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.common.WMIMCommonMessageManager
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.fragment.GroupFooterFragment
import com.ixsavan.wemay.lib.wmim_kit.input.EmojiItem
import com.ixsavan.wemay.lib.wmim_kit.input.EmojiManager
import com.ixsavan.wemay.lib.wmim_kit.input.EmojiSpan
import com.ixsavan.wemay.lib.wmim_kit.input.MentionItem
import com.ixsavan.wemay.lib.wmim_kit.input.WMInputChatLayout
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage
import com.ixsavan.wemay.lib.wmim_kit.utils.AccountUtils
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager
import com.ixsavan.wemay.lib.wmim_sdk.ImTestSupport
import com.ixsavan.wemay.lib.wmim_sdk.ImTestSupport.await
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import java.time.Duration
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatInputTest {
    /**
     * Filled by the send callback and polled by await from the test thread, so access is
     * synchronized.
     */
    private val sent: MutableList<WMMessage> = Collections.synchronizedList(mutableListOf())
    private lateinit var input: WMInputChatLayout

    @Before
    fun setUp() {
        ImTestSupport.init()
        ImTestSupport.login("doc1")
        // Set up and given a new callback in every test; tearDown releases it after each one.
        WMIMCommonMessageManager.INSTANCE.init()
        WMIMCommonMessageManager.INSTANCE.addCallback(object : CommonMessageCallbackImpl() {
            override fun onSuccess3(struct: SendStruct, data: RawMessage, msg: WMMessage) { sent += msg }
        })
        // the chat with pat1 is the page in front
        AccountUtils.putConversationInfo("chat_pat1",
            WMIMConversationInfo.Builder().setConversationType(1).setTargetId("pat1").setPageKey("chat_pat1").build())
        // Sends in these tests are expected to reach this page's target, pat1.
        AccountUtils.setCurrentPageKey("chat_pat1")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        input = WMInputChatLayout(activity)
        activity.setContentView(input)
    }

    @After
    fun tearDown() = WMIMCommonMessageManager.INSTANCE.release()

    @Test
    fun typedTextIsSentToTheChatInFrontAndTheFieldEmpties() {
        input.messageInput.setText("明天上午来复查")
        input.findViewById<View>(R.id.send_btn)!!.performClick()
        await { sent.isNotEmpty() }
        assertEquals("明天上午来复查", sent[0].message.textElem.text)
        assertEquals("pat1", sent[0].message.userID)
        // The field is empty once the message has gone out.
        assertEquals("", input.messageInput.text.toString())
    }

    @Test
    fun holdingTheRecordButtonSendsAVoiceMessageOfTheHeldLength() {
        // Switching to voice swaps the text field for the hold-to-record button.
        input.findViewById<View>(R.id.voice_input_switch)!!.performClick()
        val record = input.findViewById<View>(R.id.chat_voice_input)!!
        assertEquals(View.VISIBLE, record.visibility)
        assertEquals(View.GONE, input.messageInput.visibility)

        val t = SystemClock.uptimeMillis()
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // Advancing the main looper by 3 seconds stands for holding the button, so the sent
        // message's duration must be 3.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        record.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5f, 5f, 0))
        await { sent.isNotEmpty() }
        assertEquals(3L, sent[0].message.soundElem.duration)

        // too short: nothing goes out
        val u = SystemClock.uptimeMillis()
        // Down and up at the same instant record nothing long enough, so after idling the count
        // stays at 1.
        record.dispatchTouchEvent(MotionEvent.obtain(u, u, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        record.dispatchTouchEvent(MotionEvent.obtain(u, u, MotionEvent.ACTION_UP, 5f, 5f, 0))
        ImTestSupport.idle()
        assertEquals(1, sent.size)
    }

    @Test
    @Config(shadows = [NoDataRecorder::class])
    fun aPressLetGoAtOnceStillGivesUpTheMicrophone() {
        input.findViewById<View>(R.id.voice_input_switch)!!.performClick()
        val record = input.findViewById<View>(R.id.chat_voice_input)!!
        val t = SystemClock.uptimeMillis()
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // NoDataRecorder's stop throws on this immediate release, yet the last recorder made must
        // still reach the released state.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5f, 5f, 0))
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, NoDataRecorder.made.last().state)
    }

    /** The platform's stop throws when no audio has come in yet, as on a press let go at once. */
    @Implements(MediaRecorder::class)
    class NoDataRecorder : ShadowMediaRecorder() {
        /**
         * Each recorder the layout makes is listed, so the test can check the newest one.
         */
        init { made += this }

        @Implementation
        override fun stop() = throw RuntimeException("stop failed.")

        /**
         * Shared by every instance; last() picks the newest, the one made by this press.
         */
        companion object { val made = mutableListOf<NoDataRecorder>() }
    }

    @Test
    fun theToolPanelShowsTheAppsActionsAndRunsTheTappedOne() {
        var tapped = ""
        // Two actions share a key. The panel shows only one, and the first one added keeps its
        // click, so tapping gives 217, not dup.
        input.addMention(MentionItem.Builder().setKey("217").setTitle("病历提醒").setOnClick { tapped = "217" }.build())
        input.addMention(MentionItem.Builder().setKey("217").setTitle("病历提醒").setOnClick { tapped = "dup" }.build())
        input.findViewById<View>(R.id.more_btn)!!.performClick()
        ImTestSupport.idle()
        val panel = input.findViewById<View>(R.id.more_groups)!!
        assertEquals(View.VISIBLE, panel.visibility)
        val grid = findGrid(panel)!!
        assertEquals(1, grid.adapter.count) // the same action twice shows once
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        assertEquals("217", tapped)

        // A second tap on the same button hides the panel again.
        input.findViewById<View>(R.id.more_btn)!!.performClick()
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun closingTheToolPanelOpenedFromVoiceGivesBackTheTextField() {
        // Opened from voice mode and then closed, the tool panel leaves the layout in text mode.
        input.findViewById<View>(R.id.voice_input_switch)!!.performClick()
        input.findViewById<View>(R.id.more_btn)!!.performClick()
        input.findViewById<View>(R.id.more_btn)!!.performClick()
        ImTestSupport.idle()
        assertEquals(View.VISIBLE, input.messageInput.visibility)
        assertEquals(View.GONE, input.findViewById<View>(R.id.chat_voice_input)!!.visibility)
    }

    @Test
    fun theFacePanelsDeleteTakesOutTheWholeEmojiBeforeTheCursor() {
        input.messageInput.setText("😀😁😂")
        // Each of these emoji is two UTF-16 chars, so 2 puts the cursor after the first one.
        // Delete removes both of its chars, leaving the other two.
        input.messageInput.setSelection(2)
        input.findViewById<View>(R.id.face_btn)!!.performClick()
        ImTestSupport.idle()
        input.findViewById<View>(R.id.iv_del)!!.performClick()
        assertEquals("😁😂", input.messageInput.text.toString())
    }

    @Test
    fun aPickedEmojiShowsAsItsPictureAfterAKeyboardEmojiThePanelLacks() {
        // Emoji loading is asynchronous; 🌹 being known is taken as the sign that the panel's set
        // has loaded.
        if (!EmojiManager.isEmoji("🌹")) EmojiManager.loadEmojis()
        await { EmojiManager.isEmoji("🌹") }
        input.messageInput.setText("🙈")
        // 🙈 is two chars, so the picked emoji goes in at 2. Only the picked emoji gets an
        // EmojiSpan, starting at 2, because the first one is not in the panel's set.
        input.messageInput.setSelection(2)
        input.onEmojiSelected(EmojiItem.Builder().text("😀").build())
        val text = input.messageInput.text
        assertEquals(listOf(2), text.getSpans(0, text.length, EmojiSpan::class.java).map { text.getSpanStart(it) })
    }

    @Test
    fun aGroupChatsDraftStaysWithItWhenAnotherChatIsInFrontAsItCloses() {
        AccountUtils.putConversationInfo("chat_g1",
            WMIMConversationInfo.Builder().setConversationType(3).setTargetId("g1").setPageKey("chat_g1").build())
        // The group chat's conversation is registered and put in front before its footer loads its
        // draft.
        AccountUtils.setCurrentPageKey("chat_g1")
        val group = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val footer = GroupFooterFragment()
        group.get().supportFragmentManager.beginTransaction().add(android.R.id.content, footer).commitNow()
        ImTestSupport.idle() // its draft has loaded
        footer.requireView().findViewById<WMInputChatLayout>(R.id.icl_input).messageInput.setText("下周一复查")
        // the chat with pat1, opened over it, is in front as the group chat is closed
        AccountUtils.setCurrentPageKey("chat_pat1")
        // Destroying the page makes the footer store its text. The group gets it although pat1 is
        // in front, and pat1's draft stays empty.
        group.destroy()
        assertEquals("下周一复查", draftOf("g1", 3))
        assertEquals("", draftOf("pat1", 1))
    }

    private fun draftOf(id: String, type: Int): String {
        var draft: String? = null
        // Reads a draft straight from BaseManager. A null draft counts as empty, and an error
        // becomes a text naming its code so the assertion shows it.
        BaseManager.getInstance().getDraft(BaseManager.getInstance().conversationOf(id, type), object : ValueCallback2<String> {
            override fun onSuccess(data: String?) { draft = data.orEmpty() }
            override fun onError(errorCode: Int, errorMsg: String?) { draft = "error $errorCode" }
        })
        // The answer is asynchronous, so the test waits until either callback has set draft.
        await { draft != null }
        return draft!!
    }

    private fun findGrid(v: View): GridView? {
        // Depth-first search of the view tree: the first GridView found is returned, or null when
        // there is none.
        if (v is GridView) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findGrid(v.getChildAt(i))?.let { return it }
        return null
    }
}
