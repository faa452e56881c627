/*
 * Binds a doctor score model by showing its integral value in the item_bean_6 layout, the only
 * field this view displays.
 */
package com.renvitec.doctor.views.comm.manager;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.DoctorScoreModel;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

public class IntegralItem extends LayoutViewHolderManager<DoctorScoreModel> {
    @Override
    public void bindItem(@NonNull BaseViewHolder holder, @NonNull DoctorScoreModel bean) {
        TextView textViewIntegral = findViewInHolder(holder, R.id.text_view_integral);
        textViewIntegral.setText(bean.integral);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_bean_6;
    }
}
