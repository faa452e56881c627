/*
 * Binds an order row showing title, status, type, specification and validity texts, plus one
 * optional action button. The button's label comes from orderAction1, and an empty label hides the
 * button. A tap hands the bound OrderItem to the OrderActionListener given at construction, after
 * the click is reported to VdsAgent.
 */
package com.renvitec.doctor.views.comm.manager;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.OrderItem;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

public class OrderActionItem extends LayoutViewHolderManager<OrderItem> {
    /**
     * May be null; the click handler checks for this, so a null listener leaves the button without
     * effect.
     */
    private OrderActionListener listener;

    public OrderActionItem(OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_my_order_2;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder vh, @NonNull final OrderItem bean) {
        TextView title, status, type, specification, time;
        final TextView action1;

        title = findViewInHolder(vh, R.id.text_view_title);
        status = findViewInHolder(vh, R.id.text_view_status);
        type = findViewInHolder(vh, R.id.text_view_type);
        specification = findViewInHolder(vh, R.id.text_view_specification);
        time = findViewInHolder(vh, R.id.text_view_time);
        action1 = findViewInHolder(vh, R.id.text_view_acion_1);
        title.setText(bean.orderTitle);
        status.setText(bean.orderStatus);
        type.setText(bean.orderType);
        specification.setText(bean.orderSpecification);
        time.setText(bean.orderValidity);

        action1.setText(bean.orderAction1);
        // A new listener is created on each bind and captures the current bean, so a recycled row
        // reports its own order.
        action1.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (listener != null) {
                    listener.onActionClick(bean);
                }
            }
        });

        // TextUtils.isEmpty covers both null and "". For example, null or "" gives GONE, and "Pay"
        // gives VISIBLE.
        action1.setVisibility(TextUtils.isEmpty(bean.orderAction1) ? View.GONE : View.VISIBLE);
    }

    /**
     * Receives the order whose action button was tapped.
     */
    public interface OrderActionListener {
        void onActionClick(OrderItem bean);
    }
}
