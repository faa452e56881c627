/*
 * Binds a group heading item by putting its groupTitle into the item_bean_1 layout's title view.
 */
package com.renvitec.doctor.views.comm.manager;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.GroupTitleItem;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

public class GroupTitleItem2 extends LayoutViewHolderManager<GroupTitleItem> {
    @Override
    public void bindItem(@NonNull BaseViewHolder holder, @NonNull GroupTitleItem bean) {
        TextView textViewTitle = findViewInHolder(holder, R.id.text_view_title);
        textViewTitle.setText(bean.groupTitle);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_bean_1;
    }
}
