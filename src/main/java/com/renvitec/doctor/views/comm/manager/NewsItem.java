/*
 * Binds a news row with an image and a title, and forwards taps on the whole row to a
 * NewsClickListener supplied at construction. The bound item is captured on each bind, so the
 * listener receives the entry the row currently shows. Each tap is reported to VdsAgent before the
 * listener runs.
 */
package com.renvitec.doctor.views.comm.manager;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.DoctorNewsPage;
import com.renvitec.tools.image.ImageLoader;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

public class NewsItem extends LayoutViewHolderManager<DoctorNewsPage.DoctorNewsItem> {
    /**
     * Called without a null check, so the constructor must receive a non-null listener or a tap
     * throws NullPointerException.
     */
    private final NewsClickListener listener;

    public NewsItem(NewsClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_news_1;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder vh, @NonNull final DoctorNewsPage.DoctorNewsItem item) {
        ImageView icon;
        TextView message;

        icon = findViewInHolder(vh, R.id.image_view_icon);
        message = findViewInHolder(vh, R.id.text_view_message);

        // The image loads only when the URL is non-empty; otherwise the icon view keeps its
        // current drawable.
        if (!TextUtils.isEmpty(item.image)){
            ImageLoader.load(icon, item.image, R.mipmap.ic_head_default, icon);
        }
        message.setText(item.title);
        // The click listener is replaced on every bind, so the captured item always matches the
        // row's current data.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onNewsClick(item);
            }
        });
    }

    /**
     * A single-method callback, so it can be supplied as a lambda.
     */
    public interface NewsClickListener {
        void onNewsClick(DoctorNewsPage.DoctorNewsItem newsItem);
    }
}
