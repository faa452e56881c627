/*
 * Binds a patient's tag text into the item_label_layout view, with a fixed hint and the
 * color_18a2ff text colour.
 */
package com.renvitec.doctor.views.comm.manager;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.renvitec.base.util.StringUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.TagsItem;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

public class PatientLabelItem extends LayoutViewHolderManager<TagsItem> {
    @Override
    protected int getLayoutRes() {
        return R.layout.item_label_layout;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder vh, @NonNull TagsItem patientLabelModel) {
        TextView textView;

        textView = findViewInHolder(vh, R.id.textView);
        // Hint and colour are set on every bind; PatientRemarkItem uses the same layout with a
        // different hint and colour.
        textView.setHint("通过标签给患者分组");
        textView.setTextColor(ContextCompat.getColor(textView.getContext(),
                R.color.color_18a2ff));

        // Null tags become an empty string, which lets the hint show in place of the text.
        String tags = StringUtils.nullToEmpty(patientLabelModel.tags);
        textView.setText(tags);
    }

}
