/*
 * Binds one points record row in the item_bean_7 layout, showing its title, time and integral
 * value each in its own text view.
 */
package com.renvitec.doctor.views.comm.manager;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.ScoreRecord;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

public class IntegralRecordItem extends LayoutViewHolderManager<ScoreRecord> {

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, @NonNull ScoreRecord bean) {
        BaseViewHolder vh = holder;
        TextView textViewTitle = findViewInHolder(vh, R.id.text_view_title);
        TextView textViewTime = findViewInHolder(vh, R.id.text_view_time);
        TextView textViewIntegral = findViewInHolder(vh, R.id.text_view_integral);
        // Values are set as given; formatting of the time and points must already be done on the
        // record.
        textViewTitle.setText(bean.title);
        textViewTime.setText(bean.time);
        textViewIntegral.setText(bean.integral);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_bean_7;
    }
}
