/*
 * Binds the income header of an order list. It writes the total income text and makes the
 * explanation view open OrderExplainActivity, using the Activity passed to the constructor as the
 * launch context.
 */
package com.renvitec.doctor.views.comm.manager;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.IncomeItem;
import com.renvitec.doctor.views.me.order.OrderExplainActivity;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

public class OrderIncomeItem extends LayoutViewHolderManager<IncomeItem> {
    /**
     * Launch context for OrderExplainActivity, held for as long as this manager lives.
     */
    private Activity activity;

    public OrderIncomeItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_my_order_0;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder vh, @NonNull IncomeItem info) {
        // 我的订单 收入
        TextView totalIncome = findViewInHolder(vh, R.id.text_total_income);
        // The income string is shown as given, so any formatting must already be present in
        // IncomeItem.income.
        totalIncome.setText(info.income);

        // 详情说明
        TextView textView1 = findViewInHolder(vh, R.id.bg_text_view_1);
        // This listener reads no item data, so only the stored activity matters. The tap is
        // reported to VdsAgent before the activity starts.
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                OrderExplainActivity.start(activity);
            }
        });
    }
}
