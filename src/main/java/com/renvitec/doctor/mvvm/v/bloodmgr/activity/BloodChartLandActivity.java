/*
 * Shows a full-screen landscape line chart of a user's week of readings. The chart shows either
 * systolic and diastolic pressure or heart rate, chosen by the chart type in the intent. onCreate
 * locks the orientation, configures the chart, marker and back button, shows a loading dialog,
 * then asks VmBloodAllWeek to load records for the stored report and user ids. The observer set up
 * in registerObservers takes the HttpInfo result and shows the error view, the empty view, or the
 * composed records through showRecords. showRecords refills recordList, which the x-axis formatter
 * reads at draw time to turn each point index back into a label. Tapping a point centres the view
 * on it.
 */
package com.renvitec.doctor.mvvm.v.bloodmgr.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.app.AppActivity;
import com.renvitec.doctor.mvvm.model.bloodmgr.BloodDayEntity;
import com.renvitec.doctor.mvvm.model.bloodmgr.BloodPressureRecord;
import com.renvitec.doctor.mvvm.model.bloodmgr.ChartPoint;
import com.renvitec.doctor.mvvm.model.bloodmgr.PressurePage;
import com.renvitec.doctor.mvvm.vm.bloodmgr.VmBloodAllWeek;
import com.renvitec.doctor.utils.biz.BloodRecordComposer;
import com.renvitec.doctor.utils.biz.XAxisFormatter;
import com.renvitec.doctor.widget.HhEmptyView;
import com.renvitec.doctor.widget.bloodmgr.BloodMarkerView;
import com.renvitec.doctor.widget.bloodmgr.MultiLineXAxisRenderer;
import com.renvitec.net.base.HttpInfo;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlights.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * 图形映射
 *
 */
public class BloodChartLandActivity extends AppActivity implements OnChartValueSelectedListener {

    /**
     * Chart type codes carried in the "chartType" extra. showRecords only tests for the heart-rate
     * value, so any other number draws the blood-pressure chart.
     */
    public static final int CHART_TYPE_BLOOD_PRESSURE = 0;
    public static final int CHART_TYPE_HEART_RATE = 1;
    public static final int DEFAULT_CHART_TYPE = CHART_TYPE_BLOOD_PRESSURE;

    /**
     * Fixed top of the left y-axis, applied in initChart. Every chart shares the same 0 to 300
     * scale whatever the readings are.
     */
    public static final int Y_AXIS_MAX = 300;
    public static final int Y_AXIS_LIMIT_LOW = 270;
    public static final int Y_AXIS_MIN = 0;

    LineChart lineChart;
    RelativeLayout legendView;
    HhEmptyView emptyView;

    /**
     * 报告ID
     */
    private String reportId;

    /**
     * Id of the user whose records are requested together with reportId. It stays null if the
     * extras are missing.
     */
    private String viewUserId;

    /**
     * Starts as the blood-pressure chart. getIntentData overwrites it from the extras.
     */
    private int chartType = DEFAULT_CHART_TYPE;

    /**
     * 作图用的x点点信息
     */
    private final List<ChartPoint> recordList = new ArrayList<>();

    /**
     * 返回的数据
     */
    PressurePage reportData;
    ImageView ivBack;

    /**
     * Builds an explicit intent whose extra keys match the ones getIntentData reads back. The
     * return value is always true.
     */
    public static boolean start(Context context, String reportId, String viewUserId, int chartType) {
        Intent intent = new Intent();
        intent.putExtra("reportId", reportId);
        intent.putExtra("viewUserId", viewUserId);
        intent.putExtra("chartType", chartType);
        intent.setClass(context, BloodChartLandActivity.class);
        context.startActivity(intent);
        return true;
    }


