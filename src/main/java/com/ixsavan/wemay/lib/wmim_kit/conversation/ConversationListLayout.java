/*
 * Shows a vertical, paged list of conversations and keeps its data in a private
 * ConversationDataManager. The data manager supplies the conversation data source, and
 * loadConversation hands it to the attached ConversationListAdapter. When scrolling stops with the
 * last item fully visible, the next page is requested using the cursor saved from the previous
 * load. Styling and listener setters are passed straight to the adapter, so setAdapter must run
 * before any of them. The empty-state view is toggled on the enclosing ConversationLayout, two
 * levels up.
 */
package com.ixsavan.wemay.lib.wmim_kit.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavan.wemay.lib.wmim_kit.conversation.base.ConversationInfo;
import com.ixsavan.wemay.lib.wmim_kit.conversation.interfaces.ConversationListView;
import com.ixsavan.wemay.lib.wmim_kit.conversation.interfaces.ConversationLoadCallback;
import com.ixsavan.wemay.lib.wmim_kit.conversation.interfaces.ConversationSwipeListener;
import com.ixsavan.wemay.lib.wmim_kit.conversation.interfaces.IConversationAdapter;
import com.ixsavan.wemay.lib.wmim_kit.conversation.pipeline.Pipe;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;

public class ConversationListLayout extends RecyclerView implements ConversationListView, ConversationListAdapter.ListLayoutProvider {
    private static final String TAG = "ConversationListLayout";

    /**
     * Time cursor for the next page; it starts at 0 and only changes when a load reports more data
     * remains.
     */
    private long nextCursor = 0;
    /**
     * Set from each successful load; once true, scrolling to the bottom requests no more pages.
     */
    private boolean loadCompleted = false;

    private ConversationListAdapter adapter;

    /**
     * One data manager per list; clearData removes it from the ConversationManager singleton, and
     * addCacheListener and addListListener register their pipes on it.
     */
    private ConversationDataManager dataManager = new ConversationDataManager();


    public ConversationListLayout(Context context) {
        super(context);
        init();
    }

    @Override
    public ConversationListLayout getListLayout() {
        return this;
    }

    @Override
    public void addCacheListener(Pipe<?, ?> listener) {
        dataManager.addCacheSubscriber(listener);
    }

    @Override
    public void addListListener(Pipe<?, ?> listener) {
        dataManager.addListSubscriber(listener);
    }

    @Override
    public void hideEmptyView() {
        try{
            // Assumes the grandparent view is a ConversationLayout; a null parent or a failed cast
            // is caught and logged, and visibility stays unchanged.
            ConversationLayout conversationLayout = ((ConversationLayout) this.getParent().getParent());
            conversationLayout.setNoDataVisible(false);
        } catch (Exception e) {
            Logger.error(TAG, "show no data error:" + e.getMessage());
        }
    }

    @Override
    public void showEmptyView() {
        try{
            ConversationLayout conversationLayout = ((ConversationLayout) this.getParent().getParent());
            conversationLayout.setNoDataVisible(true);
        }catch (Exception e){
            Logger.error(TAG, "show no data error:" + e.getMessage());
        }
    }

    @Override
    public void disableItemUnreadDot(boolean disable) {
        adapter.disableItemUnreadDot(disable);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo message);
    }


    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, ConversationInfo message);
    }

    public void clearData() {
        // The tag matches the one used in onDetachedFromWindow, so both log lines appear together.
        Logger.debug("ConversationDataManagerKit", "clearData:" + dataManager);
        ConversationManager.getInstance().removeDataManager(dataManager);
    }

    public void refreshData() {
        dataManager.refreshAsync();
    }

    /**
     * Each constructor calls this, so every instance gets the same vertical
     * CustomLinearLayoutManager. A view cache size of 0 keeps no off-screen views in the cache, so
     * items are bound again when they scroll back into view.
     */
    public void init() {
        setLayoutFrozen(false);
        setItemViewCacheSize(0);
        setHasFixedSize(true);
        setFocusableInTouchMode(false);

        LinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
    }

    boolean isLoadCompleted() {
        return loadCompleted;
    }

    public void resetAdapter() {
        adapter.reset();
    }

    public void loadConversation(long time) {
        // The callback works even with no adapter attached; in that case it updates only the
        // paging state.
        dataManager.loadConversations(time, new ConversationLoadCallback() {
            @Override
            public void onSuccess(ConversationDataSource dataSource, boolean isCompleted, long nextTime) {
                if (null != adapter) {
                    adapter.setDataSource(dataSource);
                    adapter.setIsLoading(false);
                }
                // When isCompleted is true, the old cursor is kept because nextTime is ignored.
                loadCompleted = isCompleted;
                if (!isCompleted) {
                    nextCursor = nextTime;
                }
            }

            @Override
            public void onError(String module, int code, String desc) {
                if (null != adapter) {
                    adapter.setIsLoading(false);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug("ConversationDataManagerKit", "onDetachedFromWindow:" + dataManager);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Example: with 20 items, a last fully visible position of 19 triggers a load. With 0
        // items both sides are -1 (NO_POSITION), so an idle stop also loads.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
            int lastPosition = manager.findLastCompletelyVisibleItemPosition();
            if (adapter != null) {
                if (lastPosition == adapter.getItemCount() - 1 && !isLoadCompleted()) {
                    // The loading flag is set before the request and cleared by either callback.
                    adapter.setIsLoading(true);
                    loadConversation(nextCursor);
                }
            }
        }
    }

    @Override
    public void setAdapter(IConversationAdapter adapter) {
        super.setAdapter((Adapter) adapter);
        this.adapter = (ConversationListAdapter) adapter;
        this.adapter.setListLayoutProvider(this);
    }

    @Override
    public void setBackground(int color) {
        this.setBackgroundColor(color);
    }

    @Override
    public void setConversationSwipeListener(ConversationSwipeListener listener) {
        adapter.setConversationSwipeListener(listener);
    }

    @Override
    public void setItemAvatarRadius(int radius) {
        adapter.setItemAvatarRadius(radius);
    }

    @Override
    public void setItemBottomTextSize(int boBottomTextSize) {
        adapter.setItemBottomTextSize(boBottomTextSize);

    }

    @Override
    public void setItemDateTextSize(int boDateSize) {
        adapter.setItemDateTextSize(boDateSize);
    }

    @Override
    public void setItemTopTextSize(int boTopTextSize) {
        adapter.setItemTopTextSize(boTopTextSize);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);

    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener){
        adapter.setOnItemLongClickListener(listener);
    }

    @Override
    public ConversationListAdapter getAdapter() {
        return adapter;
    }

    public ConversationListLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConversationListLayout(Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
