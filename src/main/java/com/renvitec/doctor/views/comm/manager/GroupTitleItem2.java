package com.renvitec.doctor.views.comm.manager;

import android.widget.TextView;

import androidx.annotation.i0;

import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.GroupTitleItem;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.a;

/**
 * Shows the group title as the row title in item_bean_1.
 */
public class GroupTitleItem2 extends a<GroupTitleItem> {
    @Override
    public void f(@i0 BaseViewHolder holder, @i0 GroupTitleItem bean) {
        TextView textViewTitle = (TextView) e(holder, R.id.text_view_title);
        textViewTitle.setText(bean.groupTitle);
    }

    @Override
    protected int i() {
        return R.layout.item_bean_1;
    }
}
