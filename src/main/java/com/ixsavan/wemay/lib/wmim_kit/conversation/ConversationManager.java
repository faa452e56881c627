package com.ixsavan.wemay.lib.wmim_kit.conversation;

import com.ixsavan.wemay.lib.wmim_kit.conversation.base.ConversationInfo;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The open conversation lists (their data managers) and the total unread count: pushed
 * conversation changes and row updates reach every list.
 */
public class ConversationManager {

    private static final ConversationManager INSTANCE = new ConversationManager();

    /**
     * A copy-on-write list, so a list can register or leave while an update is being delivered.
     */
    private final List<ConversationDataManager> dataManagers = new CopyOnWriteArrayList<>();
    private volatile long totalUnreadCount;
    private volatile int totalCount;

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    public void addDataManager(ConversationDataManager manager) {
        // A manager added twice is kept once, so it gets each update once.
        if (!dataManagers.contains(manager)) dataManagers.add(manager);
    }

    public void removeDataManager(ConversationDataManager manager) {
        dataManagers.remove(manager);
    }

    public void updateTotalUnreadCount(long count) {
        totalUnreadCount = count;
    }

    public long getTotalUnreadCount() {
        return totalUnreadCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /** Changed conversations from the SDK go into every list. */
    public void updateConversations(List<? extends WMConversation> conversations) {
        // A null batch is ignored.
        if (conversations == null) return;
        // Each manager gets its own copy, so one list changing its batch doesn't affect another.
        for (ConversationDataManager manager : dataManagers) manager.setConversations(new java.util.ArrayList<>(conversations));
    }

    /** The app's data of one row (status, tags) changed. */
    public void updateConversation(ConversationInfo info) {
        for (ConversationDataManager manager : dataManagers) manager.updateConversation(info);
    }

    /** Empties every list (logout). */
    public void clear() {
        for (ConversationDataManager manager : dataManagers) manager.destroyConversation();
        // The counts are zeroed only after every list has been destroyed.
        totalUnreadCount = 0;
        totalCount = 0;
    }
}
