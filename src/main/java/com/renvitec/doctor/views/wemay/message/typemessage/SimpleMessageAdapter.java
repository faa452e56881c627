/*
 * Binds message items to rows showing title, summary and date, with an arrow on rows whose skipTag
 * is 1, and passes each row click with its position and item to one listener. The list comes in
 * through setData and grows through appendData, and getDataCount reports 0 until a list is set.
 */
package com.renvitec.doctor.views.wemay.message.typemessage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.MessagePage;
import com.renvitec.doctor.widget.WidgetCallbacks;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

import java.util.List;

public class SimpleMessageAdapter extends SuperRefreshLayout.Adapter {
    private WidgetCallbacks.PositionCallback clickListener;
    /**
     * The list passed to setData is held as is, so appendData adds into the caller's list.
     */
    private List<MessagePage.MessageItem> data;

    public List<MessagePage.MessageItem> getData() {
        return data;
    }

    public void appendData(List<MessagePage.MessageItem> data) {
        // A null batch adds nothing but still refreshes the view.
        if (data != null)
            this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(WidgetCallbacks.PositionCallback listener) {
        clickListener = listener;
    }

    public void setData(List<MessagePage.MessageItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Clicks are dropped while no listener is set.
     */
    private void onItemClick(int position, MessagePage.MessageItem bean, View v) {
        if (clickListener != null)
            clickListener.onPositionChanged(position, bean);
    }


    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        View v = holder.itemView;
        // Views are looked up on every bind because the holder keeps no references to them.
        TextView tvSubTitle = v.findViewById(R.id.text_view_sub_title);
        TextView tvTime = v.findViewById(R.id.text_view_time);
        TextView tvTitle = v.findViewById(R.id.text_view_title);
        MessagePage.MessageItem bean = data.get(position);
        tvTitle.setText(bean.messageTitle);
        tvSubTitle.setText(bean.messageSummary);
        tvTime.setText(bean.messageDate);
        if (1 == bean.skipTag) {
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_item_arrow, 0);
        } else {
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        // The listener captures the position and item current at bind time.
        v.setOnClickListener(v1 -> onItemClick(position, bean, v1));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_message_notice_item, parent, false);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public int getDataCount() {
        return data == null ? 0 : data.size();
    }
}
