package com.renvitec.doctor.third.wmim

import android.app.Application
import com.google.gson.Gson
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.common.WMIMCommonMessageManager
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.render.MessageProviderRegistry
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.operating.WMIMMessageOperatingManager
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.image.WMIMImagePickerManager
import com.ixsavan.wemay.lib.wmim_kit.input.EmojiManager
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager
import com.ixsavan.wemay.lib.wmim_sdk.message.WMCustomElem
import com.ixsavan.wemay.lib.wmim_sdk.q.NetworkManager2
import com.renvitec.base.net.toPlatform4Url
import com.renvitec.doctor.widget.WidgetCallbacks
import com.renvitec.net.base.LceState
import com.renvitec.net.job.JobManagerHolder
import com.renvitec.net.util.createJobScope
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.TUIKit
import io.rong.imlib.model.MessageContent
import kotlinx.coroutines.launch

/**
 * The app's facade over the wmim IM layer: start-up, login with the user signature from imcenter,
 * unread and group options, and turning TIM custom messages back into the legacy message bodies.
 */
object WmImSDK {

    private const val USER_SIG_PATH = "/imcenter/tx/doctor/getUserSig"

    /** Conversation type of a group chat; every other type is a one-to-one chat. */
    private const val TYPE_GROUP = 3

    /** Hands the SDK's connection and conversation changes to the app's lists (one for every start). */
    private val imEventListener = ImEventListener()

    /**
     * Hands the imcenter calls to the app's HTTP stack, registers the custom cards, the image
     * picker toolbar, the shared message callbacks, a message's long-press actions (copy, delete,
     * recall), the TIM receive listener, the UI kit's event
     * listener that brings changed conversations into the open lists, and the face panel's emoji.
     */
    fun init(application: Application) {
        // Call once per process. Each call registers a new AdvancedMsgListener and initialises the
        // managers again.
        NetworkManager2.getInstance().setAdapter(WMIMNetworkAdapter().also { it.init(application) })
        CustomMessageRegistry.registerProviders()
        WMIMImagePickerManager.setImpl(WmImSDKInitClosure9())
        WMIMCommonMessageManager.INSTANCE.init()
        WMIMMessageOperatingManager.INSTANCE.initDefaults()
        V2TIMManager.getMessageManager().addAdvancedMsgListener(AdvancedMsgListener())
        TUIKit.addIMEventListener(imEventListener)
        EmojiManager.loadEmojis()
    }

    /** Fetches the user signature and logs the signed-in doctor into IM. */
    fun loginIm() {
        // Tracked by a global tracker rather than a page's scope.
        val jobStore = JobManagerHolder.createGlobalTracker()
        val lce = LceState()
        createJobScope(jobStore, lce).launch {
            WmImSDKLoginInlinedHttpGetDefaultClosure(
                USER_SIG_PATH.toPlatform4Url(), jobStore, emptyMap(), emptyMap(), lce,
                { false }, WmImSDKLoginClosure, { false }, { data, _ -> WmImSDKLoginClosure2(data) },
                WmImSDKLoginClosure2
            ).invoke(this)
        }
    }

    /**
     * Empty string, never null, when the SDK has no current user.
     */
    fun getCurrentUserId2(): String = BaseManager.getInstance().currentUserId ?: ""

    /** Accounts that post system notices; the answer and report accounts have screens of their own. */
    fun isSystemUser(id: String?): Boolean =
        id != null && id.startsWith("system") && id != "system000003" && id != "system000004"

    /**
     * Always status 0 with no callback, so a failure goes unreported.
     */
    fun clearUnreadCount(targetId: String?, conversationType: Int) {
        clearUnreadWithStatus(targetId, conversationType, 0, null)
    }

    /** Marks the conversation read (status 0, the only state the callers ask for); callback gets true or false. */
    fun clearUnreadWithStatus(targetId: String?, conversationType: Int, status: Int, callback: WidgetCallbacks.ObjectCallback?) {
        // A null or empty id returns before any SDK call, and the callback is never invoked.
        if (targetId.isNullOrEmpty()) return
        val cb = object : V2TIMCallback {
            override fun onSuccess() {
                callback?.accept(true)
            }

            override fun onError(code: Int, desc: String?) {
                callback?.accept(false)
            }
        }
        // Only type 3 is a group. Any other value, unknown ones included, marks a one-to-one
        // conversation.
        if (conversationType == TYPE_GROUP) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(targetId, cb)
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(targetId, cb)
        }
    }

    /** Sets whether a conversation notifies (option 1) or receives silently (option 0, do not disturb). */
    fun updateGroupOption(targetId: String?, conversationType: Int, option: Int) {
        // A null or empty id does nothing. Any option other than 1 means silent, not only 0.
        if (targetId.isNullOrEmpty()) return
        // Target "123" gives "group_123" for a group, otherwise "c2c_123".
        val conversationId = (if (conversationType == TYPE_GROUP) "group_" else "c2c_") + targetId
        // TIM receive options: 0 receive and notify, 2 receive without notifying
        V2TIMManager.getConversationManager().setRecvOpt(conversationId, if (option == 1) 0 else 2, null)
    }

    fun clearCommonMessages() {
        // Pairs with WMIMCommonMessageManager.INSTANCE.init in init.
        WMIMCommonMessageManager.INSTANCE.release()
    }

    /** The legacy message body a TIM custom message ({objectName, content}) carries, or null. */
    fun convertToMessageContent(msg: V2TIMMessage): MessageContent? {
        // Messages without a custom element give null.
        val data = msg.customElem?.data ?: return null
        val wrapper = try {
            // Decoded with the platform default charset, UTF-8 on Android. Malformed JSON gives
            // null instead of throwing.
            Gson().fromJson(String(data), WMCustomElem.CustomInfoWrapper::class.java)
        } catch (e: Exception) {
            null
        } ?: return null
        val registry = MessageProviderRegistry.getInstance()
        // An objectName no provider is registered for gives null.
        val provider = registry.getProvider(wrapper.objectName) ?: return null
        // A created body that is not a MessageContent also gives null.
        return registry.createMessage(provider, wrapper) as? MessageContent
    }
}
