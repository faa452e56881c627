/*
 * The operations a conversation list offers its owner: setting its adapter and row look, taking
 * pipes, toggling the empty view and setting row listeners. setAdapter takes the
 * IConversationAdapter interface, while getAdapter returns the concrete ConversationListAdapter.
 */
package com.ixsavan.wemay.lib.wmim_kit.conversation.interfaces;

import com.ixsavan.wemay.lib.wmim_kit.conversation.ConversationListAdapter;
import com.ixsavan.wemay.lib.wmim_kit.conversation.ConversationListLayout;
import com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.Pipe;

/**
 * The conversation list: its adapter, its look, its pipes and its empty state.
 */
public interface ConversationListView {
    /**
     * ConversationLayout.addPipe adds its pipes here, and addThreadPipe goes through
     * addListListener.
     */
    void addCacheListener(Pipe<?, ?> listener);

    void addListListener(Pipe<?, ?> listener);

    void hideEmptyView();

    void showEmptyView();

    void disableItemUnreadDot(boolean disable);

    void setAdapter(IConversationAdapter adapter);

    ConversationListAdapter getAdapter();

    void setBackground(int color);

    void setConversationSwipeListener(ConversationSwipeListener listener);

    void setItemAvatarRadius(int radius);

    void setItemBottomTextSize(int size);

    void setItemDateTextSize(int size);

    void setItemTopTextSize(int size);

    void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener);

    void setOnItemLongClickListener(ConversationListLayout.OnItemLongClickListener listener);
}
