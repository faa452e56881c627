/*
 * Binds a tag-group row in item_tag_group, with the group name, member count and a visible arrow,
 * and no icon.
 */
package com.renvitec.doctor.views.comm.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvitec.base.util.StringUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.GroupBriefInfo;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

public class TagGroupItem extends LayoutViewHolderManager<GroupBriefInfo> {
    @Override
    protected int getLayoutRes() {
        return R.layout.item_tag_group;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder vh, @NonNull GroupBriefInfo bean) {
        TextView groupName, groupMember;
        ImageView arrow;

        groupName = findViewInHolder(vh, R.id.text_view_name);
        groupMember = findViewInHolder(vh, R.id.text_view_count);
        arrow = findViewInHolder(vh, R.id.image_view_arrow);

        // Made visible explicitly on every bind rather than relying on the layout's default.
        arrow.setVisibility(View.VISIBLE);
        // Both the name and the count pass through nullToEmpty before display.
        groupName.setText(StringUtils.nullToEmpty(bean.groupName));

        groupMember.setText(StringUtils.nullToEmpty(bean.groupMemberCount));

    }
}
