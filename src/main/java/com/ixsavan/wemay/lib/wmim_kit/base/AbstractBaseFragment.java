/*
 * Base fragment for a page tied to one conversation. On create it resolves the conversation info
 * from a provider or from the arguments, caches it under its page key through AccountUtils and
 * builds a pool of cached message layouts. While attached, and only if needsMessageSubscription
 * returns true, it listens to the shared message manager. It republishes each event through the
 * publish/subscribe manager under the page key and the targets from getSubscribeTargets.
 * queryMessages loads history through a stored session handle, getting and keeping one on first
 * use, and onDestroy drops the page's cached state, marks the session read and removes its topics.
 */
package com.ixsavan.wemay.lib.wmim_kit.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ixsavan.wemay.base.utils.thread.ThreadUtils;
import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.WMIMKit;
import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo;
import com.ixsavan.wemay.lib.wmim_kit.base.conversation.spec.ConversationSpecFacet;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.common.CommonMessageCallback;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.common.WMIMCommonMessageManager;
import com.ixsavan.wemay.lib.wmim_kit.base.provider.ConversationInfoProvider;
import com.ixsavan.wemay.lib.wmim_kit.base.router.WMIMMsgPubAndSubManager;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.ViewWidth;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.cache.ViewCachePool;
import com.ixsavan.wemay.lib.wmim_kit.message.MessageListListener;
import com.ixsavan.wemay.lib.wmim_kit.message.MessageQueries;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.utils.AccountUtils;
import com.ixsavan.wemay.lib.wmim_kit.utils.MessageTipCache;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ResultCallback;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;

import java.util.List;

/**
 * 具备根据任务调起会话的页面
 */
public abstract class AbstractBaseFragment extends AbstractRootFragment implements ConversationHost {

    private static final String TAG2 = "AbstractBaseFragment";
    private static final boolean DEBUG2 = false;

    /**
     * onCreate reads this field, so setConversationProvider must be called before the fragment is
     * created for initConversation to use the provider.
     */
    protected ConversationInfoProvider conversationProvider;
    /**
     * Resolved in onCreate; queryMessages reads only this field, while getConversationInfo also
     * falls back to the provider.
     */
    protected WMIMConversationInfo conversationInfo;
    /**
     * Null until a query without a session receives one in onResult; later queries reuse it.
     * Cleared in onDestroy.
     */
    protected WMConversation sessionHandle;
    /**
     * Created in onCreate, so it is still null during the first onAttach; it is paused and resumed
     * with the lifecycle and released on destroy.
     */
    protected ViewCachePool viewCache;

    /**
     * Registered in onAttach and removed in onDetach. Receive-side events go through
     * ThreadUtils.runOnUiThread before publishing, while the send-side callbacks publish on
     * whatever thread calls them.
     */
    private final CommonMessageCallback messageListener = new CommonMessageCallback() {
        @Override
        public void onReceiveMessageDeleted(Object data) {
            Logger.d(TAG2, "onReceiveMessageDelete");
            ThreadUtils.runOnUiThread(() -> publishMessageDeleted(data));
        }

        @Override
        public void onReceiveMessageRevokedSelf(Object data) {
            Logger.d(TAG2, "onReceiveMessageRevokedSelf");
            ThreadUtils.runOnUiThread(() -> publishRevokedSelf(data));
        }

        @Override
        public void onMessageRevoked(Object data) {
            Logger.d(TAG2, "onReceiveMessageRevoked");
            ThreadUtils.runOnUiThread(() -> publishMessageRevoked(data));
        }

        @Override
        public void onMessageReceived(WMMessage message) {
            Logger.d(TAG2, "onReceiveNewMessage");
            String target = message.getMessage().getTargetId();
            // Messages for other targets are dropped on the receiving thread, as are messages
            // that arrive while no conversation is known.
            WMIMConversationInfo info = getConversationInfo();
            // The target comparison ignores case, and an empty target is dropped too.
            if (TextUtils.isEmpty(target) || info == null || !target.equalsIgnoreCase(info.getTargetId())) {
                Logger.d(TAG2, "消息的targetId[" + target + "]和当前conversationId[" + (info == null ? null : info.getTargetId()) + "]不匹配");
                return;
            }
            ThreadUtils.runOnUiThread(() -> publishNewMessage(message));
        }

        @Override
        public void onMessageUpdated(Object data) {
            Logger.d(TAG2, "onReceiveReadReceipt");
            ThreadUtils.runOnUiThread(() -> publishReadReceipt(data));
        }

        @Override
        public void onSend(SendStruct struct, RawMessage message) {
            WMIMMsgPubAndSubManager.INSTANCE.publish(getPageKey(), getSubscribeTargets(), "onSend", struct, message);
            Logger.d(TAG2, "onSend");
        }

        @Override
        public void onSuccess3(SendStruct struct, RawMessage message, WMMessage wmMessage) {
            WMIMMsgPubAndSubManager.INSTANCE.publish(getPageKey(), getSubscribeTargets(), "onSuccess", struct, message, wmMessage);
            Logger.d(TAG2, "onSuccess");
        }

        @Override
        public void onError2(SendStruct struct, RawMessage message, int errorCode, String errorMessage) {
            WMIMMsgPubAndSubManager.INSTANCE.publish(getPageKey(), getSubscribeTargets(), "onError", struct, message, errorCode, errorMessage);
            Logger.d(TAG2, "onError");
        }

        @Override
        public void onProgress(SendStruct struct, RawMessage message, int progress) {
            WMIMMsgPubAndSubManager.INSTANCE.publish(getPageKey(), getSubscribeTargets(), "onProgress", struct, message, progress);
            Logger.d(TAG2, "onProgress");
        }

        private void publishNewMessage(WMMessage message) {
            WMIMMsgPubAndSubManager.INSTANCE.publish(getPageKey(), getSubscribeTargets(), "onReceiveNewMessage", message);
        }

        private void publishReadReceipt(Object data) {
            WMIMMsgPubAndSubManager.INSTANCE.publish(getPageKey(), getSubscribeTargets(), "onReceiveReadReceipt", data);
        }

        private void publishMessageRevoked(Object data) {
            WMIMMsgPubAndSubManager.INSTANCE.publish(getPageKey(), getSubscribeTargets(), "onReceiveMessageRevoked", data);
        }

        private void publishRevokedSelf(Object data) {
            WMIMMsgPubAndSubManager.INSTANCE.publish(getPageKey(), getSubscribeTargets(), "onReceiveMessageRevokedSelf", data);
        }

        private void publishMessageDeleted(Object data) {
            WMIMMsgPubAndSubManager.INSTANCE.publish(getPageKey(), getSubscribeTargets(), "onReceiveMessageDelete", data);
        }

        // Conversation updates are not republished to subscribers.
        @Override
        public void onConversationUpdated(WMIMConversationInfo info, WMConversation sessionHandle) {
        }
    };

