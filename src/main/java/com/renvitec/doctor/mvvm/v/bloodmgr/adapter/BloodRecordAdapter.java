/*
 * Binds a flat list of blood-pressure records into a RecyclerView with two row kinds: date header
 * rows and measurement rows. Header rows show the record's date in Chinese form, with "今天" added
 * when it is the current day. Measurement rows fill three BloodRecordDataView cells (time, blood
 * pressure, heart rate), each given a color type derived from a status code. Measurement rows also
 * pick a rounded or square background from the record's position within its day (indexOfDay,
 * isFirstOfDay, isLastOfDay) and show a bottom shadow only on the day's last row, so those fields
 * must already be set on each record before binding.
 */
package com.renvitec.doctor.mvvm.v.bloodmgr.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.model.bloodmgr.BloodPressureRecord;
import com.renvitec.doctor.utils.time.DateUtils2;
import com.renvitec.doctor.widget.bloodmgr.BloodRecordDataView;

import java.util.List;

public class BloodRecordAdapter extends BaseMultiItemQuickAdapter<BloodPressureRecord, BaseViewHolder> {

    protected Context context;

    /**
     * Both row kinds are registered against their layouts here; convert binds only these two item
     * types.
     */
    public BloodRecordAdapter(Context context, @NonNull List<BloodPressureRecord> data) {
        super(data);
        this.context = context;
        // 1: 日期行，0: 记录行
        addItemType(BloodPressureRecord.ITEM_TYPE_TITLE, R.layout.recycler_item_blood_rec_date);
        addItemType(BloodPressureRecord.ITEM_TYEP_RECORD, R.layout.recycler_item_blood_record_info);
    }


    @Override
    protected void convert(BaseViewHolder helper, BloodPressureRecord gr) {
        switch (gr.getItemType()) {
            case BloodPressureRecord.ITEM_TYPE_TITLE: {
                //日期
                String date = gr.getDate();
                // The date string is read with the yyyy-M-d pattern both for the same-day check
                // and for reformatting into yyyy年M月d日, so a date stored in any other pattern fails
                // both steps.
                boolean isToday = DateUtils2.isSameDay(gr.getDate(), "yyyy-M-d");
                StringBuffer sb = new StringBuffer();
                sb.append(DateUtils2.reformat(date, "yyyy-M-d", "yyyy年M月d日"));
                if (isToday) {
                    sb.append(" ").append("今天");
                }
                helper.setText(R.id.tvDateInfo, sb.toString());
                break;
            }
            case BloodPressureRecord.ITEM_TYEP_RECORD:
                //单条记录
                bindRecordContent(helper, gr);

                break;
        }
    }

    /**
     * A null record returns before any view is touched.
     */
    private void bindRecordContent(BaseViewHolder helper, BloodPressureRecord gr) {
        if (gr == null) {
            return;
        }
        //时间
        BloodRecordDataView timeDataView = ((BloodRecordDataView) helper.getView(R.id.timeBloodRecordDataView));
        String recTime = DateUtils2.formatMillis(gr.getMeasureTime(), "HH:mm");
        // Source 1 is labelled as a manual entry; every other source value, including unknown
        // ones, is labelled as a device entry.
        String recType = gr.source == 1 ? "手动记录" : "设备记录";
        timeDataView.setValue(recTime, 0, recType);
        //血压
        BloodRecordDataView bpDataView = ((BloodRecordDataView) helper.getView(R.id.bloodRecordDataView));
        // Health status maps to a color type: 0 gives 0, 1 gives 2, and any other value gives 1,
        // so the initial 1 is always overwritten by one of the branches.
        int bpColorType = 1;
        if (gr.getHealthStatus() == 0) {
            bpColorType = 0;
        } else if (gr.getHealthStatus() == 1) {
            bpColorType = 2;
        } else {
            bpColorType = 1;
        }
        // The reading is shown as systolic over diastolic, e.g. 120 and 80 become "120/80".
        String bpValue = gr.getSystolicPressure() + "/" + gr.getDiastolicPressure();
        String bpLabel = gr.getBloodStateName();
        bpDataView.setValue(bpValue, bpColorType, bpLabel);
        //心率
        BloodRecordDataView hrDataView = ((BloodRecordDataView) helper.getView(R.id.heartbeatBloodRecordDataView));
        // Heart-rate status uses the same mapping as blood pressure: 0 gives 0, 1 gives 2,
        // anything else gives 1.
        int hrColorType = 1;
        if (gr.getHeartRateStatus() == 0) {
            hrColorType = 0;
        } else if (gr.getHeartRateStatus() == 1) {
            hrColorType = 2;
        } else  {
            hrColorType = 1;
        }
        hrDataView.setValue(gr.getHeartRate() + "", hrColorType, gr.getHeartRateName());

        LinearLayout llRoot = helper.getView(R.id.llContent);
        bindRowBackground(llRoot, gr);
        //最后一条右下角的阴影
        View shadowBottom = helper.getView(R.id.shadowBottom);
        // Visibility is set in both directions because rows are recycled; otherwise a reused view
        // could keep the shadow from an earlier last-of-day row.
        setShadowVisibility(shadowBottom, gr.isLastOfDay);
    }

    /**
     * Used for odd indexOfDay. Only two backgrounds are chosen here, bottom for the day's last row
     * and middle otherwise; isFirstOfDay is not consulted.
     */
    private void setDoubleRowBackground(LinearLayout itemRoot, BloodPressureRecord gr) {
        if (gr.isLastOfDay) {
            //偶数行，为中间行，最后一行
            itemRoot.setBackgroundResource(R.drawable.blood_record_double_row_bottom_bg);
        } else {
            itemRoot.setBackgroundResource(R.drawable.blood_record_double_row_middle_bg);
        }
    }

    private void setShadowVisibility(View lastShowView, boolean showShadow) {
        if (lastShowView == null) {
            return;
        }
        if (showShadow) {
            lastShowView.setVisibility(View.VISIBLE);
        } else {
            lastShowView.setVisibility(View.GONE);
        }
    }

    /**
     * Used for even indexOfDay. isFirstOfDay and isLastOfDay combine into four backgrounds, so a
     * day holding a single record gets all four corners rounded.
     */
    private void setSingleRowBackground(LinearLayout itemRoot, BloodPressureRecord gr) {
        Log.i("bindOddRowBg", "indexOfDay==" + gr.indexOfDay);
        //奇数行，可能是第一行，或最后一行，或除此之外的中间行
        if (gr.isFirstOfDay) {
            if (gr.isLastOfDay) {
                //四个角全圆了
                itemRoot.setBackgroundResource(R.drawable.blood_record_single_row_four_corner);
            } else {
                //两个上角圆
                itemRoot.setBackgroundResource(R.drawable.blood_record_single_row_top_bg);
            }
        } else if (gr.isLastOfDay) {
            //两个下角圆
            itemRoot.setBackgroundResource(R.drawable.blood_record_single_row_bottom_bg);
        } else {
            //直角
            itemRoot.setBackgroundResource(R.drawable.blood_record_single_row_middle_bg);
        }
    }

    /**
     * Rows alternate between the two drawable families by indexOfDay parity. For example, indices
     * 0 and 2 use the single-row drawables, while 1 and 3 use the double-row drawables.
     */
    private void bindRowBackground(LinearLayout itemRoot, BloodPressureRecord gr) {
        if (gr == null || itemRoot == null) {
            return;
        }
        if (gr.indexOfDay % 2 == 0) {
            setSingleRowBackground(itemRoot, gr);
        } else {
            setDoubleRowBackground(itemRoot, gr);
        }
    }


}
