/*
 * Lists the messages of one type in a pull-to-refresh list and opens a web detail page for a
 * tapped item. The type and the title come from the "type" and "title" intent extras. Refresh and
 * load-more both ask WemayMessagePresenters for a page of ten. Results come back through
 * showMessageList, which replaces the rows, or through appendMessageList, which adds to them. Both
 * share the page field, which points at the next page to request after each non-null result.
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
import com.renvitec.doctor.mvvm.app.PageInterceptor;
import com.renvitec.doctor.presenters.wemay.message.WemayMessagePresenters;
import com.renvitec.doctor.util.router.MessageSkipHelper;
import com.renvitec.doctor.widget.OnRecyclerViewItemClickListener;
import com.renvitec.ui_library.widget.EmptyView;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;
import com.telnerex.login.R;

public class MessageActiveTypeActivity extends BaseActivity implements MessageListView {

    /**
     * Reset to 1 on each refresh. With totalPage 3, a first page leaves it at 2 and a second page
     * leaves it at 3.
     */
    private int page = 1;
    private final int pageSize = 10;

    private RecyclerView recyclerView;
    private SuperRefreshLayout refreshLayout;
    private EmptyView emptyView;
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
                // A click at the position equal to the data size has no message behind it and is
                // ignored.
                if (adapter.getData() == null || adapter.getData().size() == position) {
                    return;
                }
                MessagePage.MessageItem item = adapter.getData().get(position);
                // MessageSkipHelper gets the first chance to handle the item. When it returns
                // true, the detail page is not opened.
                if (MessageSkipHelper.handleNewMessage(MessageActiveTypeActivity.this, item)) {
                    Log.i("honghu_log", "新的解决方案已拦截，并跳转");
                    return;
                }
                // The share array is built as title, summary, image, URL, which fills the four
                // slots that ActiveDetailWebActivity.initShareMenu reads.
                PageInterceptor.openActiveDetail(
                        MessageActiveTypeActivity.this,
                        item.messageTitle,
                        item.messageUrl,
                        new String[]{item.messageTitle, item.messageSummary, item.messageImg, item.messageUrl}
                );
            }
        });

        // Starts with no data, so the adapter reports zero items until the first result arrives.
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
        // The refresh handler is registered first, so it is in place when this initial refresh
        // begins.
        refreshLayout.refreshNow();
    }

    @Override
    public void showMessageList(MessagePage info) {
        refreshLayout.setRefreshing(false);
        if (info != null) {
            // Compares page before it is incremented. With totalPage 1, 1 < 1 is false and
            // load-more stops after the first page. A null list also stops it.
            refreshLayout.setHasMore((info.messageList != null && page < info.totalPage));
            page++;
            adapter.setData(info.messageList);
        } else {
            refreshLayout.setLoadError();
        }
        // The empty view shows for a failed result as well as for a null or empty list.
        emptyView.setVisibility(info == null || info.messageList == null || info.messageList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void appendMessageList(MessagePage info) {
        refreshLayout.setRefreshing(false);
        if (info != null) {
            // Increments first, then compares. After page 2 of 3 arrives, page becomes 3 and 3 <=
            // 3 keeps load-more on. After page 3, page becomes 4 and load-more turns off.
            refreshLayout.setHasMore((++page <= info.totalPage));
            adapter.appendData(info.messageList);
        } else {
            refreshLayout.setLoadError();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renvitec.doctor.R.layout.activity_message_active);
        initView();
    }

    @Override
    protected String getUmengActivityName() {
        return "推荐活动";
    }
}
