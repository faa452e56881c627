package com.renvitec.doctor.views.comm.manager;

import android.widget.TextView;

import androidx.annotation.i0;

import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.TipItem;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.a;

/**
 * Shows the tip's hint text as the row title in item_bean_3.
 */
public class HintTipItem extends a<TipItem> {
    @Override
    public void f(@i0 BaseViewHolder holder, @i0 TipItem bean) {
        TextView textViewTitle = (TextView) e(holder, R.id.text_view_title);
        textViewTitle.setText(bean.hint);
    }

    @Override
    protected int i() {
        return R.layout.item_bean_3;
    }
}
