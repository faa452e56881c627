/*
 * Keeps the chat's list of packed message wrappers in step with a RecyclerView adapter, and also
 * moves the view's scroll position. Incoming WMMessage or RawMessage values are turned into
 * AbstractMessage wrappers by MessageListPacker. The wrappers are stored in one shared list, and
 * each change is followed by the matching adapter notification. Several public methods rebuild the
 * whole list, insert at the top or bottom, swap matched items in place, or remove matched items,
 * and some public methods only scroll. Matching is by identity, parent link or message ID through
 * isSameMessage, or by the callers' own matchers, and replaced or removed wrappers get onDestroy.
 * New wrappers from the add paths get onCreate.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavan.wemay.lib.wmim_kit.base.router.RevokeEvent;
import com.ixsavan.wemay.lib.wmim_kit.base.router.message.revoke.RevokeStruct;
import com.ixsavan.wemay.lib.wmim_kit.base.router.send.SendStruct;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.message.state.MessageSendState;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.UnknownMessage2;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.utils.IntentUtils;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 聊天消息数据操作类，负责消息列表的增删改以及列表滚动。
 */
public class MessageDataHelper implements MessageListDataOperator {
    private static final String TAG = "WMIMMessageDataHelper";
    private static final boolean DEBUG = false;
    private static final int MAX_COUNT = 10;

    /**
     * Backing data for the adapter. It stays null until a set or reset call gives it a non-empty
     * result, and it may end with a spare item that MessageListPacker adds and detects.
     */
    private List<AbstractMessage<? extends RawMessage>> messages;

    private final RecyclerView recyclerView;
    private final MessageListAdapter adapter;
    private final MessageContext session;
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread.
     */
    private final Handler mainHandler;

    public MessageDataHelper(RecyclerView recyclerView, MessageListAdapter adapter, MessageContext session) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.session = session;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void runOnUi(Runnable work) {
        // The work is always queued with post, even when the caller is already on the main thread,
        // so it runs after the current message and not inline.
        mainHandler.post(work);
    }

    @Override
    public List<AbstractMessage<? extends RawMessage>> getData() {
        return messages;
    }

    @Override
    public MessageContext getConfig() {
        return session;
    }

    /**
     * Decides whether a stored raw message should be swapped out for the given target in
     * replaceDataInternal.
     */
    private interface MessageMatcher<T> {
        boolean matches(T target, RawMessage msg);
    }

    /**
     * Supplies the WMMessage that is repacked into the replacement wrapper: handleEvent returns
     * the revoke result's deleted message, and removeById rebuilds one from the stored raw
     * message.
     */
    private interface MessageConverter<T> {
        WMMessage convert(T target, RawMessage msg);
    }

