/*
 * Binds sales items into the rows of a SuperRefreshLayout list, showing image, name, sale price,
 * an optional diamond value and a recommend or send button. setData replaces the list and
 * appendData adds a page to it; both redraw the whole list. updateSendMode chooses the button
 * label. Taps go to the listener set through setItemClickListener: a button tap first builds a
 * detail URL from the recommend_detail template, while a row tap passes only its position.
 */
package com.renvitec.doctor.mvvm.view.distribution;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.base.net.ProfilerUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.ItemPage;
import com.renvitec.frame.toast.ToastHelper;
import com.renvitec.tools.image.ImageLoader;
import com.renvitec.ui_library.utils.ViewHolder;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

import java.util.List;

/**
 * 销售搜索结果Adapter
 */

public class SalesSearchAdapter extends SuperRefreshLayout.Adapter {
    private List<ItemPage.SalesItem> data;
    private SalesItemListener itemClickListener;
    private boolean sendMode = false;

    @Override
    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        View itemView = viewHolder.itemView;
        ImageView imgHead = itemView.findViewById(R.id.img_head);
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        TextView tvCurrentPrice = itemView.findViewById(R.id.tv_current_price);
        TextView tvOutSale = itemView.findViewById(R.id.text_out_sale);
        TextView tvRecommend = itemView.findViewById(R.id.tv_recommend);
        TextView preText = itemView.findViewById(R.id.tv_pre_price_word);
        TextView preText1 = itemView.findViewById(R.id.tv_pre_price);
        // The views are already looked up, but a position past the list simply returns, leaving
        // whatever the recycled row showed before.
        if (data == null || position >= data.size()) {
            return;
        }
        final ItemPage.SalesItem item = data.get(position);
        if (item == null) {
            return;
        }
        ImageLoader.load(imgHead, item.pic, R.mipmap.ic_mine_helplogo, imgHead);
        tvTitle.setText(item.name);

        tvCurrentPrice.setText("售价¥" + item.salePrice );
        // Both the label and the value hide together when diamond is null or empty, so a recycled
        // row never keeps the previous item's value visible.
        if (TextUtils.isEmpty(item.diamond)) {
            preText.setVisibility(View.GONE);
            preText1.setVisibility(View.GONE);
        } else {
            preText.setVisibility(View.VISIBLE);
            preText1.setVisibility(View.VISIBLE);
            preText1.setText(item.diamond);
        }
        // Hides the divider on the last row only; the else branch is needed because recycled views
        // keep the visibility set for an earlier position.
        if(position == data.size() - 1){
            itemView.findViewById(R.id.sales_search_result_item_lines).setVisibility(View.GONE);
        }else {
            itemView.findViewById(R.id.sales_search_result_item_lines).setVisibility(View.VISIBLE);
        }
        tvRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // When the item has no salesId or the recommend_detail template is not configured,
                // a toast is shown instead of calling the listener.
                if (item == null || item.salesId == null || ProfilerUtils.INSTANCE.getUrl("recommend_detail") == null) {
                    ToastHelper.INSTANCE.showDefault(view.getContext().getResources().getString(R.string.error_tips_h5_page_not_inited));
                } else {
                    // Substitutes the sales id for %disId; for example, a template ending in
                    // id=%disId with salesId 42 yields id=42.
                    String url = ProfilerUtils.INSTANCE.getUrl("recommend_detail").replace("%disId", item.salesId);
                    if (!TextUtils.isEmpty(url))
                        itemClickListener.onRecommendClick(view, position, url);
                }
            }
        });
        // The label changes only after updateSendMode has been called with 1000 or 1100; the click
        // handler behaves the same in both modes.
        if (!sendMode) {
            tvRecommend.setText("去推荐");
        } else {
            tvRecommend.setText("发送");
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int type) {
        return ViewHolder.of(viewGroup, R.layout.activity_sales_serach_result_list_item);
    }

    public List<ItemPage.SalesItem> getData() {
        return data;
    }

    /**
     * 追加条目
     */
    void appendData(List<ItemPage.SalesItem> infos) {
        // Does nothing until setData has supplied a non-null list, and also does nothing for a
        // null or empty page.
        if (data == null || infos == null || infos.isEmpty()) {
            return;
        }
        data.addAll(infos);
        notifyDataSetChanged();
    }

    public void setItemClickListener(SalesItemListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 更新发送模式：PageType为1000时为发送模式，为1100时为推荐模式
     *
     * @param pageType 反馈自聊天模块的PageType
     */
    public void updateSendMode(String pageType) {
        // Any other value, including null, leaves the current mode unchanged; a new adapter starts
        // in recommend mode.
        if (TextUtils.equals("1100", pageType)) {
            this.sendMode = false;
        } else if (TextUtils.equals("1000", pageType)) {
            this.sendMode = true;
        }
    }

    public void setData(List<ItemPage.SalesItem> data) {
        // Keeps the caller's list itself rather than a copy, so later appendData calls grow that
        // same list.
        this.data = data;
        notifyDataSetChanged();
    }

}
