package com.ixsavan.wemay.lib.wmim_kit.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixsavan.wemay.lib.wmim_kit.conversation.interfaces.IConversationAdapter;
import com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.BasePipe;

/**
 * The conversation list screen part: the list (in a container) and its empty hint. Pipes added
 * with addPipe run on each conversion of the SDK conversations; addThreadPipe ones run after, off
 * the main thread, on a copy of the rows.
 */
public class ConversationLayout extends FrameLayout {

    private final FrameLayout container;
    private final ConversationListLayout conversationList;
    private final TextView noDataView;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        conversationList = new ConversationListLayout(context);
        // The list sits in its own container. noDataView is added after it, so the hint draws on
        // top of the list.
        container.addView(conversationList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        noDataView = new TextView(context);
        noDataView.setText("暂无会话");
        noDataView.setGravity(Gravity.CENTER);
        // Hidden until setNoDataVisible(true).
        noDataView.setVisibility(GONE);
        addView(noDataView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Sets the list up with its adapter; call before loading. */
    public void initLayout() {
        // Only the first call sets the adapter; repeated calls keep the one already there.
        if (conversationList.getAdapter() == null) conversationList.setAdapter((IConversationAdapter) new ConversationListAdapter());
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    public void addPipe(BasePipe<?, ?> pipe) {
        conversationList.addCacheListener(pipe);
    }

    public void addThreadPipe(BasePipe<?, ?> pipe) {
        conversationList.addListListener(pipe);
    }

    /** Loads the list from cursor (0 for the start). */
    public void loadConversation(long cursor) {
        // Loading sets the adapter up itself, so calling initLayout first is optional.
        initLayout();
        conversationList.loadConversation(cursor);
    }

    public void refresh() {
        conversationList.refreshData();
    }

    public void release() {
        // Empties the list's data.
        conversationList.clearData();
    }

    public void setNoDataVisible(boolean visible) {
        noDataView.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isNoDataVisible() {
        return noDataView.getVisibility() == VISIBLE;
    }
}
