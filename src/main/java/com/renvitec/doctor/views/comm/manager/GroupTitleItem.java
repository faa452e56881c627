/*
 * Writes a GroupTypeItem's type name into the single title view of a section-header row.
 */
package com.renvitec.doctor.views.comm.manager;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.GroupTypeItem;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

public class GroupTitleItem extends LayoutViewHolderManager<GroupTypeItem> {

    @Override
    protected int getLayoutRes() {
        return R.layout.item_group_title;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder vh, @NonNull GroupTypeItem bean) {
        TextView groupType;
        groupType = findViewInHolder(vh, R.id.text_view_title);
        // No null guard is needed to clear the view, because TextView shows a null text as empty.
        groupType.setText(bean.groupTypeName);
    }
}
