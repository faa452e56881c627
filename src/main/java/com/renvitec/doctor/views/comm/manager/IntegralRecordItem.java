package com.renvitec.doctor.views.comm.manager;

import android.widget.TextView;

import androidx.annotation.i0;

import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.ScoreRecord;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.a;

/**
 * Score record row: title, time and integral text bound into item_bean_7.
 */
public class IntegralRecordItem extends a<ScoreRecord> {

    @Override
    public void f(@i0 BaseViewHolder holder, @i0 ScoreRecord bean) {
        BaseViewHolder vh = holder;
        TextView textViewTitle = (TextView) e(vh, R.id.text_view_title);
        TextView textViewTime = (TextView) e(vh, R.id.text_view_time);
        TextView textViewIntegral = (TextView) e(vh, R.id.text_view_integral);
        textViewTitle.setText(bean.title);
        textViewTime.setText(bean.time);
        textViewIntegral.setText(bean.integral);
    }

    @Override
    protected int i() {
        return R.layout.item_bean_7;
    }
}
