/*
 * Binds one integral-summary row: it shows the item's integral text and sets up two tap targets.
 * The hint view looks up a web address from ProfilerUtils under the key "bean_explain" and opens
 * it as a web page through PageInterceptor, with a fixed title. The other view opens the get-beans
 * page. Both use the Activity given at construction, and each tap is reported to VdsAgent before
 * anything else runs.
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
import com.renvitec.doctor.g.home.IntegralItem;
import com.renvitec.doctor.mvvm.app.PageInterceptor;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

/**
 * @功能描述: 微豆积分 子item
 */
public class BeanIntegralItem extends LayoutViewHolderManager<IntegralItem> {
    /**
     * Launch context for both tap targets, held for as long as this manager lives.
     */
    private final Activity activity;

    public BeanIntegralItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_bean_0;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder vh, @NonNull IntegralItem item) {
        TextView tvIntegral, tvGetIntegral, tvIntegralHint;
        tvIntegral = findViewInHolder(vh, R.id.text_view_integral);
        tvGetIntegral = findViewInHolder(vh, R.id.text_view_get_integral);
        tvIntegralHint = findViewInHolder(vh, R.id.text_view_integral_hint);

        tvIntegral.setText(item.integral);

        tvIntegralHint.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String url = ProfilerUtils.INSTANCE.getUrl("bean_explain");
                // The page opens only when a URL exists for the key; a null result makes the tap
                // do nothing beyond the VdsAgent report.
                if (url != null) {
                    PageInterceptor.openWebPage(activity, "微豆说明", url, 0);
                }
            }
        });

        tvGetIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                PageInterceptor.openGetBeans(activity);
            }
        });
    }
}