    /**
     * @return 页面唯一Id，由当前实例的hashCode生成
     */
    @Override
    public String getUniquePageId() {
        // Overrides the version that reads the id from the arguments. The hash code stays the same
        // for this instance, and onDestroy removes every topic containing it.
        return this.hashCode() + "";
    }

    /**
     * 获取conversation实例，优先使用当前字段，其次从conversationProvider获取
     */
    private WMIMConversationInfo getConversationInfo() {
        // The field wins; the provider is asked only while the field is still null, e.g. before
        // onCreate has run.
        WMIMConversationInfo conversation = this.conversationInfo;
        if (conversation == null && this.conversationProvider != null) {
            conversation = this.conversationProvider.getConversationInfo();
        }
        return conversation;
    }

    /**
     * 如果当前存在 conversation 的初始化设置，
     * 先将其填入Account对应的pageKey 缓存Map，然后再获取并设置其下的缓存参数
     *
     * @param context  环境对象
     * @param provider conversation提供者
     */
    private void initConversation(Context context, ConversationInfoProvider provider) {
        //从Provider 获取conversation
        boolean isCreated = false;
        if (provider != null) {
            // The provider's info replaces the field even when it is null, which lets the argument
            // lookup below run. When it is non-null, both provider and info are cached under its
            // page key.
            WMIMConversationInfo info = this.conversationInfo = provider.getConversationInfo();
            if (info != null) {
                isCreated = true;
                String conversationCache = info.getPageKey();
                AccountUtils.putConversationProvider(conversationCache, provider);
                AccountUtils.putConversationInfo(conversationCache, this.conversationInfo);
            }
        }

        if (this.conversationInfo == null) {
            Bundle myArgs = getArguments();
            if (myArgs != null) {
                // The arguments are only a fallback when no provider gave info; a missing key
                // leaves the field null.
                this.conversationInfo = (WMIMConversationInfo) myArgs.getSerializable("key_telnerex_im_uikit_conversation_info");
            }
        }
        // Info from the arguments is cached without a provider, and only when the provider branch
        // stored nothing.
        if (!isCreated && this.conversationInfo != null) {
            AccountUtils.putConversationInfo(this.conversationInfo.getPageKey(), this.conversationInfo);
        }
    }

    /**
     * 初始化视图池
     *
     * @param context 环境对象
     */
    private void initViewCache(Context context) {
        if (context == null) {
            return;
        }
        // the widest a message may be drawn: the screen's width less each kind's offset
        ViewWidth.initWidths(context, context.getResources().getDisplayMetrics().widthPixels);
        int[] types = new int[]{
                R.layout.layout_message_frame,
                R.layout.layout_message_frame_r,
        };
        this.viewCache = new ViewCachePool(context, types);
        this.viewCache.startAll();
    }

    private void updateConversationCache() {
        WMIMConversationInfo info = getConversationInfo();
        if (info != null) {
            // Runs in onCreate and onResume, so the current page key follows the most recently
            // resumed fragment. onDestroy falls back to it when its own info is gone.
            AccountUtils.setCurrentPageKey(info.getPageKey());
        }
    }

