/*
 * Binds a group row in the fragment_social_item layout. It hides the arrow, loads the group icon
 * as a circle with ic_head_default as the default image, and fills in the name and member count.
 * PatientItem binds the same layout with the arrow shown.
 */
package com.renvitec.doctor.views.comm.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.GroupIconInfo;
import com.renvitec.tools.image.ImageLoader;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

public class GroupItem extends LayoutViewHolderManager<GroupIconInfo> {

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_social_item;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder vh, @NonNull GroupIconInfo bean) {
        View arrow;
        ImageView groupIcon;
        TextView groupName, groupMember;
        arrow = findViewInHolder(vh, R.id.image_view_arrow);
        groupIcon = findViewInHolder(vh, R.id.image_view_icon);
        groupName = findViewInHolder(vh, R.id.text_view_name);
        groupMember = findViewInHolder(vh, R.id.text_view_count);

        // The arrow is set to GONE on every bind rather than left to the layout's default.
        arrow.setVisibility(View.GONE);
        ImageLoader.loadCircle(groupIcon, bean.groupIcon, R.mipmap.ic_head_default, groupIcon);
        groupName.setText(bean.groupName);
        // The count is passed to setText as it is, with no null guard here.
        groupMember.setText(bean.groupMemberCount);
    }
}
