/*
 * Binds a patient's remark into the item_label_layout view, with its own hint and the color_333333
 * text colour.
 */
package com.renvitec.doctor.views.comm.manager;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.renvitec.base.util.StringUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.g.home.RemarkItem;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

public class PatientRemarkItem extends LayoutViewHolderManager<RemarkItem> {
    @Override
    protected int getLayoutRes() {
        return R.layout.item_label_layout;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder vh, @NonNull RemarkItem patientRemarkModel) {
        TextView textView;

        textView = findViewInHolder(vh, R.id.textView);
        // Shares its layout with PatientLabelItem, so the hint and colour are reset on each bind.
        textView.setHint("填写备注信息");
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.color_333333));
        // A null remark maps to an empty string, so the hint appears instead.
        String remarkMsg = StringUtils.nullToEmpty(patientRemarkModel.remark);
        textView.setText(remarkMsg);
    }

}
