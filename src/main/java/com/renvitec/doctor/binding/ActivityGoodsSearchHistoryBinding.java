/*
 * Binds the goods search history layout, with a LinearLayout root, to fourteen typed fields. These
 * cover a search box, a flexbox container, a no-data panel, two RecyclerViews, a refresh layout,
 * the history panel, toolbar parts and a divider. inflate always inflates without attaching and
 * then optionally adds the root to the parent before handing it to bind. bind runs the lookups in
 * a fixed order, each recording its id first. The first null result jumps out of the labelled
 * block, and the recorded id is turned into a resource name for a NullPointerException. A binding
 * is therefore only built when every view is present.
 */
package com.renvitec.doctor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.renvitec.doctor.R;
import com.renvitec.ui.widget.DeleteEditText;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

public final class ActivityGoodsSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DeleteEditText editTextSearch;

    @NonNull
    public final FlexboxLayout flexBoxLayout;

    @NonNull
    public final LinearLayout goodsSearchNoData;

    @NonNull
    public final RecyclerView goodsSearchRecyclerView;

    /**
     * A project widget from the refresh package, found under R.id.goods_search_refresh_layout.
     */
    @NonNull
    public final SuperRefreshLayout goodsSearchRefreshLayout;

    @NonNull
    public final RecyclerView goodsSearchSoonResult;

    @NonNull
    public final LinearLayout historyView;

    @NonNull
    public final ImageView ivReturnBack;

    @NonNull
    public final TextView textBack;

    @NonNull
    public final TextView textView;

    @NonNull
    public final RelativeLayout toolBar;

    /**
     * Found under R.id.tv_clearHistory and typed as ImageView, so the layout entry with that id
     * must be an ImageView.
     */
    @NonNull
    public final ImageView tvClearHistory;

    /**
     * Holds the view found under R.id.view_1, passed in as constructor parameter view1.
     */
    @NonNull
    public final View viewOne;

    private ActivityGoodsSearchHistoryBinding(@NonNull LinearLayout rootView,
                                              @NonNull DeleteEditText editTextSearch,
                                              @NonNull FlexboxLayout flexBoxLayout,
                                              @NonNull LinearLayout goodsSearchNoData,
                                              @NonNull RecyclerView goodsSearchRecyclerView,
                                              @NonNull SuperRefreshLayout goodsSearchRefreshLayout,
                                              @NonNull RecyclerView goodsSearchSoonResult,
                                              @NonNull LinearLayout historyView, @NonNull ImageView ivReturnBack,
                                              @NonNull TextView textBack, @NonNull TextView textView,
                                              @NonNull RelativeLayout toolBar, @NonNull ImageView tvClearHistory,
                                              @NonNull View view1) {
        this.rootView = rootView;
        this.editTextSearch = editTextSearch;
        this.flexBoxLayout = flexBoxLayout;
        this.goodsSearchNoData = goodsSearchNoData;
        this.goodsSearchRecyclerView = goodsSearchRecyclerView;
        this.goodsSearchRefreshLayout = goodsSearchRefreshLayout;
        this.goodsSearchSoonResult = goodsSearchSoonResult;
        this.historyView = historyView;
        this.ivReturnBack = ivReturnBack;
        this.textBack = textBack;
        this.textView = textView;
        this.toolBar = toolBar;
        this.tvClearHistory = tvClearHistory;
        this.viewOne = view1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGoodsSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGoodsSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching is left to addView
        // so that bind always receives the inflated root, and attachToParent set to true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_goods_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGoodsSearchHistoryBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId:
        {
            id = R.id.edit_text_search;
            // The generic findViewById casts to DeleteEditText at this assignment, so a view of
            // another type under this id throws ClassCastException instead of taking the
            // missing-view path.
            DeleteEditText editTextSearch = rootView.findViewById(id);
            if (editTextSearch == null) {
                break missingId;
            }

            id = R.id.flex_box_layout;
            // FlexboxLayout comes from the Google flexbox library.
            FlexboxLayout flexBoxLayout = rootView.findViewById(id);
            if (flexBoxLayout == null) {
                break missingId;
            }

            id = R.id.goods_search_no_data;
            LinearLayout goodsSearchNoData = rootView.findViewById(id);
            if (goodsSearchNoData == null) {
                break missingId;
            }

            id = R.id.goods_search_recycler_view;
            RecyclerView goodsSearchRecyclerView = rootView.findViewById(id);
            if (goodsSearchRecyclerView == null) {
                break missingId;
            }

            id = R.id.goods_search_refresh_layout;
            SuperRefreshLayout goodsSearchRefreshLayout = rootView.findViewById(id);
            if (goodsSearchRefreshLayout == null) {
                break missingId;
            }

            id = R.id.goods_search_soon_result;
            RecyclerView goodsSearchSoonResult = rootView.findViewById(id);
            if (goodsSearchSoonResult == null) {
                break missingId;
            }

            id = R.id.historyView;
            LinearLayout historyView = rootView.findViewById(id);
            if (historyView == null) {
                break missingId;
            }

            id = R.id.iv_return_back;
            ImageView ivReturnBack = rootView.findViewById(id);
            if (ivReturnBack == null) {
                break missingId;
            }

            id = R.id.text_back;
            TextView textBack = rootView.findViewById(id);
            if (textBack == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            RelativeLayout toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_clearHistory;
            ImageView tvClearHistory = rootView.findViewById(id);
            if (tvClearHistory == null) {
                break missingId;
            }

            id = R.id.view_1;
            View viewOne = rootView.findViewById(id);
            if (viewOne == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; otherwise ClassCastException is
            // thrown even though all lookups passed.
            return new ActivityGoodsSearchHistoryBinding((LinearLayout) rootView, editTextSearch,
                    flexBoxLayout, goodsSearchNoData, goodsSearchRecyclerView, goodsSearchRefreshLayout,
                    goodsSearchSoonResult, historyView, ivReturnBack, textBack, textView, toolBar,
                    tvClearHistory, viewOne);
        }
        // Because id is reassigned before each lookup, it names the failing view: with everything
        // up to historyView present and iv_return_back absent, the message ends with the resource
        // name of R.id.iv_return_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
