/*
 * Base fragment for list pages. A subclass supplies a layout, an adapter and an optional divider,
 * and onViewCreated wires them into the views with ids recyclerView, refreshLayout and
 * topNavigation. Any of these views may be absent, because every use is null-checked. The setup
 * runs in a fixed order: find views, hide the navigation bar if asked, set up the list, register
 * this fragment as the refresh/load-more listener, enable both modes, then initViews,
 * super.onViewCreated and finally onAfterInit.
 */
package com.renvitec.doctor.mvvm.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.common.widget.refresh.RecyclerMode;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 列表页碎片: 布局含 recyclerView、refreshLayout 与可选的 topNavigation; 子类给出布局、适配器与分割线
 */
public abstract class AppRecyclerViewFragment extends AppFragment implements OnRefreshLoadMoreListener {

    /**
     * Created anew in each onViewCreated, so it is null before the view exists.
     */
    protected BaseQuickAdapter adapter;
    protected RefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    protected abstract int getLayoutId();

    protected abstract BaseQuickAdapter createAdapter();

    /** 为 null 时不加分割线 */
    protected abstract RecyclerView.ItemDecoration createItemDecoration();

    /** 是否显示布局中的导航栏 */
    public boolean shouldShowNavigation() {
        return true;
    }

    /** 查找子类的视图 (列表与刷新控件已就绪) */
    protected void initViews() {
    }

    /** 视图与观察者都就绪后调用 */
    public void onAfterInit(Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in the inherited rootView field; attachToRoot is false because the fragment manager
        // adds the view to container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = findView(R.id.recyclerView);
        refreshLayout = findView(R.id.refreshLayout);
        View navigation = findView(R.id.topNavigation);
        // The bar is hidden only when the layout has one and the subclass returns false; otherwise
        // it stays as inflated.
        if (navigation != null && !shouldShowNavigation()) {
            navigation.setVisibility(View.GONE);
        }
        // The adapter is created even when the layout has no recyclerView, so this field is
        // non-null after this line.
        adapter = createAdapter();
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            RecyclerView.ItemDecoration decoration = createItemDecoration();
            if (decoration != null) {
                recyclerView.addItemDecoration(decoration);
            }
            recyclerView.setAdapter(adapter);
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshLoadMoreListener(this);
        }
        // Both gestures start enabled; a subclass narrows this later, e.g.
        // setRecyclerMode(RecyclerMode.TOP) in initViews or onAfterInit.
        setRecyclerMode(RecyclerMode.BOTH);
        initViews();
        // The base class setup runs only after the list is wired and the subclass views are found.
        super.onViewCreated(view, savedInstanceState);
        onAfterInit(savedInstanceState);
    }

    /** 设置可用的刷新方式 */
    protected void setRecyclerMode(RecyclerMode mode) {
        if (refreshLayout == null) {
            return;
        }
        // Worked cases: TOP gives refresh on and load-more off, BOTTOM the reverse, and NONE turns
        // both off.
        refreshLayout.setEnableRefresh(mode == RecyclerMode.TOP || mode == RecyclerMode.BOTH);
        refreshLayout.setEnableLoadMore(mode == RecyclerMode.BOTTOM || mode == RecyclerMode.BOTH);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Ends the footer animation at once, so a subclass that does not override this never
        // leaves it spinning.
        refreshLayout.finishLoadMore();
    }
}
