package com.ixsavan.wemay.lib.wmim_kit.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The "someone @-mentioned you" tip of a group chat: the mentions not looked at yet (newest
 * first), whether the page is scrolling to one, and whether older history is to be skipped.
 */
public class MessageTipCache {

    /**
     * Shared by all pages, unlike pending, which belongs to one instance. It is a copy-on-write
     * list, so clear can remove entries while it iterates.
     */
    public static final List<WMMessage> pendingAtMessages = new CopyOnWriteArrayList<>();
    public static volatile boolean locatingAtMessage;
    public static volatile boolean noHistory;

    /** This page's mentions waiting behind the tip, oldest first. */
    private final List<WMMessage> pending = new ArrayList<>();

    /** A mention at position goes behind the tip when the row is not on screen. */
    public boolean shouldAddMessage(RecyclerView list, int position) {
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        // Without a LinearLayoutManager the visible rows are unknown, so every mention goes behind
        // the tip.
        if (!(manager instanceof LinearLayoutManager)) return true;
        LinearLayoutManager linear = (LinearLayoutManager) manager;
        return position < linear.findFirstVisibleItemPosition() || position > linear.findLastVisibleItemPosition();
    }

    /**
     * A message with the same seq as one already waiting is dropped; the rest keep the order they
     * were added in.
     */
    public void addPendingMessage(WMMessage message) {
        for (WMMessage m : pending) {
            if (m.getSeq() == message.getSeq()) return;
        }
        pending.add(message);
    }

    public int getPendingCount() {
        return pending.size();
    }

    /** The oldest waiting mention; null when none waits. */
    public WMMessage getNextAtMessage() {
        return pending.isEmpty() ? null : pending.get(0);
    }

    /** The oldest waiting mention was looked at. */
    public void consumeAtMessage() {
        if (!pending.isEmpty()) pending.remove(0);
    }

    /** Forgets the conversation's pending mentions (its chat is being opened). */
    public static void clear(WMConversation conversation) {
        // A null conversation clears the mentions of every conversation. In both cases
        // locatingAtMessage is reset.
        if (conversation == null) {
            pendingAtMessages.clear();
        } else {
            for (WMMessage message : pendingAtMessages) {
                // Matching is by target id only. Messages without an inner message, and every
                // message when the conversation has no target id, are kept.
                if (message.getMessage() != null && conversation.getTargetId() != null
                        && conversation.getTargetId().equals(message.getMessage().getTargetId())) {
                    pendingAtMessages.remove(message);
                }
            }
        }
        locatingAtMessage = false;
    }
}