    /**
     * Finds every list position whose raw value the matcher accepts, then rebuilds each of those
     * items in place. The converter's WMMessage is packed into a new wrapper, the wrapper is put
     * at the same index, and notifyItemChanged is sent. Both strategies must be non-null or
     * nothing happens.
     */
    private <T> void replaceDataInternal(T target, MessageMatcher<T> matcher, MessageConverter<T> converter) {
        if (matcher == null || converter == null) return;
        try {
            SparseIntArray indexArray = new SparseIntArray();
            int matchedIndex = 0;
            final int totals = messages.size();
            for (int index = 0; index < totals; index++) {
                // 找出所有匹配的
                if (matcher.matches(target, messages.get(index).getValue())) {
                    // Keys are 0, 1, 2 … in match order, so valueAt walks the matched list
                    // positions in ascending order.
                    indexArray.put(matchedIndex, index);
                    matchedIndex++;
                }
            }
            final int matchedCount = indexArray.size();
            // Walking forward is fine here because every replacement removes one item and adds one
            // back at the same index, so later positions never shift.
            for (int index = 0; index < matchedCount; index++) {
                final int realIndex = indexArray.valueAt(index);
                AbstractMessage<? extends RawMessage> oldItem = messages.get(realIndex);
                final List<WMMessage> converted = Collections.singletonList(converter.convert(target, oldItem.getValue()));
                final List<AbstractMessage<? extends RawMessage>> packed = MessageListPacker.packAll(session, converted, this);
                // If packing yields nothing, the old wrapper stays in place untouched and the next
                // match is tried.
                if (packed.isEmpty()) continue;
                // The old wrapper is destroyed and leaves the list only once a replacement has
                // been packed.
                oldItem.onDestroy();
                messages.remove(oldItem);
                messages.add(realIndex, packed.get(0));
                try {
                    adapter.notifyItemChanged(realIndex);
                    adapter.setMonitorActive();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Any exception here, including one from a still-null list, ends the pass and is only
            // logged; replacements already made stay in the list.
            Logger.error(TAG, String.format("replaceDataInternal error: %s", e));
        }
    }

    /**
     * Throws away the current list and rebuilds it from this one message. The message is kept only
     * if it packs into a non-null wrapper that is not an UnknownMessage2; otherwise the list stays
     * null before the spare item is added. A full data-set refresh follows.
     */
    private void resetWithMessage(RawMessage msg) {
        try {
            messages = null;
            WMMessage source = msg == null ? null : msg.getSourceMessage();
            if (source != null) {
                MessageSendState state = msg.getSendState();
                SendStruct send = msg.getRouter();
                RevokeStruct revoke = msg.getRouteOptions();
                final AbstractMessage<? extends RawMessage> packed = MessageListPacker.packMessage(session, source, state, send, revoke, this);
                if (packed != null && !(packed instanceof UnknownMessage2)) {
                    messages = new ArrayList<>(Collections.singletonList(packed));
                    packed.onCreate();
                }
            }
            // Receives either the one-item list or null, so MessageListPacker must cope with a
            // null list here.
            MessageListPacker.addSpareMessage(messages, this);
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.setMonitorActive();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(List<WMMessage> wmMessages) {
        try {
            messages = null;
            if (wmMessages != null && !wmMessages.isEmpty()) {
                List<AbstractMessage<? extends RawMessage>> list = MessageListPacker.packAll(session, wmMessages, this);
                if (!list.isEmpty()) {
                    messages = new ArrayList<>(list);
                }
            }
            MessageListPacker.addSpareMessage(messages, this);
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.info("TimIMWrapper", "现场");
            adapter.setMonitorActive();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void appendData(List<WMMessage> wmMessages) {
        try {
            if (messages == null || messages.isEmpty()) {
                setData(wmMessages);
                return;
            }
            List<AbstractMessage<? extends RawMessage>> list = null;
            if (wmMessages != null && !wmMessages.isEmpty()) {
                list = MessageListPacker.packAll(session, wmMessages, this);
                list = new ArrayList<>(list);
            }
            final int count = list == null ? 0 : list.size();
            // Prepending at index 0 shifts every existing item down by count, which is why the
            // range insertion starts at 0. With no input, count is 0 and an empty range is
            // reported.
            if (count > 0) messages.addAll(0, list);
            try {
                Logger.info("TimIMWrapper", "add work start notifiy");
                adapter.notifyItemRangeInserted(0, count);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleEvent(RevokeEvent.RevokeResult result) {
        if (result != null) {
            replaceDataInternal(result, (target, msg) -> {
                try {
                    return target.source.getMessage().getMsgID().equals(msg.getMsgId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }, (target, msg) -> target.deleted);
        }
        Logger.info(TAG, String.format("replaceDataSelf: %s", result));
    }

    @Override
    public void replaceData(List<WMMessage> wmMessages, boolean isNeedScroll) {
        try {
            messages = null;
            if (wmMessages != null && !wmMessages.isEmpty()) {
                List<AbstractMessage<? extends RawMessage>> list = MessageListPacker.packAll(session, wmMessages, this);
                if (!list.isEmpty()) {
                    messages = new ArrayList<>(list);
                }
            }
            MessageListPacker.addSpareMessage(messages, this);
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.info(TAG, "isNeedScroll:" + isNeedScroll);
            if (isNeedScroll) {
                adapter.setMonitorActive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 滚动到指定位置：小于 0 时滚动到底部，等于 0 时滚动到顶部
     *
     * @param index 需要滚动到的 item 的位置
     */
    @Override
    public void removeAt(int index) {
        if (recyclerView != null) {
            try {
                if (index < 0) {
                    clearMessages();
                } else if (index == 0) {
                    reloadMessages();
                } else {
                    RecyclerView.Adapter<?> rvAdapter = recyclerView == null ? null : recyclerView.getAdapter();
                    final int totalCount = rvAdapter == null ? 0 : rvAdapter.getItemCount();
                    // Only positions inside the adapter's range are scrolled to. For example, with
                    // 5 items, index 4 scrolls and index 5 is ignored.
                    if (totalCount > index) {
                        recyclerView.scrollToPosition(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void removeById(final String msgId) {
        if (!TextUtils.isEmpty(msgId)) {
            replaceDataInternal(msgId, (target, msg) -> {
                try {
                    return msgId.equals(msg.getMsgId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }, (target, msg) -> IntentUtils.toWMMessage(msg));
        }
        Logger.info(TAG, String.format("replaceData: %s", msgId));
    }

    @Override
    public void addMessage(WMMessage message) {
        if (message == null) return;
        try {
            if (messages == null || messages.isEmpty()) return;
            SparseIntArray indexArray = new SparseIntArray();
            int matchedIndex = 0;
            final int totals = messages.size();
            for (int index = 0; index < totals; index++) {
                // 找出所有匹配的
                try {
                    final WMMessage m = messages.get(index).getValue().getSourceMessage();
                    if (m.getMessage().getMsgID().equals(message.getMessage().getMsgID())) {
                        indexArray.put(matchedIndex, index);
                        matchedIndex++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final int matchedCount = indexArray.size();
            // Removal goes from the highest index down so that earlier indices stay valid. With
            // matches at 2 and 5, removing 5 first leaves 2 in place; removing 2 first would have
            // shifted the other match to 4.
            for (int index = matchedCount - 1; index >= 0; index--) {
                final int realIndex = indexArray.valueAt(index);
                AbstractMessage<? extends RawMessage> item = messages.get(realIndex);
                item.onDestroy();
                messages.remove(realIndex);
                try {
                    adapter.notifyItemRemoved(realIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateMessage(RawMessage message) {
        if (message == null) return;
        try {
            if (messages == null || messages.isEmpty()) return;
            SparseIntArray indexArray = new SparseIntArray();
            int matchedIndex = 0;
            final int totals = messages.size();
            for (int index = 0; index < totals; index++) {
                // 找出所有匹配的
                try {
                    if (isSameMessage(message, messages.get(index).getValue())) {
                        indexArray.put(matchedIndex, index);
                        matchedIndex++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final int matchedCount = indexArray.size();
            for (int index = matchedCount - 1; index >= 0; index--) {
                final int realIndex = indexArray.valueAt(index);
                AbstractMessage<? extends RawMessage> item = messages.get(realIndex);
                item.onDestroy();
                messages.remove(realIndex);
                try {
                    adapter.notifyItemRemoved(realIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 滚动到最后一条消息
     */
    @Override
    public void clearMessages() {
        if (recyclerView != null) {
            try {
                RecyclerView.Adapter<?> rvAdapter = recyclerView == null ? null : recyclerView.getAdapter();
                final int totalCount = rvAdapter == null ? 0 : rvAdapter.getItemCount();
                if (totalCount > 0) {
                    // The last adapter position is count minus 1. For example, 8 items scroll to
                    // position 7, and an empty adapter is left alone.
                    recyclerView.scrollToPosition(totalCount - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isSameMessage(RawMessage one, RawMessage another) {
        boolean result = false;
        if (one != null && another != null) {
            result = Objects.equals(one, another);
            // addItem sets the original RawMessage as the parent of the new wrapper's value, so a
            // later call passing that original still finds the wrapper here.
            if (!result) result = Objects.equals(one, another.getParent());
            if (!result) {
                final WMMessage m1 = one.getMessage();
                final WMMessage m2 = another.getMessage();
                if (m1 != null && m2 != null) {
                    result = Objects.equals(m1, m2);
                    if (!result) {
                        try {
                            final String id1 = m1.getMessage().getMsgID();
                            final String id2 = m2.getMessage().getMsgID();
                            // Empty IDs never count as a match, so two messages that both have ""
                            // are not treated as the same.
                            if (!TextUtils.isEmpty(id1) && !TextUtils.isEmpty(id2)) {
                                result = id1.equals(id2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 滚动到第一条消息
     */
    @Override
    public void reloadMessages() {
        if (recyclerView != null) {
            try {
                recyclerView.scrollToPosition(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addItem(RawMessage msg) {
        try {
            WMMessage source = msg == null ? null : msg.getSourceMessage();
            if (source != null) {
                MessageSendState state = msg.getSendState();
                SendStruct send = msg.getRouter();
                RevokeStruct revoke = msg.getRouteOptions();
                final AbstractMessage<? extends RawMessage> packed = MessageListPacker.packMessage(session, source, state, send, revoke, this);
                if (packed == null || packed instanceof UnknownMessage2) return;
                packed.onCreate();
                if (messages == null || messages.isEmpty()) {
                    resetWithMessage(msg);
                } else {
                    packed.getValue().setParent(msg);

                    // The new item goes just before a trailing spare item. For example, with 4
                    // items and the spare at 3, it is inserted at 3 and the spare moves to 4.
                    if (MessageListPacker.isSpareAtEnd(messages)) {
                        int addIndex = messages.size() - 1;
                        messages.add(addIndex, packed);
                        try {
                            adapter.notifyItemInserted(addIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        messages.add(packed);
                        MessageListPacker.addSpareMessage(messages, this);
                        // Without a trailing spare, the item is appended and then addSpareMessage
                        // runs. The notified range runs from the new item to the end, covering
                        // anything added after it. For example, index 4 in a list that has grown
                        // to 6 gives count 2.
                        int addIndex = messages.indexOf(packed);
                        int count = messages.size() - addIndex;
                        try {
                            adapter.notifyItemRangeInserted(addIndex, count);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    adapter.setMonitorActive();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insertMessage(WMMessage message) {
        try {
            final List<WMMessage> list = message == null ? null : Collections.singletonList(message);
            if (list != null) {
                final AbstractMessage<? extends RawMessage> packed = MessageListPacker.packRaw(session, message, this);
                if (packed == null || packed instanceof UnknownMessage2) return;
                packed.onCreate();
                if (messages == null || messages.isEmpty()) {
                    setData(list);
                } else {
                    if (MessageListPacker.isSpareAtEnd(messages)) {
                        int addIndex = messages.size() - 1;
                        messages.add(addIndex, packed);
                        try {
                            adapter.notifyItemInserted(addIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        messages.add(packed);
                        MessageListPacker.addSpareMessage(messages, this);
                        int addIndex = messages.indexOf(packed);
                        int count = messages.size() - addIndex;
                        try {
                            adapter.notifyItemRangeInserted(addIndex, count);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // canScrollVertically(1) is false when the view cannot move further down, so
                    // setMonitorActive is called only when the list is already at its bottom edge.
                    if (!recyclerView.canScrollVertically(1)) adapter.setMonitorActive();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateItem(RawMessage msg) {
        try {
            WMMessage source = msg == null ? null : msg.getSourceMessage();
            if (source != null) {
                if (messages == null || messages.isEmpty()) return;

                MessageSendState state = msg.getSendState();
                SparseIntArray indexArray = new SparseIntArray();
                int matchedIndex = 0;
                final int totals = messages.size();
                for (int index = 0; index < totals; index++) {
                    // 找出所有匹配的
                    try {
                        if (isSameMessage(msg, messages.get(index).getValue())) {
                            indexArray.put(matchedIndex, index);
                            matchedIndex++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                final int matchedCount = indexArray.size();
                for (int index = 0; index < matchedCount; index++) {
                    final int realIndex = indexArray.valueAt(index);
                    AbstractMessage<? extends RawMessage> item = messages.get(realIndex);
                    try {
                        RawMessage raw = item.getValue();
                        // The send state is copied onto the stored raw message before packing, so
                        // it stays applied even if packing then fails for this item.
                        raw.withSendState(state);

                        // This wrapper is built only to obtain its source message for
                        // updateMessages; it is never put into the list or given onCreate.
                        final AbstractMessage<? extends RawMessage> packed = MessageListPacker.packRaw(session, source, this);
                        if (packed == null || packed instanceof UnknownMessage2) continue;

                        raw.updateMessages(source, packed.getValue().getSourceMessage());
                        try {
                            adapter.notifyItemChanged(realIndex);
                            adapter.setMonitorActive();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
