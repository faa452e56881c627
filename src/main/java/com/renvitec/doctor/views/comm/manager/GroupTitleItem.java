package com.renvitec.doctor.views.comm.manager;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.GroupTypeItem;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.a;

public class GroupTitleItem extends a<GroupTypeItem> {

    @Override
    protected int i() {
        return R.layout.item_group_title;
    }

    @Override
    public void f(@NonNull BaseViewHolder vh, @NonNull GroupTypeItem bean) {
        TextView groupType;
        groupType = e(vh, R.id.text_view_title);
        // The group name is set as given, with no null handling.
        groupType.setText(bean.groupTypeName);
    }
}
