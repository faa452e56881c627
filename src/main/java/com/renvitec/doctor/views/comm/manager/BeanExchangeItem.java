/*
 * Binds one points-exchange entry into the item_bean_4 layout: a rounded icon, title, subtitle and
 * points value. Its commit button opens a web page for that entry. The page URL is built from a
 * template stored under the "bean_exchange" key, with the entry's oId put in the %id placeholder
 * and the %token placeholder removed.
 */
package com.renvitec.doctor.views.comm.manager;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.base.net.ProfilerUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.ScoreExchangeItem;
import com.renvitec.doctor.mvvm.app.PageInterceptor;
import com.renvitec.tools.image.ImageLoader;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;
import com.lorritor.support.rxintegration.widgets.RxImageView;

public class BeanExchangeItem extends LayoutViewHolderManager<ScoreExchangeItem> {
    private final Activity activity;

    public BeanExchangeItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, @NonNull final ScoreExchangeItem bean) {
        BaseViewHolder vh = holder;
        RxImageView imageViewIcon = findViewInHolder(vh, R.id.image_view_icon);
        TextView textViewTitle = findViewInHolder(vh, R.id.text_view_title);
        TextView textViewSubTitle = findViewInHolder(vh, R.id.text_view_sub_title);
        TextView textViewIntegral = findViewInHolder(vh, R.id.text_view_integral);
        TextView textViewCommit = findViewInHolder(vh, R.id.text_view_commit);

        // Rounds the icon corners by 4.0 and shows ic_head_default as the placeholder image.
        ImageLoader.loadRound(imageViewIcon, bean.icon, R.mipmap.ic_head_default, 4.0F, imageViewIcon);
        textViewTitle.setText(bean.title);
        textViewSubTitle.setText(bean.subTitle);
        textViewIntegral.setText(bean.integral);

        // 提交(查看)
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The instrumentation hook is notified of the click before the app's own handling
                // runs.
                VdsAgent.onClick(this, v);
                String profiler = ProfilerUtils.INSTANCE.getUrl("bean_exchange");
                // If no template is stored under the key, the click does nothing.
                if (profiler != null) {
                    // For example, a template containing "%id" gets the entry's oId put in its
                    // place, and "%token" is then stripped before the page opens under the "微豆兑换"
                    // title.
                    String url = profiler.replace("%id", bean.oId);
                    url = url.replace("%token", "");
                    PageInterceptor.openWebPage(activity, "微豆兑换", url, 0);
                }

            }
        };
        textViewCommit.setOnClickListener(listener);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_bean_4;
    }
}
