package com.renvitec.doctor.views.comm.manager;

import android.widget.TextView;

import androidx.annotation.i0;

import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.HintItem;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.a;

/**
 * Shows the hint text as the row title in item_bean_2.
 */
public class HintItemManager extends a<HintItem> {
    @Override
    public void f(@i0 BaseViewHolder holder, @i0 HintItem bean) {
        TextView textViewTitle = (TextView) e(holder, R.id.text_view_title);
        textViewTitle.setText(bean.hint);
    }

    @Override
    protected int i() {
        return R.layout.item_bean_2;
    }
}
