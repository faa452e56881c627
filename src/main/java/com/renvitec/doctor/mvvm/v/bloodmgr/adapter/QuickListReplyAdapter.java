/*
 * Lists quick-reply texts in item_quick_content rows, placing an edit icon at the right end of the
 * text for every reply whose useType is not 2.
 */
package com.renvitec.doctor.mvvm.v.bloodmgr.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.QuickReply;

import java.util.List;

public class QuickListReplyAdapter extends BaseQuickAdapter<QuickReply, BaseViewHolder> {

    public QuickListReplyAdapter(@NonNull List<QuickReply> data) {
        super(R.layout.item_quick_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickReply item) {

        // The else branch clears the drawables explicitly, because a recycled row may still carry
        // the edit icon from an earlier item.
        if (2 != item.useType) {
            ((TextView) helper.getView(R.id.text1)).setCompoundDrawablesWithIntrinsicBounds(null, null, helper.itemView.getContext().getResources().getDrawable(R.mipmap.ic_edit), null);
        } else {
            ((TextView) helper.getView(R.id.text1)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        helper.setText(R.id.text1, item.content);
    }
}
