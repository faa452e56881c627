package com.renvitec.doctor.views.comm.manager;

import android.widget.TextView;

import androidx.annotation.i0;

import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.DoctorScoreModel;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.a;

/**
 * Shows only the integral text of the score model in item_bean_6.
 */
public class IntegralItem extends a<DoctorScoreModel> {
    @Override
    public void f(@i0 BaseViewHolder holder, @i0 DoctorScoreModel bean) {
        TextView textViewIntegral = (TextView) e(holder, R.id.text_view_integral);
        textViewIntegral.setText(bean.integral);
    }

    @Override
    protected int i() {
        return R.layout.item_bean_6;
    }
}