    /**
     * 指定会话提供者
     *
     * @param provider conversation提供者
     */
    public void setConversationProvider(ConversationInfoProvider provider) {
        // Any exception is printed and swallowed, such as one from a null provider or a provider
        // with no info. The field is assigned before the lookup, so it keeps the provider even
        // when initPage is not reached.
        try {
            this.conversationProvider = provider;
            String pageKey = provider.getConversationInfo().getPageKey();
            AccountUtils.initPage(WMIMKit.getContext(), pageKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步获取消息列表
     *
     * @param target   加载此消息的id之前的消息数据
     * @param callback 异步获取结果
     */
    @Override
    public void queryMessages(WMMessage target, ValueCallback2<List<WMMessage>> callback) {
        WMIMConversationInfo conversationInfo = this.conversationInfo;
        if (conversationInfo == null || callback == null) return;

        // At least 100 messages are asked for: a configured 20 gives 100, and 250 gives 250. When
        // noHistory is set and an older page is requested (target non-null), the count becomes 0.
        int config = AccountUtils.getQueryCount(conversationInfo.getPageKey());
        int count = Math.max(100, config);
        if (MessageTipCache.noHistory && target != null) {
            count = 0;
        }
        // An existing session is used directly and the caller's callback is passed through
        // unchanged.
        if (this.sessionHandle != null) {
            MessageQueries.fetchWithSession(this.sessionHandle, target, count, callback);
            return;
        }
        MessageQueries.fetchWithNewSession(ConversationSpecFacet.resolveTargetId(conversationInfo), conversationInfo.getConversationType(), target, count, new MessageListListener() {
            @Override
            public void onSuccess(List<WMMessage> messages) {
                if (callback != null) {
                    callback.onSuccess(messages);
                }
            }

            @Override
            public void onError(int i, String s) {
                if (callback != null){
                    callback.onError(i, s);
                }
            }

            @Override
            public void onResult(WMConversation session) {
                // Kept for later queries and cached under the page key.
                sessionHandle = session;
                WMIMConversationInfo info = getConversationInfo();
                if (info != null) {
                    AccountUtils.putSessionHandle(info.getPageKey(), session);
                }
                if (session != null) {
                    BaseManager.getInstance().markSessionRead(session, null);
                }
            }
        });
    }

    /**
     * 是否需要接收MessageListener消息
     */
    protected boolean needsMessageSubscription() {
        // Subclasses return true to receive message events; this is checked in each onAttach.
        return false;
    }

    protected abstract List<String> getSubscribeTargets();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (needsMessageSubscription()) {
            WMIMCommonMessageManager.INSTANCE.addCallback(messageListener);
        }
        if (viewCache != null) {
            viewCache.resumeAll();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            initConversation(activity, conversationProvider);
            initViewCache(activity);
        }
        updateConversationCache();
    }

    @Override
    public void onDestroy() {
        Logger.d("IMDataCenter", "onDestroy: " + conversationInfo);
        // When this fragment's info is null, the page key last set by updateConversationCache is
        // removed instead.
        String pageKey = conversationInfo != null ? conversationInfo.getPageKey() : null;
        if (TextUtils.isEmpty(pageKey)) {
            pageKey = AccountUtils.getCurrentPageKey();
        }
        if (!TextUtils.isEmpty(pageKey)) {
            AccountUtils.removePage(pageKey);
        }
        if (viewCache != null) {
            viewCache.releaseAll();
        }
        // An exception from markSessionRead is printed and swallowed so the rest of the teardown
        // still runs.
        try {
            Logger.d("IMDataCenter", "111 onDestroy: " + conversationInfo);
            BaseManager.getInstance().markSessionRead(sessionHandle, new ResultCallback() {
                // The callback copies the info and session when it is built, before the outer
                // fields are cleared below. This lets onSuccess still report them after the
                // fragment has dropped them.
                private WMIMConversationInfo conversationInfo = AbstractBaseFragment.this.conversationInfo;
                private WMConversation sessionHandle = AbstractBaseFragment.this.sessionHandle;

                @Override
                protected void finalize() throws Throwable {
                    conversationInfo = null;
                    sessionHandle = null;
                    super.finalize();
                }

                @Override
                public void onSuccess() {
                    WMIMCommonMessageManager.INSTANCE.onConversationUpdated(conversationInfo, sessionHandle);
                    // Both outcomes clear the copies so the callback holds no references once it
                    // has run.
                    conversationInfo = null;
                    sessionHandle = null;
                }

                @Override
                public void onError(int i, String s) {
                    conversationInfo = null;
                    sessionHandle = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        sessionHandle = null;
        conversationInfo = null;
        // Removes the topics that contain this instance's hash-code id.
        WMIMMsgPubAndSubManager.INSTANCE.removeTopicsContaining(getUniquePageId());
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        if (viewCache != null) {
            viewCache.pauseAll();
        }
        // Removed on every detach, whether or not onAttach added it.
        WMIMCommonMessageManager.INSTANCE.removeCallback(messageListener);
        super.onDetach();
    }

    @Override
    public void onPause() {
        if (viewCache != null) {
            viewCache.pauseAll();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes this page current again each time it returns to the foreground.
        updateConversationCache();
        if (viewCache != null) {
            viewCache.resumeAll();
        }
    }

}
