/*
 * Shows the doctor's quick-reply templates in a paged list with pull-to-refresh and load-more.
 * Each refresh or load-more gesture moves pageIndex and asks VideoViewModel for that page, and
 * handleReplyResult receives the answer through LiveData. handleReplyResult merges the rows into
 * the shared replies list, stops the refresh indicator and works out whether more pages remain.
 * onResume calls autoRefresh, so the list reloads from page 1 every time the screen becomes
 * visible again, including after returning from QuickReplyModifyActivity. Tapping a row opens the
 * editor for that row, and the add entry opens it with no row.
 */
package com.renvitec.doctor.third.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.PageResult;
import com.renvitec.doctor.models.entity.QuickReply;
import com.renvitec.doctor.mvvm.app.AppActivity;
import com.renvitec.doctor.mvvm.common.widget.refresh.WMRefreshLayout;
import com.renvitec.doctor.mvvm.v.bloodmgr.adapter.QuickListReplyAdapter;
import com.renvitec.frame.toast.ToastHelper;
import com.renvitec.net.base.HttpInfo;
import com.renvitec.ui.dividers.HorizontalDividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class QuickReplyListActivity extends AppActivity
        implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener {

    private VideoViewModel viewModel;

    private TopNavigation topNavigation;
    private WMRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private QuickListReplyAdapter replyAdapter;
    private TextView editEntry;

    /**
     * Accumulated rows across all loaded pages; the adapter is handed this same list, so it is
     * cleared only when page 1 arrives.
     */
    private final List<QuickReply> replies = new ArrayList<>();
    /**
     * 1-based page number of the request in flight; handleReplyResult reads it to decide between
     * refresh and load-more handling.
     */
    private int pageIndex = 1;
    private final int pageSize = 100;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, QuickReplyListActivity.class);
        activity.startActivity(intent);
    }

    private void requestReplies() {
        viewModel.getQuickReplayList(pageIndex, pageSize);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * A null reply opens the editor in add mode.
     */
    private void onAddClicked(View view) {
        QuickReplyModifyActivity.start(this, null);
    }

    /**
     * Stops whichever indicator matches the request before checking the result, so a null or
     * failed result still ends the spinner.
     */
    private void handleReplyResult(HttpInfo result) {
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
        }
        else {
            refreshLayout.finishLoadMore();
        }
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            PageResult page = (PageResult) result.getData();
            // An empty page leaves replies untouched; only on page 1 does the user get the
            // empty-list toast, and for a later page pageIndex stays advanced.
            if (page != null && page.list.size() > 0) {
                if (pageIndex == 1) {
                    replies.clear();
                }
                replies.addAll(page.list);
                replyAdapter.setList(replies);
                long totalCount = page.total;
                // number of pages needed for all replies
                long pageCount = (totalCount + pageSize-1)/pageSize;
                // The second flag passed to finishLoadMore is false while more pages exist and
                // true once the last page is in, e.g. pages 1 and 2 of 3 pass false and page 3
                // passes true.
                if (pageCount > pageIndex) {
                    refreshLayout.finishLoadMore(true, false);
                }
                else {
                    // When the last page has been loaded, the index is reset to its starting state.
                    pageIndex = 1;
                    refreshLayout.finishLoadMore(true, true);
                }
            }
            else if (1 == pageIndex) {
                ToastHelper.INSTANCE.showError(getString(R.string.quick_reply_empty));
            }
        }
        else {
            ToastHelper.INSTANCE.showError(result.getMessage());
        }
    }

    private void initView() {
        viewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        topNavigation = this.findViewById(com.renvitec.docwenzhou2.R.id.topNavigation);
        refreshLayout = this.findViewById(R.id.smartRefresh);
        recyclerView = this.findViewById(R.id.recyclerContent);
        replyAdapter = new QuickListReplyAdapter(null);
        editEntry = this.findViewById(R.id.textEdit);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this.getApplicationContext())
                .colorResId(R.color.color_f3f5f9)
                .sizeResId(R.dimen.d1)
                .showLastDivider()
                .build());
        replyAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(replyAdapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Load-more stays off until the rows fill the screen, so a short first page cannot trigger
        // a second request.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        topNavigation.setNavigationOnClickListener(this::onBackClicked);
        editEntry.setOnClickListener(this::onAddClicked);

        // Bound to this activity's lifecycle, so results are delivered only while the screen is
        // active.
        viewModel.getQuickReplyListResult().observe(this, this::handleReplyResult);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always restarts from page 1; handleReplyResult then clears the old rows before
        // adding the new ones.
        pageIndex = 1;
        requestReplies();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request so handleReplyResult sees the page number that was asked
        // for.
        ++pageIndex;
        requestReplies();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        QuickReply cur = (QuickReply) adapter.getData().get(position);
        // Rows with useType 2 ignore taps and cannot be opened for editing.
        if (2 != cur.useType) {
            QuickReplyModifyActivity.start(this, cur);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_reply_list);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshLayout != null) {
            // autoRefresh runs the same path as a pull gesture, landing in onRefresh; the null
            // check covers onResume running before initView.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected String getUmengActivityName() {
        return "快捷回复列表";
    }

}
