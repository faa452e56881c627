package com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.impl;

import com.ixsavan.wemay.lib.wmim_kit.conversation.ConversationDataSource;
import com.ixsavan.wemay.lib.wmim_kit.conversation.base.ConversationInfo;

import java.util.List;

/**
 * Where the pipelines end: the list always goes into the data source, and the list's views are
 * told only while the gate is open.
 */
public class UpdateGate {

    private final ConversationDataSource dataSource;
    /**
     * Volatile so that opening or closing from another thread is seen by the next accept.
     */
    private volatile boolean open;

    public UpdateGate(ConversationDataSource dataSource, boolean open) {
        this.dataSource = dataSource;
        this.open = open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * A closed gate still stores the list; setOpen(true) notifies nothing, so views catch up only
     * at the next accept.
     */
    public void accept(List<ConversationInfo> list) {
        dataSource.replace(list);
        if (open) dataSource.notifyDataChanged();
    }
}
