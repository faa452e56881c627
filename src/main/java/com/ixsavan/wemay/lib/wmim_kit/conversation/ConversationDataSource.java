/*
 * Keeps the current rows as a volatile list reference that this class swaps whole rather than
 * editing: replace and setDataSource install a fresh copy, and removeConversation edits a copy
 * before swapping it in. setDataSource also notifies observers, while replace does not, which lets
 * UpdateGate store rows without telling the views. Observers are plain Runnables, each handed to
 * ThreadUtils.runOnUiThread by notifyDataChanged.
 */
package com.ixsavan.wemay.lib.wmim_kit.conversation;

import com.ixsavan.wemay.base.utils.thread.ThreadUtils;
import com.ixsavan.wemay.lib.wmim_kit.conversation.base.ConversationInfo;
import com.ixsavan.wemay.lib.wmim_kit.conversation.interfaces.ConversationDataProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The rows of a conversation list; views listening to it are told of changes on the main thread.
 */
public class ConversationDataSource implements ConversationDataProvider {

    /**
     * Volatile, so a swap made on one thread is seen by readers on another.
     */
    private volatile List<ConversationInfo> data = new ArrayList<>();
    private final List<Runnable> observers = new CopyOnWriteArrayList<>();

    @Override
    public List<ConversationInfo> getDataSource() {
        return data;
    }

    /** Replaces the rows and tells the views. */
    public void setDataSource(List<ConversationInfo> list) {
        replace(list);
        notifyDataChanged();
    }

    /** Replaces the rows without telling the views. */
    public void replace(List<ConversationInfo> list) {
        // A null list becomes an empty one, and copying means later edits to the caller's list
        // don't reach the rows.
        data = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void removeConversation(String conversationId) {
        // Works on a copy and then goes through setDataSource, so the views are told; the match
        // ignores case, so every row whose id differs only in case is removed too.
        List<ConversationInfo> list = new ArrayList<>(data);
        Iterator<ConversationInfo> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().getConversationId().equalsIgnoreCase(conversationId)) it.remove();
        }
        setDataSource(list);
    }

    public void clear() {
        setDataSource(null);
    }

    public void addObserver(Runnable observer) {
        // The contains check keeps one observer from being added twice, so one change runs it
        // once.
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    public void notifyDataChanged() {
        // Iterating the copy-on-write list is not disturbed by observers added or removed during
        // the loop.
        for (Runnable observer : observers) ThreadUtils.runOnUiThread(observer);
    }
}
