/*
 * Binds an order card. It first picks the icon source, then fills the title, type, time and price
 * as plain text and the status as HTML.
 */
package com.renvitec.doctor.views.comm.manager;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.OrderCardItem;
import com.renvitec.tools.image.ImageLoader;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

public class OrderInfoItem extends LayoutViewHolderManager<OrderCardItem> {

    @Override
    protected int getLayoutRes() {
        return R.layout.item_my_order_1;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder vh, @NonNull OrderCardItem info) {
        ImageView icon;
        TextView title, type, time, status, price;

        icon = findViewInHolder(vh, R.id.image_view_order_icon);
        title = findViewInHolder(vh, R.id.text_view_order_title);
        type = findViewInHolder(vh, R.id.text_view_order_type);
        time = findViewInHolder(vh, R.id.text_view_order_time);
        status = findViewInHolder(vh, R.id.text_view_order_status);
        price = findViewInHolder(vh, R.id.text_view_order_price);


        // An empty or null icon URL falls back to the local resource id in orderDefaultIcon.
        // Otherwise the URL is loaded as a circle, with ic_mine_order as the default image.
        if (TextUtils.isEmpty(info.orderIcon)) {
            icon.setImageResource(info.orderDefaultIcon);
        } else {
            ImageLoader.loadCircle(icon, info.orderIcon, R.mipmap.ic_mine_order, icon);
        }

        title.setText(info.orderTitle);
        type.setText(info.orderType);
        time.setText(info.orderTime);
        // The status string goes through Html.fromHtml, so any markup it contains is rendered
        // rather than shown as raw tags.
        status.setText(Html.fromHtml(info.orderStatus));
        price.setText(info.orderPrice);
    }
}
