/*
 * Binds interpretation reports into rows showing the covered period, a read or unread label with
 * matching background and text color, and an unread flag icon. convert works on whatever items the
 * base adapter holds. The constructor copies pItems only into its own items field, not into the
 * data passed to the superclass.
 */
package com.renvitec.doctor.mvvm.v.bloodmgr.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.model.bloodmgr.InterpretReport;
import com.renvitec.doctor.utils.time.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class ReportListAdapter extends BaseQuickAdapter<InterpretReport, BaseViewHolder> {

    protected Context context;
    protected List<InterpretReport> items = new ArrayList<>();

    public ReportListAdapter(Context context, List<InterpretReport> pItems) {
        super(R.layout.recycler_item_blood_report_item);
        this.context = context;
        if (pItems != null && pItems.size() > 0) {
            this.items.addAll(pItems);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, InterpretReport item) {
        // The start time is formatted on its own before "~", and formatRange receives both start
        // and end times for the text after it.
        helper.setText(R.id.tvTime, DateUtils2.formatMillis(item.startTime, "yyyy年M月d日") + "~" + DateUtils2.formatRange(item.startTime, item.endTime, true));
        // Only isInterprete equal to 1 counts as read; any other value shows the unread label, the
        // unread colors and the flag.
        boolean isRead = item.isInterprete == 1;
        helper.setText(R.id.tvState, isRead ? "已解读" : "未解读");
        helper.getView(R.id.tvState).setBackgroundResource(isRead ? R.drawable.bg_blood_report_state_read : R.drawable.bg_blood_report_state_unread);
        ((TextView) helper.getView(R.id.tvState)).setTextColor(context.getResources().getColor(isRead ? R.color.blood_state_read_color : R.color.blood_state_un_read_color));
        helper.setVisible(R.id.ivUnreadFlag,!isRead);
    }
}
