/*
 * Shows a group chat's message list and keeps it in step with the parent page. initBodyView builds
 * the RecyclerView, adapter, pull-to-refresh and two floating tips, then loads the first history
 * batch; pulling down pages further back, anchored on oldestMessage and gated by hasMore. Send,
 * receive, revoke and delete events arrive through onEventPublished and go to the adapter and to
 * EventBus. onNewMessage pushes mentions onto the static MessageTipCache.pendingAtMessages list,
 * and the scroll listener drains it into this instance's tipCache. initBodyView must have run
 * before events arrive, since the list and tips are used without null checks.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.ixsavan.wemay.base.utils.thread.ThreadUtils;
import com.ixsavan.wemay.lib.wmim_kit.R;
import com.ixsavan.wemay.lib.wmim_kit.base.AbstractBodyFragment;
import com.ixsavan.wemay.lib.wmim_kit.base.ConversationHost;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.input.InputMethod;
import com.ixsavan.wemay.lib.wmim_kit.base.router.RevokeEvent;
import com.ixsavan.wemay.lib.wmim_kit.base.router.RouterEvents;
import com.ixsavan.wemay.lib.wmim_kit.base.router.WMIMMsgPubAndSubManager;
import com.ixsavan.wemay.lib.wmim_kit.base.router.MessageProgressListener;
import com.ixsavan.wemay.lib.wmim_kit.base.router.MessageErrorEvent;
import com.ixsavan.wemay.lib.wmim_kit.base.router.MessageSentEvent;
import com.ixsavan.wemay.lib.wmim_kit.base.router.MessageSuccessEvent;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListAdapter;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.ChatListUIMonitor;
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.decoration.LayoutMarginDecoration;
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.view.WMIMATMsgTipFloatView;
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.view.WMIMMessageList;
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.view.WMIMNewMsgTipFloatView;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.utils.MessageTipCache;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.callback.ValueCallback2;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("ValidFragment")
public class GroupConversationBodyFragment extends AbstractBodyFragment {
    private static final String TAG = "GroupConversationBodyFragment";
    private static final boolean DEBUG = false;

    /**
     * Input method handed over by the footer's event, kept so the list gets the same proxy.
     */
    private InputMethod inputProxy;
    private WMIMMessageList messageList;
    private MessageListAdapter messageAdapter;

    /**
     * Starts true so the first load issues a query. Each successful result resets it from the
     * batch size, and an error code of -1 clears it, after which loads stop querying the host.
     */
    private boolean hasMore = true;
    /**
     * Per-instance queue of mentions behind the @ tip; the static pendingAtMessages list on the
     * same class is shared by all instances and only feeds this queue.
     */
    private MessageTipCache tipCache = new MessageTipCache();
    /**
     * 新消息提示View
     */
    private WMIMNewMsgTipFloatView newMsgTipView;

    /**
     * 新@消息提示View
     */
    private WMIMATMsgTipFloatView atMsgTipView;


    /**
     * Anchor for the next history query and the seq reference in locate mode. It is null until the
     * first non-empty batch, which is what makes that batch replace the adapter data instead of
     * appending to it.
     */
    private WMMessage oldestMessage;
    /**
     * Mention most recently taken from tipCache by a tip click; used as the query anchor while
     * locatingAtMessage is set.
     */
    private WMMessage atMessage;
    private boolean loadEnabled = true;
    private List<WMMessage> pendingMessages = new ArrayList<>();


    /**
     * Attached to the list in initBodyView, then paused, reset and detached by onPause, onResume
     * and onDestroy.
     */
    private final ChatListUIMonitor uiMonitor = new ChatListUIMonitor();

    @Override
    protected boolean shouldUseResourceManager() {
        return true;
    }

    /**
     * Body key, group_body plus the page id; the parent group fragment lists exactly this key as
     * its subscribe target.
     */
    @Override
    public String getPageKey() {
        return "group_body" + getUniquePageId();
    }

    /**
     * data[0] names the action, and the later slots hold its arguments at fixed positions, cast
     * without checks. onError, for example, expects a SendStruct, a RawMessage, an int code and a
     * String description in slots 1 to 4. Wrong types throw, unknown actions fall through, and
     * other targets are ignored.
     */
    @Override
    public void onEventPublished(String target, String key, Object... data) {
        final String currentPageId = getUniquePageId();
        if (("group_main" + currentPageId).equals(target)) {
            final String action = (String) data[0];

            if ("onSend".equals(action)) {
                onSendMessage((SendStruct) data[1], (RawMessage) data[2]);
            } else if ("onError".equals(action)) {
                onSendError((SendStruct) data[1], (RawMessage) data[2], (int) data[3], (String) data[4]);
            } else if ("onSuccess".equals(action)) {
                onSendSuccess((SendStruct) data[1], (RawMessage) data[2], (WMMessage) data[3]);
            } else if ("onProgress".equals(action)) {
                onSendProgress((SendStruct) data[1], (RawMessage) data[2], (int) data[3]);
            } else if ("onReceiveNewMessage".equals(action)) {
                onNewMessage((WMMessage) data[1]);
            } else if ("onReceiveReadReceipt".equals(action)) {
                onReadReceipt(data[1]);
            } else if ("onReceiveMessageDelete".equals(action)) {
                onMessageDeleted(data[1]);
            } else if ("onReceiveMessageRevoked".equals(action)) {
                onMessageRevoked(data[1]);
            } else if ("onReceiveMessageRevokedSelf".equals(action)) {
                onMessageRevokedSelf(data[1]);
            }
        } else if (("group_footer" + currentPageId).equals(target)) {
            // The footer's payload is used only when its first slot is an InputMethod; the list
            // receives the proxy, and whenever the proxy invokes its input handler, resetAdapter
            // runs.
            if (data.length > 0 && data[0] instanceof InputMethod) {
                inputProxy = ((InputMethod) data[0]);
                messageList.setInputMethodProxy(inputProxy);
                inputProxy.setInputHandler(this::resetAdapter);
            }
        }
    }

    @Override
    public void onScreenOn() {
        // Lifecycle changes are republished with this page as sender and lifecycle plus the page
        // id as target, matching the pause, resume and destroy events below.
        WMIMMsgPubAndSubManager.INSTANCE.publish(getPageKey(), "lifecycle" + getUniquePageId(),"onScreenOn");
    }

    @Override
    public void onScreenOff() {
        WMIMMsgPubAndSubManager.INSTANCE.publish(getPageKey(),"lifecycle" + getUniquePageId(),"onScreenOff");
    }

    @Override
    public void onPageVisible() {
        if (messageAdapter != null) {
            // Rebinds every row so it reflects the adapter's current data when the page shows
            // again.
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void  initBodyView(View contentView) {
        // The adapter is built from the list, getChatContext and uiMonitor, so its chat context is
        // null when the parent is not a ConversationHost.
        super.initBodyView(contentView);
        messageList = contentView.findViewById(R.id.rl_messages);
        LinearLayoutManager manager = new LinearLayoutManager(contentView.getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Rows default to full width and wrap their own height.
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // An IndexOutOfBoundsException during layout is logged and that pass is dropped
                // instead of crashing the list.
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    Logger.error(TAG, "error: onLayoutChildren: " + e);
                }
            }
        };
        //设置布局管理器
        messageList.setLayoutManager(manager);

        messageList.addItemDecoration(new LayoutMarginDecoration(SmartUtil.dp2px(16.0F)));
        //设置消息
        messageAdapter = new MessageListAdapter(getContext(), getChatContext(), messageList,uiMonitor);

        messageList.setAdapter(messageAdapter);
        // Keeps up to 20 scrolled-off rows cached so scrolling back to them does not rebind.
        messageList.setItemViewCacheSize(20);
        messageList.setDrawingCacheEnabled(true);
        messageList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        MessageType.bind(messageList);
        uiMonitor.attach(messageList);

        final RefreshLayout refreshLayout = (RefreshLayout) contentView.findViewById(R.id.srl_refresh);
        // Load-more at the bottom is off; the pull-down header is the only paging trigger, and it
        // calls onRefreshRequested.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setHeaderTriggerRate(0.005f);
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);

        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                /**
                 * 检测列表滑到最底部
                 */
                if (!recyclerView.canScrollVertically(1)) {
                    //到达底部，隐藏新消息提示
                    newMsgTipView.setVisibility(View.GONE);
                }

                // Drains the shared pending list. Each mention is looked up in the adapter by seq.
                // A match whose position tipCache.shouldAddMessage accepts is marked added and
                // queued as the row's own message; a match it rejects is dropped; a mention with
                // no matching row is queued as is. Two pending mentions, one with an accepted row
                // and one with no row, therefore raise the tip count by two.
                if (MessageTipCache.pendingAtMessages.size() > 0) {
                    //首先查找position
                    //判断是否正在列表中
                    for (WMMessage message: MessageTipCache.pendingAtMessages) {
                        boolean added = false;
                        for (AbstractMessage m : messageAdapter.getData()) {
                            // Every row's value is cast to RawMessage, so the adapter must hold
                            // only such rows; position comes from indexOf, so it is the first
                            // equal element.
                            int position = messageAdapter.getData().indexOf(m);
                            //是否有同样的item显示
                            final RawMessage data = (RawMessage) m.getValue();
                            final WMMessage originMsg = data.getSourceMessage();

                            if (originMsg != null && originMsg.getSeq() == message.getSeq()) {
                                //找到数据了，看item是否加入
                                added = true;
                                if (tipCache.shouldAddMessage( messageList, position)) {
                                    Logger.debug("TimIMWrapper", "add seq:" + originMsg.getSeq() + " txt:" + originMsg.getMessage().getTextElem().getText());
                                    originMsg.setAdded(true);
                                    tipCache.addPendingMessage(originMsg);
                                }
                            }
                        }
                        Logger.debug("TimIMWrapper", "before is add message:" + message.getSeq());
                        if (!added) {
                            tipCache.addPendingMessage(message);
                        }
                    }
                    // Cleared after the pass so each pending mention is moved once; the tip then
                    // shows tipCache's total, or hides when that total is zero.
                    MessageTipCache.pendingAtMessages.clear();
                    Logger.debug("TimIMWrapper", "wmatMessageFloatHelper.messagesCount():" + tipCache.getPendingCount());
                    if (tipCache.getPendingCount() > 0) {
                        atMsgTipView.setTipCount(tipCache.getPendingCount());
                        atMsgTipView.setVisibility(View.VISIBLE);
                    } else {
                        atMsgTipView.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The first load passes no callback. oldestMessage is null, so the query is anchored on
        // null and the result goes through updateMessages.
        loadMessages((LoadCallback) null);


        newMsgTipView = contentView.findViewById(R.id.view_new_msg_tip);
        newMsgTipView.setOnClickListener(this::onNewMsgTipClick);
        atMsgTipView = contentView.findViewById(R.id.view_at_msg_tip);
        atMsgTipView.setOnClickListener(this::onAtMsgTipClick);
    }

    @Override
    public void onPause() {
        // The monitor pauses before the lifecycle event goes out and before the framework pause.
        uiMonitor.pause();
        WMIMMsgPubAndSubManager.INSTANCE.publish(getPageKey(), "lifecycle" + getUniquePageId(),"onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // reset runs after super.onResume, restarting the monitor for the resumed page.
        uiMonitor.reset();
        WMIMMsgPubAndSubManager.INSTANCE.publish(getPageKey(),"lifecycle" + getUniquePageId(),"onResume");
    }

    @Override
    public void onDestroy() {
        uiMonitor.detach();
        WMIMMsgPubAndSubManager.INSTANCE.publish(getPageKey(),"lifecycle" + getUniquePageId(),"onDestroy");
        // locatingAtMessage is static, so it is cleared here to keep an unfinished locate from
        // steering another instance's next history result.
        MessageTipCache.locatingAtMessage = false;
        super.onDestroy();
    }

    private void onNewMsgTipClick(View view) {

        // Returns the adapter monitor to active and discards mentions the scroll listener has not
        // yet moved into tipCache; no scroll is issued from here.
        messageAdapter.setMonitorActive();
        MessageTipCache.pendingAtMessages.clear();
        newMsgTipView.setVisibility(View.GONE);
    }

    private void onAtMsgTipClick(View view) {

        //点击了未读的@消息提示
        //判断这条消息在不在
        atMessage = tipCache.getNextAtMessage();
        Logger.debug("TimIMWrapper", "click seq:" + atMessage.getSeq());
        if (atMessage.isAdded()) {
            // removeItem scrolls to the row (MessageDataHelper.removeAt); if no item matches,
            // position stays 0 and the list scrolls to the top.
            int position = 0;
            for (AbstractMessage m : messageAdapter.getData()) {
                final RawMessage data = (RawMessage) m.getValue();
                final WMMessage originMsg = data.getSourceMessage();
                if (originMsg != null && atMessage.getSeq() == originMsg.getSeq()) {
                    position = messageAdapter.getData().indexOf(m);
                    break;
                }
            }
            messageAdapter.removeItem(position);
            tipCache.consumeAtMessage();
        } else {
            // The mention is not in the list yet. The static flag switches loadMessages into
            // locate mode, anchored on atMessage. The mention is consumed only on success, so a
            // failed load just hides the spinner and leaves it queued for another tap.
            atMsgTipView.showLoading();
            MessageTipCache.locatingAtMessage = true;
            //还没有在列表中，进行loadMessage
            loadMessages(new LoadCallback() {
                @Override
                public void onSuccess() {
                    tipCache.consumeAtMessage();
                    atMsgTipView.hideLoading();
                    Logger.debug("TimIMWrapper", "start scroll");
                    //进行列表刷新
                    ThreadUtils.runOnUiThread(messageAdapter::reloadMessages);
                    //是否有下一条消息

                    if (tipCache.getPendingCount() <= 0) {
                        atMsgTipView.setVisibility(View.GONE);
                    } else {
                        atMsgTipView.setTipCount(tipCache.getPendingCount());
                    }
                }



                @Override
                public void onError() {
                    atMsgTipView.hideLoading();
                }
            });
        }
    }

    /**
     * Builds the result handler first, then picks the anchor: atMessage in locate mode, but only
     * when a callback is given; otherwise oldestMessage. With hasMore false no query is made and
     * the callback gets onError at once. The callback sees onSuccess only for a non-null,
     * non-empty batch.
     */
    @SuppressLint("DefaultLocale")
    private void loadMessages(final LoadCallback callback) {
        //加载历史消息
        ValueCallback2<List<WMMessage>> historyCallback = new ValueCallback2<List<WMMessage>>() {

            @Override
            public void onSuccess(List<WMMessage> data) {
                boolean hasData = data != null && !data.isEmpty();
                // hasMore stays true only for batches of 100 or more; a batch of 40 sets it false,
                // so later pulls fail at once without querying.
                if (hasData && data.size() >= 100) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                if (hasData) {
                    // In locate mode only messages before oldestMessage's seq are appended, so
                    // already loaded ones are not added twice. If there is no match, index stays 0
                    // and nothing is appended.
                    if (MessageTipCache.locatingAtMessage) {
                        // The flag is cleared first so the next load is a normal one, and
                        // oldestMessage must be non-null here. If oldestMessage's seq is third in
                        // the batch, index is 2 and the first two messages are appended with last
                        // false; a match in the first slot also appends nothing.
                        MessageTipCache.locatingAtMessage = false;
                        int index = 0;
                        for (WMMessage m : data) {
                            if (m.getSeq() == oldestMessage.getSeq()) {
                                index = data.indexOf(m);
                                break;
                            }
                        }

                        if (index > 0) {
                            appendMessages(data.subList(0, index), false);
                        }
                    } else {
                        // The batch is reversed in place, so the element the host returned last
                        // becomes element 0 and, through appendMessages, the new oldestMessage.
                        Collections.reverse(data);
                        //刷新数据
                        appendMessages(data, true);
                    }
                }
                if (callback != null) {
                    if (hasData) {
                        callback.onSuccess();
                    } else {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                // Only code -1 clears hasMore; other failures leave paging on for another pull,
                // and every failure clears the locate flag.
                if (code == -1) {
                    //没有更多数据
                    hasMore = false;
                }
                if (callback != null) {
                    callback.onError();
                }
                MessageTipCache.locatingAtMessage = false;
                Logger.error(TAG, String.format("拉取消息列表失败: %d, %s", code, desc));
            }
        };
        if (hasMore) {
            if (MessageTipCache.locatingAtMessage && callback != null) {
                //定位@消息，从@消息开始重新拉取消息列表
                requestHistory(atMessage, historyCallback);
            } else {
                //加载历史消息
                requestHistory(oldestMessage, historyCallback);
            }
        } else {
            //没有更多数据
            if (callback != null) {
                callback.onError();
            }
        }
    }

    private interface LoadCallback {
        void onSuccess();

        void onError();
    }

    /**
     * With no ConversationHost parent no query is made and the callback never runs, so a pending
     * refresh or tip spinner is not finished.
     */
    private void requestHistory(WMMessage lastMsg, ValueCallback2<List<WMMessage>> callback) {
        ConversationHost parent = getConversationParent();
        if (parent != null) {
            parent.queryMessages(lastMsg, callback);
        }
    }


    /**
     * Callers pass only non-empty lists (a non-empty batch, or a prefix whose index is above 0),
     * which data.get(0) relies on; oldestMessage moves even when the adapter is null.
     */
    private void appendMessages(List<WMMessage> data, boolean last) {
        if (messageAdapter != null) {

            if (oldestMessage == null) {
                //更新消息列表
                messageAdapter.updateMessages(data, last);
            } else {
                //追加消息
                messageAdapter.appendData(data);
            }
        }
        oldestMessage = data.get(0);

        Logger.debug("TimIMWrapper", "开始加载");
    }

    /**
     * Pull-down handler: loads the next older batch and ends the header with success only when
     * data arrived.
     */
    private void onRefreshRequested(RefreshLayout refreshLayout) {
        loadMessages(new LoadCallback() {
            @Override
            public void onSuccess() {
                refreshLayout.finishRefresh(true);
            }

            @Override
            public void onError() {
                refreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * Handler invoked by the input method proxy; puts the adapter monitor back into its active
     * state.
     */
    private void resetAdapter() {
        if (messageAdapter != null) {
            messageAdapter.setMonitorActive();
        }
    }

    /**
     * Each event handler checks its payload type and that the adapter exists, ignoring anything
     * else; this one passes the revoke result object to handleEvent.
     */
    private void onMessageRevokedSelf(Object eventData) {
        if (eventData instanceof RevokeEvent.RevokeResult && messageAdapter != null) {
            messageAdapter.handleEvent(((RevokeEvent.RevokeResult) eventData));
        }
    }

    /**
     * A revoke notice carrying a String id removes the matching row.
     */
    private void onMessageRevoked(Object eventData) {
        if (eventData instanceof String && messageAdapter != null) {
            messageAdapter.removeById((String) eventData);
        }
    }

    /**
     * Deletion is applied through updateSendState, which receives the delete payload unchanged.
     */
    private void onMessageDeleted(Object eventData) {
        if (eventData instanceof RouterEvents.DeleteEventData && messageAdapter != null) {
            messageAdapter.updateSendState((RouterEvents.DeleteEventData) eventData);
        }
    }

    /**
     * Progress does not touch the adapter; it is posted on the default EventBus as a listener
     * object reporting the raw message and the value given to this call.
     */
    private void onSendProgress(SendStruct struct, RawMessage rawMsg, int progress) {
        EventBus.getDefault().post(new MessageProgressListener() {
            @Override
            public RawMessage getMessage() {
                return rawMsg;
            }

            @Override
            public int progress() {
                return progress;
            }
        });
    }

    /**
     * The row is refreshed from the raw message before the error event is posted.
     */
    private void onSendError(SendStruct struct, RawMessage rawMsg, int code, String desc) {
        if (messageAdapter != null) {
            messageAdapter.updateMessage(rawMsg);
        }
        EventBus.getDefault().post(new MessageErrorEvent(rawMsg));
    }

    /**
     * When the send struct is enabled, the message is added as a new row; otherwise the existing
     * row is updated in place. The sent event follows either way.
     */
    private void onSendMessage(SendStruct struct, RawMessage rawMsg) {
        if (messageAdapter != null) {
            if (struct.isEnabled()) {
                messageAdapter.addMessage(rawMsg);
            } else {
                messageAdapter.updateMessage(rawMsg);
            }
        }

        EventBus.getDefault().post(new MessageSentEvent(rawMsg));
    }

    /**
     * The row is refreshed from the raw message before the success event is posted.
     */
    private void onSendSuccess(SendStruct struct, RawMessage rawMsg, WMMessage msg) {
        if (messageAdapter != null) {
            messageAdapter.updateMessage(rawMsg);
        }
        EventBus.getDefault().post(new MessageSuccessEvent(rawMsg));
    }

    private void onReadReceipt(Object eventData) {

    }

    /**
     * Inserts the message, then shows the new-message tip only if the list can still scroll down
     * after the insert. Mentions from anyone but the current user, compared ignoring case, are
     * marked added and pushed to the front of the shared pending list for the scroll listener to
     * move into tipCache.
     */
    private void onNewMessage(WMMessage msg) {
        if (msg != null && messageAdapter != null) {
            messageAdapter.insertMessage(msg);
        }
        if (messageList.canScrollVertically(1)) {
            newMsgTipView.setVisibility(View.VISIBLE);

        } else {
            newMsgTipView.setVisibility(View.GONE);
        }
        if (msg.getMessage().getGroupAtUserList().size() > 0 && !msg.getMessage().getSender().equalsIgnoreCase(BaseManager.getInstance().getCurrentUserId())) {
            //添加为@消息
            msg.setAdded(true);
            MessageTipCache.pendingAtMessages.add(0, msg);
        }
    }

    /**
     * Null when the parent is not a ConversationHost; this value is what the adapter receives as
     * its chat context.
     */
    private MessageContext getChatContext() {
        ConversationHost parent = getConversationParent();
        if (parent != null) {
            return parent.getConversationProvider();
        } else {
            return null;
        }
    }

    /**
     * Only a parent fragment implementing ConversationHost counts; any other parent, or none,
     * yields null.
     */
    private ConversationHost getConversationParent() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ConversationHost) {
            return (ConversationHost) parentFragment;
        }
        return null;
    }


}
