/*
 * Shows one news category as a paged list that reloads on pull-down and appends pages on scroll.
 * onViewCreated reads the category from the arguments, makes this fragment the refresh and
 * load-more listener, builds the list and starts observing the view model's results. Each refresh
 * or load-more asks the view model for a page number, and the observer then replaces or appends
 * rows, records the page and tells the refresh layout whether more remain. onFirstVisible uses the
 * refresh layout set up in onViewCreated, so it must come after it.
 */
package com.renvitec.doctor.mvvm.v.news;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.base.util.ViewUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.DoctorNewsPage;
import com.renvitec.doctor.mvvm.app.AppFragment;
import com.renvitec.doctor.mvvm.app.PageInterceptor;
import com.renvitec.doctor.mvvm.app.RecyclerAdapter;
import com.renvitec.doctor.mvvm.common.widget.refresh.WMRefreshLayout;
import com.renvitec.doctor.mvvm.vm.news.VMNewsType;
import com.renvitec.net.base.HttpInfo;
import com.renvitec.tools.image.ImageLoader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 按资讯类型分页展示的资讯列表
 */
public class FGNewsType extends AppFragment implements OnRefreshListener, OnLoadMoreListener {

    private String newsType;
    private WMRefreshLayout refreshLayout;
    private NewsTypeAdapter adapter;
    private VMNewsType viewModel;

    /**
     * Last page number taken from a successful response. Load-more asks for the page after it, so
     * once page 3 arrives the next request is for page 4.
     */
    private int pageIndex = 1;


    /**
     * Stores the category under the "newsType" key, which onViewCreated reads back with the same
     * key.
     */
    public static FGNewsType newInstance(String newsType) {
        FGNewsType fragment = new FGNewsType();
        Bundle bundle = new Bundle();
        bundle.putString("newsType", newsType);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Uses the view's lifecycle, so updates stop when the view is destroyed. A null result is
     * ignored. A success whose page is missing or has currentPage 0 or less falls through to the
     * same toast and error finish as a failure.
     */
    private void observeNewsData() {
        viewModel.ensureNewsData().observe(getViewLifecycleOwner(), new Observer<HttpInfo>() {
            @Override
            public void onChanged(@Nullable HttpInfo info) {
                if (info == null) {
                    return;
                }
                DoctorNewsPage page = (DoctorNewsPage) info.getData();
                if (info.isSuccess()) {
                    if (page != null && page.currentPage > 0) {
                        pageIndex = page.currentPage;
                        // Page 1 is a refresh, so the pull-down indicator is closed and the list
                        // is replaced rather than appended.
                        if (pageIndex == 1) {
                            refreshLayout.finishRefresh(true);

                            if (page.doctorNewsVos != null && !page.doctorNewsVos.isEmpty()) {
                                adapter.setDataWithHeaders(page.doctorNewsVos);
                                // More pages remain only while totalPage exceeds currentPage: with
                                // totalPage 3, page 2 keeps load-more on and page 3 turns it off.
                                refreshLayout.finishLoadMore(true, page.totalPage > page.currentPage);
                            } else {
                                // An empty first page leaves the rows already shown in place and
                                // turns load-more off.
                                refreshLayout.finishLoadMore(true, false);
                            }
                        } else {
                            if (page.doctorNewsVos != null && !page.doctorNewsVos.isEmpty()) {
                                adapter.addData(page.doctorNewsVos);
                                refreshLayout.finishLoadMore(true, page.totalPage > page.currentPage);
                            } else {
                                refreshLayout.finishLoadMore(true, false);
                            }
                        }
                        // Skips the error toast below once a valid page has been handled.
                        return;
                    }
                }
                showToastView(3, info.getMessage());
                refreshLayout.finishAnimationWithError();
            }
        });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down always asks for page 1; pageIndex changes only when the response arrives.
        viewModel.pullData(newsType, 1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Builds on the last confirmed page, so a failed load-more asks for the same page again
        // next time.
        viewModel.pullData(newsType, pageIndex + 1);
    }

    @Override
    public void onFirstVisible() {
        // Starts the refresh animation, which calls onRefresh, so the first page loads when the
        // page first becomes visible.
        refreshLayout.autoRefresh();
    }

    @Override
    protected String getUmengPageName() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_news_type, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        newsType = getArguments().getString("newsType");

        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        RecyclerView rv = view.findViewById(R.id.recycler_view);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewsTypeAdapter();
        rv.setAdapter(adapter);
        // Converted to pixels once here rather than on every row.
        final int dividerHeight = ViewUtils.dpToPx(0.5f);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row, the first included, gets this gap above it.
                outRect.top = dividerHeight;
            }
        });

        // Scoped to this fragment. Observing must follow the view setup, since the observer uses
        // both the adapter and the refresh layout.
        viewModel = new ViewModelProvider(this).get(VMNewsType.class);
        observeNewsData();
    }

    private class NewsTypeAdapter extends RecyclerAdapter {

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // Casts each row to a news item, the type the observer passes into the adapter.
            final DoctorNewsPage.DoctorNewsItem item = (DoctorNewsPage.DoctorNewsItem) data.get(position);
            ImageView iv = holder.getView(R.id.image_view_icon);
            TextView tvTitle = holder.getView(R.id.text_view_message);
            tvTitle.setText(item.title);
            // Loads the cover with 5 dp rounded corners, with bg_mess_default as the fallback
            // image.
            ImageLoader.loadRound(FGNewsType.this, item.image, R.mipmap.bg_mess_default, ViewUtils.dpToPx(5.0f), iv);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops the tap when isFrequentlyClick reports it; otherwise opens the detail
                    // page with the item's id and title.
                    if (isFrequentlyClick()) {
                        return;
                    }
                    PageInterceptor.openNewsDetail(getHostActivity(), item.newsId, item.title);
                }
            });
        }

        /**
         * All rows share one item layout, whatever the object.
         */
        @Override
        public int getItemType(Object item) {
            return R.layout.fg_news_type_item;
        }
    }
}
