/*
 * Compound view that shows one reading as a title, a value, an optional unit and a state label,
 * with the value and state coloured by a state code. Every constructor ends in initViews, which
 * inflates the inner layout and reads the XML attributes once. Those attributes fix the title,
 * unit, unit visibility, value text size and the three state colours. The value then starts as
 * "0/0", and callers change it later through setValue, which recolours the value and state text
 * together.
 */
package com.renvitec.doctor.widget.bloodmgr;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.renvitec.doctor.R;

/**
 * 高血压单项记录View
 */
public class BloodRecordDataView extends LinearLayout {

    /**
     * These codes must match the integers that XML passes through brdv_dataState, because
     * initViews hands that integer straight to setValue.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_ABNORMAL = 1;
    public static final int STATE_WARNING = 2;
    TextView nameView;
    TextView valueView;
    TextView unitView;
    TextView stateView;

    String nameText;
    String unitText;
    String stateText;

    int normalColor;
    int abnormalColor;
    int warningColor;

    //是否显示单位
    boolean unitVisible = true;

    //当前状态，正常还是异常
    int stateCode = STATE_NORMAL;

    //数据文本大小
    float textSize = 24f;

    public BloodRecordDataView(Context context) {
        this(context, null);
    }

    public BloodRecordDataView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloodRecordDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BloodRecordDataView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // The layout is inflated without a parent and then added with MATCH_PARENT, so it fills
        // this LinearLayout whatever the inner root's own layout params say.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_blood_record_blood_view, null);
        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        nameView = view.findViewById(R.id.tvName);
        stateView = view.findViewById(R.id.tvState);
        valueView = view.findViewById(R.id.tvValue);
        unitView = view.findViewById(R.id.tvUnit);

        // Attribute reads are resolved against the BloodRecordDataView styleable, so an attribute
        // missing from XML falls back to the default given in each call.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BloodRecordDataView);
        //数据大小，默认24
        textSize = array.getDimensionPixelSize(R.styleable.BloodRecordDataView_brdv_dataSize, 24);
        //是否显示单位，默认为false，不显示
        unitVisible = array.getBoolean(R.styleable.BloodRecordDataView_brdv_showUnit, false);
        //初始值，正常还是异常，默认为正常
        stateCode = array.getInt(R.styleable.BloodRecordDataView_brdv_dataState, STATE_NORMAL);
        normalColor = array.getColor(R.styleable.BloodRecordDataView_brdv_stateNormalColor, Color.parseColor("#333333"));
        abnormalColor = array.getColor(R.styleable.BloodRecordDataView_brdv_dataStateAbnormalColor, Color.parseColor("#ff0000"));
        warningColor = array.getColor(R.styleable.BloodRecordDataView_brdv_dataStateWarningColor, Color.parseColor("#FFC600"));
        nameText = array.getString(R.styleable.BloodRecordDataView_brdv_titleText);
        unitText = array.getString(R.styleable.BloodRecordDataView_brdv_unitText);
        stateText = array.getString(R.styleable.BloodRecordDataView_brdv_stateText);

        nameView.setText(nameText);
        unitView.setText(unitText);
        stateView.setText(stateText);
        // COMPLEX_UNIT_PX matches the pixel value read above. Without it, setTextSize would treat
        // the number as sp and scale it a second time.
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (unitVisible) {
            unitView.setVisibility(View.VISIBLE);
        } else {
            unitView.setVisibility(View.GONE);
        }
        // This applies the colour for the XML state code. It also sets a placeholder value until
        // real data arrives.
        setValue("0/0", stateCode, stateText);
    }

    /**
     * 设置数据
     *
     * @param value     数据文本
     * @param stateCode 数据状态码：0正常，1异常，2警告
     * @param stateText 数据状态
     */
    public void setValue(String value, int stateCode, String stateText) {
        valueView.setText(value);
        stateView.setText(stateText);

        // A code other than 0, 1 or 2 still updates the texts but leaves both colours as they
        // were.
        switch (stateCode) {
            case STATE_NORMAL:
                valueView.setTextColor(normalColor);
                stateView.setTextColor(normalColor);
                break;
            case STATE_ABNORMAL:
                valueView.setTextColor(abnormalColor);
                stateView.setTextColor(abnormalColor);
                break;
            case STATE_WARNING:
                valueView.setTextColor(warningColor);
                stateView.setTextColor(warningColor);
                break;
        }
    }

}
