/*
 * Chart marker that shows the touched point's value as a whole number and sits centred above that
 * point. Candle entries show their high value and all other entries show their y value.
 */
package com.renvitec.doctor.widget.bloodmgr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.renvitec.doctor.R;

import com.github.mikephil.charting.highlights.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * 折线图的数据点提示
 */
@SuppressLint("ViewConstructor")
public class BloodMarkerView extends MarkerView {
    private final TextView contentView;
    public BloodMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentView = findViewById(R.id.tvContent);

    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // A candle entry holds several prices, and only its high is shown. formatNumber is called
        // with zero decimals and thousands separators, so a value of 1234.6 is displayed as
        // "1,235".
        if(e instanceof CandleEntry){
            CandleEntry ce = (CandleEntry) e;
            contentView.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        }else{
            contentView.setText(Utils.formatNumber(e.getY(), 0, true));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width and up by the full height centres the marker over the
        // point. The marker's bottom edge then rests on the point itself.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
