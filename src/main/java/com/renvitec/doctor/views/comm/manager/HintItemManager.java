/*
 * Binds a hint item by putting its hint text into the title view of the item_bean_2 layout.
 */
package com.renvitec.doctor.views.comm.manager;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.HintItem;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

public class HintItemManager extends LayoutViewHolderManager<HintItem> {
    @Override
    public void bindItem(@NonNull BaseViewHolder holder, @NonNull HintItem bean) {
        TextView textViewTitle = findViewInHolder(holder, R.id.text_view_title);
        textViewTitle.setText(bean.hint);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_bean_2;
    }
}
