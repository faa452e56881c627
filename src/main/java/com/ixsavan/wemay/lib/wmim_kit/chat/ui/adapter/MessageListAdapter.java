/*
 * Feeds a RecyclerView with chat message items. Every list change goes to a MessageDataHelper
 * built around this adapter and its RecyclerView, and the adapter reads the packed items back from
 * it for counting, typing and binding. Each item's type value doubles as the RecyclerView view
 * type, which the MessageViewFactory uses to build a matching AbstractMessageView. Binding
 * attaches the item's data bundle, and recycling detaches it.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavan.wemay.lib.wmim_kit.base.router.RevokeEvent;
import com.ixsavan.wemay.lib.wmim_kit.base.router.RouterEvents;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.AbstractMessageView;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.ChatListUIMonitor;
import com.ixsavan.wemay.lib.wmim_kit.message.factory.MessageStyleFactory;
import com.ixsavan.wemay.lib.wmim_kit.message.factory.MessageViewFactory;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.MessageContext;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<AbstractMessageView<? extends RawMessage>> {
    private static final String TAG = "MessageListAdapter";
    private final static boolean DEBUG = false;
    
    private final Context context;
    private final LayoutInflater inflater;
    private final MessageViewFactory packer;
    /**
     * Owns the item list; every list-changing method below delegates to it.
     */
    private final MessageDataHelper dataHelper;
    private final ChatListUIMonitor monitor;

    public MessageListAdapter(Context context, MessageContext config, RecyclerView recyclerView, ChatListUIMonitor monitor) {
        // Starts from an empty message list.
        this(context, config, new ArrayList<>(), recyclerView, monitor);
    }

    public MessageListAdapter(Context context, MessageContext config, List<WMMessage> source, RecyclerView recyclerView, ChatListUIMonitor monitor) {
        // Uses MessageStyleFactory as the default view factory.
        this(context, config, source, new MessageStyleFactory(), recyclerView, monitor);
    }

    public MessageListAdapter(Context context, MessageContext config, List<WMMessage> source, MessageViewFactory packer, RecyclerView recyclerView, ChatListUIMonitor monitor) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Must exist before setData runs at the end of the constructor, since setData goes
        // straight to this helper; it also receives this adapter and the RecyclerView.
        this.dataHelper = new MessageDataHelper(recyclerView, this, config);
        this.packer = packer;
        this.monitor = monitor;
        setData(source);
    }

    public void setData(List<WMMessage> messages) {
        dataHelper.setData(messages);
    }

    public void appendData(List<WMMessage> messages) {
        dataHelper.appendData(messages);
    }

    public void updateMessages(List<WMMessage> messages, boolean force) {
        dataHelper.replaceData(messages, force);
    }

    public void updateMessage(RawMessage rawMessage) {
        dataHelper.updateItem(rawMessage);
    }

    public void addMessage(RawMessage rawMessage) {
        dataHelper.addItem(rawMessage);
    }

    public void insertMessage(WMMessage wMimMessage) {
        dataHelper.insertMessage(wMimMessage);
    }

    @Override
    @NonNull
    public AbstractMessageView<? extends RawMessage> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the value from getItemViewType, the item's getTypeValue, so the factory
        // needs a view for every type value the data can hold.
        return packer.createMessageView(context, inflater, parent, viewType, dataHelper.getConfig());
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractMessageView<? extends RawMessage> holder, int position) {
        // Attaches the item's dataBundle rather than the item itself; the view holds it until
        // onViewRecycled calls detach.
        holder.attach(getData().get(position).dataBundle);
    }

    @Override
    public void onViewRecycled(@NonNull AbstractMessageView<? extends RawMessage> holder) {
        super.onViewRecycled(holder);
        // Detaching releases the bundle bound in onBindViewHolder before the holder is reused for
        // another position.
        holder.detach();
    }

    public List<AbstractMessage<? extends RawMessage>> getData() {
        return dataHelper.getData();
    }

    @Override
    public int getItemCount() {
        List<AbstractMessage<? extends RawMessage>> data = getData();
        // A null list from the helper counts as empty instead of throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This value comes back as viewType in onCreateViewHolder.
        return getData().get(position).getTypeValue();
    }

    public void clearMessages() {
        dataHelper.clearMessages();
    }

    public void removeItem(int position) {
        dataHelper.removeAt(position);
    }

    public void reloadMessages() {
        dataHelper.reloadMessages();
    }

    public void updateSendState(RouterEvents.DeleteEventData data) {
        // Passes only the event's source message to the helper's addMessage.
        dataHelper.addMessage(data.source);
    }

    public void removeById(String msgId) {
        dataHelper.removeById(msgId);
    }

    public void handleEvent(RevokeEvent.RevokeResult result) {
        dataHelper.handleEvent(result);
    }

    public void setMonitorActive() {
        // Only switches the monitor to refreshing; nothing in this class turns it off.
        monitor.setRefreshing(true);
    }
}
