/*
 * Lists the news-type messages for the "type" intent extra with pull-to-refresh and load-more, and
 * opens a news detail screen for a tapped item. Each refresh restarts at page 1 and each load-more
 * requests the current page, always ten per page. The presenter's result returns through
 * showMessageList, which swaps in the rows, or through appendMessageList, which grows them. Both
 * paths advance the shared page counter so it names the next page to fetch.
 */
package com.renvitec.doctor.views.wemay.message.typemessage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.base.framework.BaseActivity;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.models.entity.MessagePage;
import com.renvitec.doctor.presenters.wemay.message.WemayMessagePresenters;
import com.renvitec.doctor.util.router.MessageSkipHelper;
import com.renvitec.doctor.widget.OnRecyclerViewItemClickListener;
import com.renvitec.ui_library.widget.EmptyView;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.telnerex.login.R;

public class MessageNewsTypeActivity extends BaseActivity implements MessageListView {
    /**
     * Holds the next page to fetch. It is 1 before any result, 2 after the first page, and so on.
     */
    private int page = 1;
    private final int pageSize = 10;

    private RecyclerView recyclerView;
    private EmptyView emptyView;
    private SuperRefreshLayout refreshLayout;

    private MessageOneBannerAdapter adapter;

    private final WemayMessagePresenters presenter = new WemayMessagePresenters(this);

    private void initView() {
        TopNavigation topNavigation = findViewById(R.id.navigation);
        topNavigation.setNavigationOnClickListener( v -> {
            onBackPressed();
        });
        topNavigation.setTitle(getIntent().getStringExtra("title"));

        emptyView = findViewById(com.renvitec.doctor.R.id.empty_view);

        refreshLayout = findViewById(com.renvitec.doctor.R.id.refresh_layout);
        recyclerView = findViewById(com.renvitec.doctor.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MessageOneBannerAdapter();
        refreshLayout.setAdapter(recyclerView, adapter);
        recyclerView.addOnItemTouchListener(new OnRecyclerViewItemClickListener(recyclerView) {
            @Override
            protected void onItemClick(@NonNull RecyclerView.ViewHolder vh, int position) {
                super.onItemClick(vh, position);
                // Position equal to the data size maps to no message, so the click is dropped.
                if (adapter.getData() == null || adapter.getData().size() == position) {
                    return;
                }
                MessagePage.MessageItem item = adapter.getData().get(position);
                // If MessageSkipHelper handles the item and returns true, no news detail screen is
                // opened.
                if (MessageSkipHelper.handleNewMessage(MessageNewsTypeActivity.this, item)) {
                    Log.i("MessageNewsTypeActivity", "新的解决方案已拦截，并跳转");
                    return;
                }
                // Only the URL and title are passed on. No share values are built here.
                NewsDetailActivity.start(MessageNewsTypeActivity.this, item.messageUrl, item.messageTitle);
            }
        });

        // Clears the rows, so the list shows zero items before the first fetch returns.
        adapter.setData(null);
        refreshLayout.setOnRefreshHandler(new SuperRefreshLayout.OnRefreshHandler() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                presenter.fetchTypeMessages(getIntent().getStringExtra("type"), page, pageSize);
            }

            @Override
            public void onRefresh() {
                page = 1;
                presenter.fetchTypeMessages(getIntent().getStringExtra("type"), page, pageSize);
            }
        });
        // Called after the handler is set, so that handler receives this first refresh.
        refreshLayout.refreshNow();
    }

    @Override
    public void showMessageList(MessagePage info) {
        refreshLayout.setRefreshing(false);
        if (info != null) {
            // Uses page before incrementing. For example, page 2 with totalPage 2 gives 2 < 2,
            // false, so no more pages are offered.
            refreshLayout.setHasMore((info.messageList != null && page < info.totalPage));
            page++;
            adapter.setData(info.messageList);
        } else {
            refreshLayout.setLoadError();
        }
        // Shown when the result failed or carried no rows. It is hidden only when at least one
        // message arrived.
        emptyView.setVisibility(info == null || info.messageList == null || info.messageList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void appendMessageList(MessagePage info) {
        refreshLayout.setRefreshing(false);
        if (info != null) {
            // The pre-increment makes the check use the page after the one just loaded. Having
            // loaded page 1 of 2, page becomes 2, and 2 <= 2 keeps load-more on.
            refreshLayout.setHasMore((++page <= info.totalPage));
            adapter.appendData(info.messageList);
        } else {
            refreshLayout.setLoadError();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renvitec.doctor.R.layout.activity_message_news);
        initView();
    }

    @Override
    protected String getUmengActivityName() {
        return "推荐活动";
    }
}