    /**
     * Each record at position i becomes three entries with x = i (systolic, diastolic, heart rate)
     * and a ChartPoint(i, measureTime) in recordList, so an axis value maps straight back to its
     * record. For example, 3 records give x values 0, 1 and 2 on an axis running 0 to 7. Null or
     * empty input builds empty entry lists, and the chart is still configured with them.
     */
    private void showRecords(List<BloodPressureRecord> weekList) {
        // The formatter reads this list on every redraw. Leftover points from an earlier call
        // would label positions that no longer exist.
        recordList.clear();

        final List<Entry> groupList = new ArrayList<>();
        final List<Entry> highBpList = new ArrayList<>();
        final List<Entry> lowBpList = new ArrayList<>();

        // Null and empty input both give 0, so the loop never touches a null list.
        int listSize = weekList != null && weekList.size() > 0 ? weekList.size() : 0;

        for (int i = 0; i < listSize; i++) {
            float index = i;
            float sBp  = weekList.get(i).getSystolicPressure();
            highBpList.add(new Entry(index, sBp));
            float dBp  = weekList.get(i).getDiastolicPressure();
            lowBpList.add(new Entry(index, dBp));

            float h  = weekList.get(i).getHeartRate();
            groupList.add(new Entry(index, h));

            // The point index equals the entry's x value, which is what lets XAxisFormatter find
            // the measure time for a label.
            recordList.add(new ChartPoint(i, weekList.get(i).getMeasureTime()));
        }

        // 对X坐标轴定制化处理
        XAxis xAxis = lineChart.getXAxis();
        // The axis always spans at least 0 to 7, even when there are fewer records.
        setupXAxis(xAxis, recordList.size());

        if (chartType == CHART_TYPE_HEART_RATE) {
            // 心率
            LineDataSet s;
            // When the chart already holds data, only dataset 0 gets new values. The styling from
            // the first build is kept.
            if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
                s = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
                s.setValues(groupList);

                // Both calls are needed. The data recomputes its min and max, then the chart
                // recomputes its axes. Without them the new values would be drawn against the old
                // bounds.
                lineChart.getData().notifyDataChanged();
                lineChart.notifyDataSetChanged();

            } else {
                // create a dataset and give it a type
                s = new LineDataSet(groupList, "心率");
                s.setAxisDependency(YAxis.AxisDependency.LEFT);
                s.setColor(getResources().getColor(R.color.heartbeat_chat_line_color));
                s.setCircleHoleColor(Color.WHITE);
                s.setLineWidth(2f);
                s.setCircleRadius(4f);
                s.setFillAlpha(65);
                s.setFillColor(getResources().getColor(R.color.heartbeat_chat_line_color));
                s.setCircleColor(getResources().getColor(R.color.heartbeat_chat_line_color));
                s.setCircleHoleRadius(3f);
                s.setDrawCircleHole(true);
                s.setHighLightColor(Color.rgb(244, 117, 117));

                // create a data object with the data sets
                LineData data = new LineData(s);
                data.setValueTextColor(Color.parseColor("#666666"));
                data.setValueTextSize(8f);
                data.setDrawValues(false);

                // set data
                lineChart.setData(data);
            }
            // Redraw after either the update path or the create path.
            lineChart.invalidate();
            String leftText = "心率";
            boolean showLegend = listSize >= 0;
            // Heart rate has a single legend item. Passing null as the right text leaves the right
            // item as the layout defines it.
            setupLegend(legendView, leftText, null, showLegend, R.drawable.bg_heart_beat_chart_legend, 0);

        } else {
            // 血压
            LineDataSet highBpDataSet;
            LineDataSet lowBpDataSet;

            // The reuse path reads dataset 0 as systolic and dataset 1 as diastolic, the order in
            // which the else branch builds them into LineData.
            boolean hasDataSet = lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0;
            if (hasDataSet) {
                highBpDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
                lowBpDataSet  = (LineDataSet) lineChart.getData().getDataSetByIndex(1);
                highBpDataSet.setValues(highBpList);
                lowBpDataSet.setValues(lowBpList);

                lineChart.getData().notifyDataChanged();
                lineChart.notifyDataSetChanged();

            } else {
                // create a dataset and give it a type
                highBpDataSet = new LineDataSet(highBpList, "收缩压");
                {
                    // The braces only group the style settings. Both pressure sets are styled the
                    // same apart from colour.
                    highBpDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                    highBpDataSet.setColor(getResources().getColor(R.color.blood_chat_high_line));
                    highBpDataSet.setCircleHoleColor(Color.WHITE);
                    highBpDataSet.setLineWidth(2f);
                    highBpDataSet.setCircleRadius(4f);
                    highBpDataSet.setFillAlpha(65);
                    highBpDataSet.setFillColor(getResources().getColor(R.color.blood_chat_high_line));
                    highBpDataSet.setCircleColor(getResources().getColor(R.color.blood_chat_high_line));
                    highBpDataSet.setCircleHoleRadius(3f);
                    highBpDataSet.setDrawCircleHole(true);
                    highBpDataSet.setHighLightColor(Color.rgb(244, 117, 117));
                }

                lowBpDataSet  = new LineDataSet(lowBpList, "舒张压");
                {
                    lowBpDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                    lowBpDataSet.setColor(getResources().getColor(R.color.blood_chat_low_line));
                    lowBpDataSet.setCircleHoleColor(Color.WHITE);
                    lowBpDataSet.setLineWidth(2f);
                    lowBpDataSet.setCircleRadius(4f);
                    lowBpDataSet.setFillAlpha(65);
                    lowBpDataSet.setFillColor(getResources().getColor(R.color.blood_chat_low_line));
                    lowBpDataSet.setCircleColor(getResources().getColor(R.color.blood_chat_low_line));
                    lowBpDataSet.setCircleHoleRadius(3f);
                    lowBpDataSet.setDrawCircleHole(true);
                    lowBpDataSet.setHighLightColor(Color.rgb(244, 117, 117));
                }

                // create a data object with the data sets
                LineData data = new LineData(highBpDataSet, lowBpDataSet);
                // Same value-text settings as the heart-rate chart, with values hidden in favour
                // of the marker.
                data.setValueTextColor(Color.parseColor("#666666"));
                data.setValueTextSize(8f);
                data.setDrawValues(false);

                // set data
                lineChart.setData(data);
            }

            lineChart.invalidate();
            String hightText = "收缩压";
            String lowText = "舒张压";
            boolean showLegend = listSize >= 0;
            // Both legend items are filled in here, each with its own background drawable to match
            // its line colour.
            setupLegend(legendView, hightText, lowText, showLegend, R.drawable.bg_blood_chart_legend_high, R.drawable.bg_blood_chart_legend_low);
        }
    }

    /**
     * 初始化返回按钮
     */
    private void initBackButton() {
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The analytics agent records the click before the activity closes.
                VdsAgent.onClick(this, view);
                finish();
            }
        });
    }

    /**
     * 初始化表格
     */
    private void initChart() {
        // Configuration that is set once and kept across later data updates. This activity
        // receives the point-selection callbacks.
        lineChart = findViewById(R.id.lineChart);
        lineChart.setOnChartValueSelectedListener(this);

        lineChart.getDescription().setEnabled(false);

        // enable touch gestures
        lineChart.setTouchEnabled(true);

        lineChart.setDragDecelerationFrictionCoef(0.9f);

        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setDrawGridBackground(false);
        lineChart.setHighlightPerDragEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        lineChart.setPinchZoom(true);
        // Limits zooming so that between 1 and 5 x units are visible at a time.
        lineChart.setVisibleXRange(1f, 5f);

        // set an alternative background color
        lineChart.setBackgroundColor(Color.TRANSPARENT);

        lineChart.animateX(500);

        // Swaps the default x-axis renderer for a custom one. It is built from the chart's
        // viewport and the left-axis transformer, so labels map x values to pixels the same way as
        // the plotted data.
        lineChart.setXAxisRenderer(new MultiLineXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT)));

        // The built-in legend has no form and fully transparent text, so it never shows. The
        // separate legendView layout, filled by setupLegend, shows the legend instead.
        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setTextSize(10f);
        l.setTextColor(Color.parseColor("#00000000"));
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setYOffset(10);
        // The lookup runs against the recordList field on each draw, so later refills change the
        // labels without setting a new formatter. Axis values with no matching point get an empty
        // label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String defaultValue = "";
                return XAxisFormatter.formatXValueOrDefault(value, recordList, defaultValue);
            }
        });

        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();
        // Only the left axis is shown, and every dataset above depends on it.
        rightAxis.setEnabled(false);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(Color.parseColor("#999999"));
        // The y range is fixed rather than fitted to the data, so low readings sit near the bottom
        // of the scale.
        leftAxis.setAxisMaximum(Y_AXIS_MAX);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawLabels(true);
    }


    /**
     * 初始化点击标记
     */
    private void initMarkerView() {
        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MarkerView mv = new BloodMarkerView(this, R.layout.blood_chart_marker_view);
        // Giving the marker the chart lets it keep itself inside the chart's bounds when drawn.
        mv.setChartView(lineChart); // For bounds control

        lineChart.setMarker(mv); // Set the marker to the chart
    }

    /**
     * 定制化x轴
     */
    private void setupXAxis(XAxis xAxis, int x点数) {
        // Sets the axis maximum, not a label count. With 3 points the maximum is 7; with 10 points
        // it is 10, so short weeks still span a 7-unit axis.
        xAxis.setAxisMinimum(0);
        int labelCount = x点数 > 7 ? x点数 : 7;
        xAxis.setAxisMaximum(labelCount);
    }

    /**
     * 设置血压图Legend
     *
     * @param legendRoot 父布局
     * @param textLeft   左边Legend文字
     * @param textRight  右边Legend文字
     * @param show       是否显示
     */
    private void setupLegend(View legendRoot, String textLeft, String textRight, boolean show, int leftBgResId, int rightBgResId) {
        // Visibility only decides whether the legend shows. The texts and icons below are updated
        // either way.
        if (!show) {
            legendRoot.setVisibility(View.GONE);

        } else {
            legendRoot.setVisibility(View.VISIBLE);
        }

        View iconLeft = legendRoot.findViewById(R.id.iconLegendLeft);
        TextView tvLeft = legendRoot.findViewById(R.id.tvLegendLeft);
        // A null text leaves the left item unchanged. A resource id of 0 keeps the icon's current
        // background.
        if (textLeft != null) {
            tvLeft.setText(textLeft);
            if (leftBgResId != 0) {
                iconLeft.setBackgroundResource(leftBgResId);
            }
        }

        LinearLayout llRight = legendRoot.findViewById(R.id.llLegendRight);
        View iconRight = legendRoot.findViewById(R.id.iconLegendRight);
        TextView tvRight = legendRoot.findViewById(R.id.tvLegendRight);
        // The right item is made visible only when text is given and is never hidden here, so
        // otherwise its visibility comes from the layout.
        if (textRight != null) {
            llRight.setVisibility(View.VISIBLE);
            tvRight.setText(textRight);
            if (rightBgResId != 0) {
                iconRight.setBackgroundResource(rightBgResId);
            }
        }
    }

    /**
     * Reuses the same empty view as showEmptyState, with a different tip. The chart itself is not
     * hidden.
     */
    private void showNetworkError() {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setIcon(R.mipmap.ic_no_blood_record);
        emptyView.setTips("网络不给力");
    }

    private void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setIcon(R.mipmap.ic_no_blood_record);
        emptyView.setTips("暂无记录");
    }

    @Override
    protected void getIntentData(Bundle extras) {
        // With no extras, the defaults stay: a blood-pressure chart and null ids.
        if (extras == null) {
            return;
        }
        // These keys match the ones written by start().
        chartType = extras.getInt("chartType", DEFAULT_CHART_TYPE);
        viewUserId = extras.getString("viewUserId");
        reportId = extras.getString("reportId");
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // The view model is scoped to this activity and stored in the base-class field. Each use
        // casts it back to VmBloodAllWeek.
        mAndoridViewModel = new ViewModelProvider(this).get(VmBloodAllWeek.class);
    }

    @Override
    protected String getUmengActivityName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置横屏方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        setContentView(R.layout.activity_blood_chart_landscape);
        legendView = findViewById(R.id.bloodLegendView);
        emptyView = findViewById(R.id.emptyView);

        initChart();
        initMarkerView();
        initBackButton();

        // The dialog is dismissed first thing in the records observer, on success and on failure
        // alike.
        loadingDialog(true);
        // 请求7日数据
        ((VmBloodAllWeek) mAndoridViewModel).loadAllWeekRecords(reportId, viewUserId);
    }

    @Override
    protected void registerObservers() {
        super.registerObservers();
        // 初始化心率、血压请求结果监听
        ((VmBloodAllWeek) mAndoridViewModel).getRecords()
                .observe(this, new Observer<HttpInfo>() {
                    @Override
                    public void onChanged(@Nullable HttpInfo httpInfo) {
                        // Dismissing before any branch means an error result never leaves the
                        // dialog on screen.
                        loadingDialog(false);

                        // A null result and an unsuccessful result are both shown as a network
                        // error.
                        if (httpInfo == null || !httpInfo.isSuccess()) {
                            showNetworkError();
                            return;
                        }

                        reportData = (PressurePage) httpInfo.getData();
                        // When the page data is null, nothing is drawn and no empty state is
                        // shown.
                        if (reportData != null) {
                            List<BloodDayEntity> list = reportData.getDayList();
                            if (list == null || list.size() == 0) {
                                showEmptyState();

                            } else {
                                // composeGroups turns the day list into a flat list of records for
                                // showRecords. This branch only runs when at least one day is
                                // present.
                                showRecords(BloodRecordComposer.composeGroups(list, false, true));
                            }
                        }
                    }
                });
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Centres the viewport on the tapped entry over 500 ms. It uses the axis dependency of
        // that entry's dataset, which is the left axis for every set built here.
        Log.i("Entry selected", e.toString());
        this.lineChart.centerViewToAnimated(e.getX(), e.getY(),
                          lineChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(),
                          500L);
    }

    /**
     * Clearing the selection leaves the viewport where it is.
     */
    @Override
    public void onNothingSelected() {

    }
}
