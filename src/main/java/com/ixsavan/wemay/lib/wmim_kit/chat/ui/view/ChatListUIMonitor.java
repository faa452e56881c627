/*
 * Watches a chat RecyclerView and, while a refresh is pending, clears the adapter's messages on
 * each tick of a GeneralMessageEngine that runs this object as its Runnable. attach registers the
 * scroll listener, schedules the engine and takes over the page's "dropdown" topic; detach
 * reverses all three. setRefreshing arms a refresh and restarts the engine, while a scroll-state
 * change or dropdown event stops the engine and cancels the pending refresh. reset and pause
 * re-add or remove the scroll listener and start or stop the engine.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavan.wemay.lib.wmim_kit.base.router.WMIMMsgPubAndSubManager;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListAdapter;
import com.ixsavan.wemay.lib.wmim_kit.utils.IntentUtils;
import com.ixsavan.wemay.lib.wmim_sdk.log.Logger;

/**
 * 聊天列表ui监听
 */
public final class ChatListUIMonitor extends RecyclerView.OnScrollListener implements Runnable, WMIMMsgPubAndSubManager.Subscriber {
    private static final String TAG = "ChatListUIMonitor";
    private static final boolean DEBUG = false;

    /**
     * Number of clears in run after which a refresh at the bottom of the list is ended.
     */
    private static final int MAX_RETRIES = 5;

    private RecyclerView recyclerView;
    private GeneralMessageEngine helper;
    private boolean needRefresh;
    private int retryCount;

    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (null != recyclerView) {
            // Removing first keeps the listener from being registered twice when attach is called
            // again.
            recyclerView.removeOnScrollListener(this);
            recyclerView.addOnScrollListener(this);
        }

        this.helper = new GeneralMessageEngine();
        this.helper.schedule(this);

        // 需要取消订阅dropdown
        String displayParams = IntentUtils.getPageKey(this.recyclerView);
        String topic = "dropdown" + displayParams;
        // Every earlier subscriber of this page's dropdown topic is dropped before this monitor
        // subscribes.
        WMIMMsgPubAndSubManager.INSTANCE.unsubscribeAll(topic);

        WMIMMsgPubAndSubManager.INSTANCE.subscribe(topic, this);
    }

    public void detach() {
        if (null != recyclerView) {
            recyclerView.removeOnScrollListener(this);
        }
        if (null != helper) {
            this.helper.detach(this);
        }

        // Uses the same page-key lookup on the stored list as attach, so it names the same topic.
        String displayParams = IntentUtils.getPageKey(this.recyclerView);
        WMIMMsgPubAndSubManager.INSTANCE.unsubscribe("dropdown" + displayParams, this);
    }

    public void reset(){
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(this);

            this.recyclerView.addOnScrollListener(this);
        }

        if (this.helper != null) {
            this.helper.start();
        }

        // Starting over gives the new run the full MAX_RETRIES allowance.
        retryCount = 0;
    }

    public void pause() {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(this);
        }
        if (this.helper != null) {
            this.helper.stop();
        }
    }

    public void setRefreshing(final boolean refreshing) {
        needRefresh = refreshing;
        if (this.helper != null) {
            this.helper.start();
        }

        retryCount = 0;
    }

    /**
     * Same steps as setRefreshing.
     */
    public void setRefreshingAt(final boolean refreshing, final int position) {
        needRefresh = refreshing;
        if (this.helper != null) {
            this.helper.start();
        }

        retryCount = 0;
    }

    @Override
    public void onEventPublished(String tag, String topic, Object... objects) {
        // Any dropdown publication, whatever its arguments, cancels the pending refresh and stops
        // the ticks.
        if (null != helper) {
            this.helper.stop();
        }
        retryCount = 0;
        needRefresh = false;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (null != helper) {
            this.helper.stop();
        }
        retryCount = 0;
        needRefresh = false;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void run() {
        // With no refresh pending the engine is stopped, and ticks end until a setter starts it
        // again.
        if (!needRefresh) {
            if (null != helper) {
                helper.stop();
            }
            retryCount = 0;
        } else {
            // Ends only when both hold: staying at the bottom, ticks with count 0 to 4 clear and
            // raise it to 5, the sixth tick drops needRefresh and the seventh stops the engine;
            // away from the bottom, clearing goes on.
            if (isAtBottom() && retryCount >= MAX_RETRIES) {
                needRefresh = false;
            } else {
                if (null != recyclerView) {
                    try {
                        // 数据清除
                        final MessageListAdapter adapter = (MessageListAdapter) recyclerView.getAdapter();
                        if (null != adapter) {
                            adapter.clearMessages();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                retryCount++;
            }
        }
    }

    public boolean isAtBottom() {
        // Stays true with no list, no children, or when the check throws.
        boolean isBottom = true;
        if (null != recyclerView) {
            int childCount = recyclerView.getChildCount();
            if (childCount > 0) {
                try {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    View itemView = recyclerView.getChildAt(childCount - 1);
                    int position = recyclerView.getChildAdapterPosition(itemView);
                    int itemCount = null == adapter ? -1 : (adapter.getItemCount() - 1);
                    boolean isLastItem = position == itemCount;
                    int listBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
                    int itemBottom = itemView.getBottom();
                    // E.g. last child at adapter position 9 of 10 items, list bottom 1000 minus
                    // padding 20 = 980, child bottom 970: true; a negative position or no adapter
                    // also counts as the bottom.
                    isBottom = (position < 0 || itemCount < 0) || (isLastItem && itemBottom <= listBottom);

                    Logger.log("TimIMWrapper", "isBootom:" + isBottom);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return isBottom;
    }
}
