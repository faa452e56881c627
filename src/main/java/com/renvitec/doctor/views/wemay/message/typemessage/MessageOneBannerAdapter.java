/*
 * Backs the message lists with a list of MessagePage items and binds each one into a row showing a
 * rounded image, title, summary and date. setData replaces the list reference, and appendData adds
 * into the current list. Both then notify a full data-set change. getDataCount reports the size
 * and treats a null list as zero items.
 */
package com.renvitec.doctor.views.wemay.message.typemessage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.MessagePage;
import com.renvitec.tools.image.ImageLoader;
import com.renvitec.doctor.widget.refresh.SuperRefreshLayout;

import java.util.List;

public class MessageOneBannerAdapter extends SuperRefreshLayout.Adapter {
    private List<MessagePage.MessageItem> items;

    public List<MessagePage.MessageItem> getData() {
        return items;
    }

    public void setData(List<MessagePage.MessageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void appendData(List<MessagePage.MessageItem> items) {
        // A null page is ignored, so a result with no list leaves the current rows unchanged.
        if (items == null) {
            return;
        }
        // Adds into the same list object last given to setData, so that caller's list is changed
        // in place as well.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessagePage.MessageItem item = items.get(position);
        // A null entry is skipped and its row is not bound.
        if (item == null) {
            return;
        }
        // Child views are looked up by id on every bind, because the holder created below keeps no
        // references to them.
        TextView subTitle = holder.itemView.findViewById(R.id.text_view_sub_title);
        TextView time = holder.itemView.findViewById(R.id.text_view_time);
        TextView title = holder.itemView.findViewById(R.id.text_view_title);
        ImageView imageView = holder.itemView.findViewById(R.id.image_view);

        ImageLoader.loadRound(imageView, item.messageImg, R.mipmap.bg_mess_default, imageView,8);
        title.setText(item.messageTitle);
        subTitle.setText(item.messageSummary);
        time.setText(item.messageDate);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_message_active_item, parent, false);
        // A bare anonymous ViewHolder is enough here, since bindItemViewHolder finds the child
        // views itself.
        return new RecyclerView.ViewHolder(view) {
        };
    }
}
