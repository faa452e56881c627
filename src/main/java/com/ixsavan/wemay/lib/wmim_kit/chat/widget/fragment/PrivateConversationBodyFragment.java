/*
 * Shows a private chat's message list and keeps it in step with events from the page's other
 * parts. initBodyView sets up the RecyclerView, adapter, pull-to-refresh and new-message tip, then
 * loads the first page of history through the parent ConversationHost; each pull-down loads
 * another page anchored at lastMessage until hasMore turns false. onEventPublished routes send,
 * receive, delete and revoke events from the "private_main" topic of the same page id to adapter
 * updates and EventBus posts, and takes the input proxy from the "private_footer" topic. Lifecycle
 * and screen changes are published on the "lifecycle" topic for the page id, and the
 * ChatListUIMonitor is attached, paused, reset and detached alongside.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.base.AbstractBodyFragment;
import com.ixsavan.wemay.lib.wmim_kit.base.ConversationHost;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.input.InputMethod;
import com.ixsavan.wemay.lib.wmim_kit.base.router.MessageProgressListener;
import com.ixsavan.wemay.lib.wmim_kit.base.router.MessageErrorEvent;
import com.ixsavan.wemay.lib.wmim_kit.base.router.MessageSentEvent;
import com.ixsavan.wemay.lib.wmim_kit.base.router.MessageSuccessEvent;
import com.ixsavan.wemay.lib.wmim_kit.base.router.RevokeEvent;
import com.ixsavan.wemay.lib.wmim_kit.base.router.RouterEvents;
import com.ixsavan.wemay.lib.wmim_kit.base.router.WMIMMsgPubAndSubManager;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListAdapter;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.ChatListUIMonitor;
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.decoration.LayoutMarginDecoration;
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.view.WMIMMessageList;
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.view.WMIMNewMsgTipFloatView;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

@SuppressLint("ValidFragment")
public class PrivateConversationBodyFragment extends AbstractBodyFragment {
    private static final String TAG = "PrivateConversationBodyFragment";
    private static final boolean DEBUG = false;

    private WMIMMessageList messageList;
    /**
     * Anchor for the next history query: null until the first non-empty page arrives, then element
     * 0 of the latest page after it has been reversed.
     */
    private WMMessage lastMessage;
    /**
     * Starts true so the first fetch queries; once false, fetchMessages stops querying and fails
     * any refresh at once.
     */
    private boolean hasMore = true;
    private MessageListAdapter adapter;
    /**
     * Created in the constructor so it exists before the view; attached in initBodyView and
     * detached in onDestroy.
     */
    private final ChatListUIMonitor uiMonitor;
    private WMIMNewMsgTipFloatView newMsgTipView;

    /**
     * Null until the footer's InputMethod arrives through onEventPublished.
     */
    private InputMethod inputProxy;

    public PrivateConversationBodyFragment() {
        uiMonitor = new ChatListUIMonitor();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initBodyView(View root) {
        super.initBodyView(root);
        messageList = root.findViewById(R.id.rl_messages);
        // Rows take the full width and wrap their height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(root.getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    // An IndexOutOfBoundsException thrown during layout is logged, not rethrown,
                    // so that one layout pass is dropped instead of crashing.
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    Logger.d(TAG, "error: onLayoutChildren: " + e);
                }
            }
        };
        messageList.setLayoutManager(layoutManager);
        // 16 dp is converted to pixels for the current screen density.
        LayoutMarginDecoration layoutMarginDecoration = new LayoutMarginDecoration(SmartUtil.dp2px(16.0F));
        messageList.addItemDecoration(layoutMarginDecoration);
        adapter = new MessageListAdapter(getContext(), getConversationInfo(), messageList, uiMonitor);
        messageList.setAdapter(adapter);
        // Keeps up to 20 off-screen rows bound, so short scrolls back do not rebind them.
        messageList.setItemViewCacheSize(20);
        messageList.setDrawingCacheEnabled(true);
        messageList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        MessageType.bind(messageList);
        uiMonitor.attach(messageList);

        RefreshLayout refreshLayout = root.findViewById(R.id.srl_refresh);
        // Only pull-down refresh loads more here; load-more at the bottom is switched off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        // Only a very small part of the header height has to be pulled before a refresh triggers.
        refreshLayout.setHeaderTriggerRate(0.005f);
        refreshLayout.setOnRefreshListener(this::refreshMessages);

        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hide the new-message tip once the list reaches the bottom
                if (!recyclerView.canScrollVertically(1)) {
                    newMsgTipView.setVisibility(View.GONE);
                }
            }
        });

        // The first load passes no callback, so its result only fills the adapter and sets
        // hasMore.
        fetchMessages(null);

        newMsgTipView = root.findViewById(R.id.view_new_msg_tip);
        newMsgTipView.setOnClickListener(this::onNewMsgTipClick);
    }

    private void onNewMsgTipClick(View view) {
        // Makes the same adapter call as refreshAdapter, then hides the tip.
        adapter.setMonitorActive();
        newMsgTipView.setVisibility(View.GONE);
    }

    @Override
    public String getPageKey() {
        return "private_body" + getUniquePageId();
    }

    @Override
    public void onScreenOff() {
        // Screen and lifecycle changes are published to "lifecycle" plus the page id, with this
        // body's page key as publisher.
        WMIMMsgPubAndSubManager.INSTANCE.publish(getPageKey(), "lifecycle" + getUniquePageId(), "onScreenOff");
    }

    @Override
    public void onPageVisible() {
        // Rebinds every row when the page becomes visible again.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onEventPublished(String topic, String publisher, Object... args) {
        String uniquePageId = this.getUniquePageId();
        // On this topic, args[0] is the event name and the remaining args follow the handler's
        // parameter order; for example, "onError" expects SendStruct, RawMessage, Integer, String
        // in args[1..4]. A wrong type throws ClassCastException, and unknown names are ignored.
        if (("private_main" + uniquePageId).equals(topic)) {
            String event = (String) args[0];
            if ("onSend".equals(event)) {
                handleSend((SendStruct) args[1], (RawMessage) args[2]);
            } else if ("onError".equals(event)) {
                handleSendError((SendStruct) args[1], (RawMessage) args[2], (Integer) args[3], (String) args[4]);
            } else if ("onSuccess".equals(event)) {
                handleSendSuccess((SendStruct) args[1], (RawMessage) args[2], (WMMessage) args[3]);
            } else if ("onProgress".equals(event)) {
                postProgress((SendStruct) args[1], (RawMessage) args[2], (Integer) args[3]);
            } else if ("onReceiveNewMessage".equals(event)) {
                handleNewMessage((WMMessage) args[1]);
            } else if ("onReceiveReadReceipt".equals(event)) {
                handleReadReceipt(args[1]);
            } else if ("onReceiveMessageDelete".equals(event)) {
                handleMessageDelete(args[1]);
            } else if ("onReceiveMessageRevoked".equals(event)) {
                handleMessageRevoked(args[1]);
            } else if ("onReceiveMessageRevokedSelf".equals(event)) {
                handleRevokedSelf(args[1]);
            }
        } else if (("private_footer" + uniquePageId).equals(topic)) {
            // Footer messages without an InputMethod as their first argument are ignored.
            if (args.length > 0 && args[0] instanceof InputMethod) {
                inputProxy = (InputMethod) args[0];
                // Reads messageList, which initBodyView sets, so this branch needs the body view
                // to exist.
                messageList.setInputMethodProxy(inputProxy);
                // Input from the footer makes refreshAdapter run.
                inputProxy.setInputHandler(this::refreshAdapter);
            }
        }
    }

    /**
     * Read receipts change nothing in this list.
     */
    private void handleReadReceipt(Object event) {

    }

    private void handleMessageRevoked(Object event) {
        // Only a String id is acted on; any other payload is ignored.
        if (event instanceof String) {
            if (adapter != null) {
                adapter.removeById((String) event);
            }
        }
    }

    private void handleRevokedSelf(Object event) {
        // Only a RevokeResult is passed on, and only once the adapter exists.
        if (event instanceof RevokeEvent.RevokeResult) {
            if (adapter != null) {
                adapter.handleEvent((RevokeEvent.RevokeResult) event);
            }
        }
    }

    private void handleMessageDelete(Object event) {
        // Only DeleteEventData reaches the adapter; any other payload type is dropped.
        if (event instanceof RouterEvents.DeleteEventData) {
            if (adapter != null) {
                adapter.updateSendState((RouterEvents.DeleteEventData) event);
            }
        }
    }

    private void postProgress(SendStruct comParams, RawMessage message, int progress) {
        // Progress is only broadcast; the list itself is not updated here.
        EventBus.getDefault().post(new MessageProgressListener() {
            @Override
            public RawMessage getMessage() {
                return message;
            }

            @Override
            public int progress() {
                return progress;
            }
        });
    }

    private void handleSendSuccess(SendStruct comParams, RawMessage message, WMMessage wmMessage) {
        if (adapter != null) {
            adapter.updateMessage(message);
        }
        // Posted even when the adapter is not yet built.
        EventBus.getDefault().post(new MessageSuccessEvent(message));
    }

    private void handleNewMessage(WMMessage wmMessage) {
        if (wmMessage != null) {
            if (adapter != null) {
                adapter.insertMessage(wmMessage);
            }
        }

        // Direction 1 asks whether the list can still scroll down, meaning the user is not at the
        // bottom, so the tip is shown. This runs even when wmMessage is null.
        if (messageList.canScrollVertically(1)) {
            newMsgTipView.setVisibility(View.VISIBLE);
        } else {
            newMsgTipView.setVisibility(View.GONE);
        }
    }

    private void handleSendError(SendStruct comParams, RawMessage message, int errCode, String errMsg) {
        if (adapter != null) adapter.updateMessage(message);
        EventBus.getDefault().post(new MessageErrorEvent(message));
    }

    private void handleSend(SendStruct comParams, RawMessage message) {
        if (adapter != null) {
            // An enabled send adds a new row; otherwise the row already in the list is updated.
            // MessageSentEvent is posted in both cases.
            if (comParams.isEnabled()) {
                adapter.addMessage(message);
            } else {
                adapter.updateMessage(message);
            }
        }
        EventBus.getDefault().post(new MessageSentEvent(message));
    }

    private void refreshAdapter() {
        if (adapter != null) adapter.setMonitorActive();
    }

    @SuppressLint("DefaultLocale")
    private void fetchMessages(RefreshCallback callback) {
        ValueCallback2<List<WMMessage>> queryCb = new ValueCallback2<List<WMMessage>>() {

            @Override
            public void onSuccess(List<WMMessage> list) {
                boolean notEmpty = (list != null && !list.isEmpty());
                // A full page means more may follow: 100 or more messages keep hasMore true, while
                // 37 messages or an empty or null list set it false.
                if (notEmpty && list.size() >= 100) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                if (notEmpty) {
                    // The reversed order is what the adapter receives and what addMessages takes
                    // its anchor from.
                    Collections.reverse(list);
                    addMessages(list);
                }
                if (callback != null) {
                    // An empty page counts as failure, so a pull-down ends as an unsuccessful
                    // refresh.
                    if (notEmpty) {
                        callback.onSuccess();
                    } else {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Only code -1 stops paging; other codes leave hasMore true so the next pull
                // retries.
                if (errorCode == -1) {
                    hasMore = false;
                }
                if (callback != null) {
                    callback.onError();
                }
                // Logs the error code and message.
                Logger.d(TAG, String.format("\u62c9\u53d6\u6d88\u606f\u5217\u8868\u5931\u8d25: %d, %s", errorCode, errorMsg));
            }
        };
        // With no more history, nothing is queried and any refresh fails at once.
        if (hasMore) {
            loadMessages(lastMessage, queryCb);
        } else {
            if (callback != null) callback.onError();
        }
    }

    private void refreshMessages(RefreshLayout refreshLayout) {
        fetchMessages(new RefreshCallback() {
            @Override
            public void onSuccess() {
                // Ends the pull-down spinner as successful when a non-empty page was added.
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void onError() {
                refreshLayout.finishRefresh(false);
            }
        });
    }

    private void addMessages(List<WMMessage> list) {
        if (adapter != null) {
            // The first non-empty page replaces the adapter data; later pages are appended.
            if (lastMessage == null) {
                adapter.setData(list);
            } else {
                adapter.appendData(list);
            }
        }
        // Safe because the only caller passes a non-empty list; the new anchor is element 0 of the
        // reversed page.
        lastMessage = list.get(0);
    }

    private ConversationHost getParentConversation() {
        Fragment fragment = this.getParentFragment();
        // Returns null when the parent is missing or is not a ConversationHost.
        if (fragment instanceof ConversationHost) {
            return (ConversationHost) fragment;
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // The monitor is detached and the event published before super.onDestroy runs.
        uiMonitor.detach();
        WMIMMsgPubAndSubManager.INSTANCE.publish(getPageKey(), "lifecycle" + getUniquePageId(), "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the monitor and publishes "onPause" before the base class pauses.
        uiMonitor.pause();
        WMIMMsgPubAndSubManager.INSTANCE.publish(getPageKey(), "lifecycle" + getUniquePageId(), "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the monitor only after the base class has resumed.
        uiMonitor.reset();
        WMIMMsgPubAndSubManager.INSTANCE.publish(getPageKey(), "lifecycle" + getUniquePageId(), "onResume");
    }

    @Override
    public void onScreenOn() {
        WMIMMsgPubAndSubManager.INSTANCE.publish(getPageKey(), "lifecycle" + getUniquePageId(), "onScreenOn");
    }

    private void loadMessages(WMMessage lastMsg, ValueCallback2<List<WMMessage>> callback) {
        ConversationHost parentConversation = getParentConversation();
        // Without a host, neither callback method runs and hasMore is left as it was.
        if (parentConversation != null) parentConversation.queryMessages(lastMsg, callback);
    }

    private MessageContext getConversationInfo() {
        ConversationHost parentConversation = getParentConversation();
        if (parentConversation != null) {
            // The adapter gets whatever this returns at creation time, which is null when there is
            // no host.
            return parentConversation.getConversationProvider();
        }
        return null;
    }

    /**
     * Returns its argument unchanged.
     */
    static RawMessage access$10500(RawMessage message) {
        return message;
    }

    static RawMessage access$10600(RawMessage message) {
        return message;
    }

    static RawMessage access$10700(RawMessage message) {
        return message;
    }

    @Override
    protected boolean shouldUseResourceManager() {
        return true;
    }

    /**
     * onSuccess means a non-empty page was added; onError covers an empty page, a failed query, or
     * no more history.
     */
    private interface RefreshCallback {
        void onSuccess();

        void onError();
    }
}
