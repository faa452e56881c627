/*
 * Shows each quick reply's content as a single line of text in an item_simple_list row, with no
 * icon or other per-item state.
 */
package com.renvitec.doctor.mvvm.v.bloodmgr.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.QuickReply;

import java.util.List;

public class QuickReplyAdapter extends BaseQuickAdapter<QuickReply, BaseViewHolder> {

    public QuickReplyAdapter(@NonNull List<QuickReply> data) {
        super(R.layout.item_simple_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickReply item) {

        helper.setText(R.id.text1, item.content);
    }
}
