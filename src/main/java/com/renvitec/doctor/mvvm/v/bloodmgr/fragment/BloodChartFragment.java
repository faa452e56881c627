/*
 * Shows one patient's blood-pressure report one week at a time: two MPAndroidChart line charts
 * (systolic/diastolic pressure and heart rate) plus the doctor's written interpretation. A week
 * request goes through VmBloodChartQuery, and the LiveData observers registered here redraw the
 * charts, the date range and the previous/next controls from the response. The server-supplied
 * week number replaces the local weekIndex. The blood and heart point lists are created once and
 * captured by the axis formatters, so each redraw refills them in place. Switching weeks also
 * notifies sibling fragments hosted by BloodMgrActivity, and saving an interpretation triggers a
 * re-fetch of the report.
 */
package com.renvitec.doctor.mvvm.v.bloodmgr.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlights.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.growingio.android.sdk.utils.LogUtil;
import com.renvitec.base.dao.UserSession;
import com.renvitec.doctor.R;
import com.renvitec.doctor.util.common.DocLog;
import com.renvitec.doctor.callback.ReportDataSource;
import com.renvitec.doctor.mvvm.app.AppFragment;
import com.renvitec.doctor.mvvm.model.bloodmgr.BloodDayEntity;
import com.renvitec.doctor.mvvm.model.bloodmgr.BloodPressureRecord;
import com.renvitec.doctor.mvvm.model.bloodmgr.BloodPressureReport;
import com.renvitec.doctor.mvvm.model.bloodmgr.BloodPressureReportResponse;
import com.renvitec.doctor.mvvm.model.bloodmgr.ChartPoint;
import com.renvitec.doctor.mvvm.model.bloodmgr.FlagContainer;
import com.renvitec.doctor.mvvm.model.bloodmgr.PressurePageResponse;
import com.renvitec.doctor.mvvm.v.bloodmgr.activity.BloodChartLandActivity;
import com.renvitec.doctor.mvvm.v.bloodmgr.activity.BloodMgrActivity;
import com.renvitec.doctor.mvvm.vm.bloodmgr.VmBloodChartQuery;
import com.renvitec.doctor.utils.biz.BloodRecordComposer;
import com.renvitec.doctor.utils.biz.XAxisFormatter;
import com.renvitec.doctor.utils.time.DateUtils2;
import com.renvitec.doctor.widget.bloodmgr.MultiLineXAxisRenderer;
import com.renvitec.frame.toast.ToastHelper;
import com.renvitec.net.base.HttpInfo;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the value-selection listener for both charts, as a ReportDataSource that the host
 * activity can broadcast week changes to, and as the click handler for the week, save, cancel and
 * re-edit controls.
 */
public class BloodChartFragment extends AppFragment implements OnChartValueSelectedListener, ReportDataSource, View.OnClickListener {
    /**
     * Chart kind passed to the landscape activity when the blood chart is tapped; the heart chart
     * passes BloodChartLandActivity.CHART_TYPE_HEART_RATE instead.
     */
    public static final int CHART_TYPE_BLOOD = 0;
    /**
     * Fixed top of the left Y axis for the pressure chart; the heart chart uses HEART_AXIS_MAX,
     * and both axes start at 0.
     */
    public static final int BLOOD_AXIS_MAX = 300;
    public static final int HEART_AXIS_MAX = 270;
    public static final int ZERO_VALUE = 0;
    /**
     * Inclusive bounds on the trimmed interpretation length checked in onClick before saving, so
     * 20 to 600 characters are accepted.
     */
    public static final int MIN_REMARK_LENGTH = 20;
    public static final int MAX_REMARK_LENGTH = 600;
    /**
     * -1 until a response carries a week number; the first loadWeek sends this value, and the
     * observer then overwrites it with the server's weekNum when that is not -1.
     */
    private int weekIndex = -1;
    String userId;
    String reportId;
    BloodPressureReport reportDto;
    private long startTime;
    private long endTime;
    LineChart bloodChart;
    LineChart heartChart;
    RelativeLayout bloodLegendView;
    RelativeLayout heartLegendView;
    /**
     * The formatters installed in setupBloodChart/setupHeartChart hold these exact list instances,
     * so they are cleared and refilled rather than reassigned, and the X labels stay in step with
     * the plotted entries.
     */
    private final List<ChartPoint> bloodDataPoints = new ArrayList<>();
    private final List<ChartPoint> heartDataPoints = new ArrayList<>();
    RelativeLayout rlRootLastWeek;
    RelativeLayout rlRootNextWeek;
    RelativeLayout rlDoctorRead;
    CardView cardReadResult;
    TextView tvFrom;
    TextView tvTo;
    TextView tvReadTime;
    TextView btnReEdit;
    TextView tvReadContent;
    EditText editTextRead;
    /**
     * Last successful week response; the previous/next handlers refuse to switch while it or its
     * page DTO is null.
     */
    PressurePageResponse coreData;
    NestedScrollView nestedScrollView;


    /**
     * The record id is stored under the "reportId" key, which readArguments reads back into
     * reportId.
     */
    public static BloodChartFragment newInstance(String userId, String recordId) {
        BloodChartFragment fragment = new BloodChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("reportId", recordId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // Scoped to this fragment; the rest of the class casts viewModel to VmBloodChartQuery to
        // reach its requests and LiveData.
        viewModel = new ViewModelProvider(this).get(VmBloodChartQuery.class);
    }


    @Override
    public void onWeekNotify(String notifyTargetName, int currentWeekIndex) {
        // Week changes are broadcast to every ReportDataSource in the host activity with a target
        // class name, so only a notification naming this class reloads the chart.
        if (this.getClass().getName().equals(notifyTargetName)) {
            Log.i("BloodChartFragment", "消息确实是发送给我的, notifayTargetName" + notifyTargetName);
            selectWeek(currentWeekIndex);
        }

    }

    @Override
    protected String getUmengPageName() {
        return null;
    }

    /**
     * A null bundle leaves userId and reportId unset, and both are then sent as null in the
     * requests made from onActivityCreated.
     */
    private void readArguments(Bundle bundle) {
        if (null == bundle) {
            return;
        }
        userId = bundle.getString("userId");
        reportId = bundle.getString("reportId");
    }

    /**
     * Opens the full-screen landscape view for the same report and user, showing the chart chosen
     * by chartKind.
     */
    private void openChartLand(int chartKind) {
        BloodChartLandActivity.start(getContext(), reportId, userId, chartKind);
    }

    private void notifyWeekChanged(Activity activity, int weekIndex, String weekFragmentName) {
        if (activity instanceof BloodMgrActivity) {
            List<ReportDataSource> reportDataSources = ((BloodMgrActivity) activity).getRecordFragments();
            // Returns quietly when the host is not BloodMgrActivity or has no registered
            // fragments; otherwise each one receives the index and target name and decides for
            // itself through onWeekNotify.
            if (reportDataSources == null || reportDataSources.size() == 0) {
                return;
            }
            for (ReportDataSource reportDataSource : reportDataSources) {
                reportDataSource.onWeekNotify(weekFragmentName, weekIndex);
            }
        }
    }


    /**
     * Shows the loading dialog here; the week observer in registerObservers hides it when the
     * response, successful or not, arrives.
     */
    private void loadWeek(int weekIndex) {
        loadingDialog(true);
        ((VmBloodChartQuery) viewModel).getRecordByWeekIndex(reportId, weekIndex, userId);
    }


    /**
     * Sets weekIndex before loading so that bindWeekInfo, which runs on the response, judges the
     * previous/next controls against the requested week.
     */
    private void selectWeek(int weekIndex) {
        this.weekIndex = weekIndex;
        loadWeek(weekIndex);
    }


    /**
     * Moves one week relative to the current index with no bounds check here; the range is
     * enforced only by bindWeekInfo hiding the controls at the ends.
     */
    private void switchWeek(boolean isPreviousWeek) {
        if (isPreviousWeek) {
            weekIndex--;
        } else {
            weekIndex++;
        }
        loadWeek(weekIndex);
    }


    /**
     * The whole legend row is shown or hidden by hasLeftLabel; a null label leaves that side's
     * text and icon as they were, and a drawable id of 0 keeps the icon's existing background.
     */
    private void bindLegend(View legendView, String leftLabel, String rightLabel, boolean hasLeftLabel, int leftDrawable, int rightDrawable) {
        if (!hasLeftLabel) {
            legendView.setVisibility(View.GONE);
        } else {
            legendView.setVisibility(View.VISIBLE);
        }
        View leftIcon = legendView.findViewById(R.id.iconLegendLeft);
        TextView leftText = legendView.findViewById(R.id.tvLegendLeft);
        if (leftLabel != null) {
            leftText.setText(leftLabel);
            if (leftDrawable != 0) {
                leftIcon.setBackgroundResource(leftDrawable);
            }
        }
        LinearLayout rightLayout = legendView.findViewById(R.id.llLegendRight);
        View rightIcon = legendView.findViewById(R.id.iconLegendRight);
        TextView rightText = legendView.findViewById(R.id.tvLegendRight);
        // The right-hand part is only made visible here, never hidden, so passing a null
        // rightLabel as the heart chart does leaves it in its layout state.
        if (rightLabel != null) {
            rightLayout.setVisibility(View.VISIBLE);
            rightText.setText(rightLabel);
            if (rightDrawable != 0) {
                rightIcon.setBackgroundResource(rightDrawable);
            }
        }
    }


    private void hideEmptyState() {

    }

    private void showNetworkError() {
        ToastHelper.INSTANCE.showDefault("网络不给力");
    }


    /**
     * Decides which panel shows: an interpreted report shows the result card, with re-edit only
     * for the owning doctor; an uninterpreted report shows the editing panel only to that doctor,
     * and otherwise both panels are hidden.
     */
    private void updateReadState(boolean isRead, boolean havePermission) {
        DocLog.logInfo("isAnalyzed==>" + isRead + ";是否需要我来解读 isCurrenDoctor==" + havePermission);
        if (isRead) {
            cardReadResult.setVisibility(View.VISIBLE);
            rlDoctorRead.setVisibility(View.GONE);
            btnReEdit.setVisibility(havePermission ? View.VISIBLE : View.GONE);
        } else {
            rlDoctorRead.setVisibility(havePermission ? View.VISIBLE : View.GONE);
            cardReadResult.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one systolic and one diastolic entry per record, using the record's list position as
     * X, and records the measure time at the same X so the axis formatter can label it.
     */
    private void renderBloodChart(List<BloodPressureRecord> records) {
        bloodDataPoints.clear();
        ArrayList<Entry> systolicEntries = new ArrayList<>();
        ArrayList<Entry> diastolicEntries = new ArrayList<>();
        // A null or empty list gives zero points, which leaves the charts empty and the axis at
        // its 0..7 minimum.
        int recordSize = records != null && records.size() > 0 ? records.size() : 0;
        for (int i = 0; i < recordSize; i++) {
            systolicEntries.add(new Entry(i, records.get(i).getSystolicPressure()));
            diastolicEntries.add(new Entry(i, records.get(i).getDiastolicPressure()));
            bloodDataPoints.add(new ChartPoint(i, records.get(i).getMeasureTime()));
        }
        XAxis xAxis = bloodChart.getXAxis();
        int pointCount = bloodDataPoints.size();
        configXAxis(xAxis, pointCount);
        // When the chart already holds both series from an earlier week, only their values are
        // swapped and the chart is told to recompute; otherwise the two styled series are created
        // once in the fixed order systolic (index 0) then diastolic (index 1).
        if (bloodChart.getData() != null &&
                bloodChart.getData().getDataSetCount() >= 2) {
            LineDataSet systolicDataSet = (LineDataSet) bloodChart.getData().getDataSetByIndex(0);
            LineDataSet diastolicDataSet = (LineDataSet) bloodChart.getData().getDataSetByIndex(1);
            systolicDataSet.setValues(systolicEntries);
            diastolicDataSet.setValues(diastolicEntries);
            bloodChart.getData().notifyDataChanged();
            bloodChart.notifyDataSetChanged();
        } else {
            LineDataSet systolicDataSet = new LineDataSet(systolicEntries, "收缩压");
            systolicDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            systolicDataSet.setColor(getResources().getColor(R.color.blood_chat_high_line));
            systolicDataSet.setCircleHoleColor(Color.WHITE);
            systolicDataSet.setLineWidth(2f);
            systolicDataSet.setCircleRadius(4f);
            systolicDataSet.setFillAlpha(65);
            systolicDataSet.setFillColor(getResources().getColor(R.color.blood_chat_high_line));
            systolicDataSet.setCircleColor(getResources().getColor(R.color.blood_chat_high_line));
            systolicDataSet.setCircleHoleRadius(3f);
            systolicDataSet.setDrawCircleHole(true);
            systolicDataSet.setHighLightColor(Color.rgb(244, 117, 117));

            LineDataSet diastolicDataSet = new LineDataSet(diastolicEntries, "舒张压");
            diastolicDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            diastolicDataSet.setColor(getResources().getColor(R.color.blood_chat_low_line));
            diastolicDataSet.setCircleHoleColor(Color.WHITE);
            diastolicDataSet.setLineWidth(2f);
            diastolicDataSet.setCircleRadius(4f);
            diastolicDataSet.setFillAlpha(65);
            diastolicDataSet.setFillColor(getResources().getColor(R.color.blood_chat_low_line));
            diastolicDataSet.setCircleColor(getResources().getColor(R.color.blood_chat_low_line));
            diastolicDataSet.setCircleHoleRadius(3f);
            diastolicDataSet.setDrawCircleHole(true);
            diastolicDataSet.setHighLightColor(Color.rgb(244, 117, 117));
            LineData dataSets = new LineData(systolicDataSet, diastolicDataSet);
            dataSets.setValueTextColor(Color.parseColor("#666666"));
            dataSets.setValueTextSize(8f);
            // Point values are not drawn on the lines; readings appear only through the axes and
            // selection.
            dataSets.setDrawValues(false);
            bloodChart.setData(dataSets);
        }
        bloodChart.invalidate();
        // recordSize is never negative, so this is always true and the legend row is shown even
        // for an empty week.
        boolean legendVisible = recordSize >= 0;
        bindLegend(bloodLegendView, "收缩压", "舒张压", legendVisible, R.drawable.bg_blood_chart_legend_high,
                R.drawable.bg_blood_chart_legend_low);
    }

    /**
     * Keeps at least seven slots on the X axis so a short week is not stretched: 3 points give an
     * axis of 0..7, while 12 points give 0..12.
     */
    private void configXAxis(XAxis axis, int pointCount) {
        axis.setAxisMinimum(0f);
        axis.setAxisMaximum(pointCount <= 7 ? 7 : pointCount);
    }

    /**
     * Scrolls back to the top after both charts are redrawn so a new week is seen from its start.
     */
    private void renderRecords(List<BloodPressureRecord> records) {
        renderBloodChart(records);
        renderHeartChart(records);
        nestedScrollView.scrollTo(ZERO_VALUE, ZERO_VALUE);
    }

    /**
     * Same scheme as renderBloodChart with a single heart-rate series: X is the record's position,
     * and heartDataPoints maps that position to the measure time for the labels.
     */
    private void renderHeartChart(List<BloodPressureRecord> records) {
        heartDataPoints.clear();
        ArrayList<Entry> heartEntries = new ArrayList<>();
        int recordSize = records != null && records.size() > 0 ? records.size() : ZERO_VALUE;
        for (int i = 0; i < recordSize; i++) {
            heartEntries.add(new Entry(i, records.get(i).getHeartRate()));
            heartDataPoints.add(new ChartPoint(i, records.get(i).getMeasureTime()));
        }
        XAxis xAxis = heartChart.getXAxis();
        int pointCount = heartDataPoints.size();
        configXAxis(xAxis, pointCount);
        // One existing series is enough to reuse; the series is only created and styled on the
        // first render.
        if (heartChart.getData() != null && heartChart.getData().getDataSetCount() > 0) {
            LineDataSet dataSet = (LineDataSet) heartChart.getData().getDataSetByIndex(0);
            dataSet.setValues(heartEntries);
            heartChart.getData().notifyDataChanged();
            heartChart.notifyDataSetChanged();
        } else {
            LineDataSet heartDataSet = new LineDataSet(heartEntries, "心率");
            heartDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            heartDataSet.setColor(getResources().getColor(R.color.heartbeat_chat_line_color));
            heartDataSet.setCircleHoleColor(Color.WHITE);
            heartDataSet.setLineWidth(2f);
            heartDataSet.setCircleRadius(4f);
            heartDataSet.setFillAlpha(65);
            heartDataSet.setFillColor(getResources().getColor(R.color.heartbeat_chat_line_color));
            heartDataSet.setCircleColor(getResources().getColor(R.color.heartbeat_chat_line_color));
            heartDataSet.setCircleHoleRadius(3f);
            heartDataSet.setDrawCircleHole(true);
            heartDataSet.setHighLightColor(Color.rgb(244, 117, 117));
            LineData lineData = new LineData(heartDataSet);
            lineData.setValueTextColor(Color.parseColor("#666666"));
            lineData.setValueTextSize(8f);
            lineData.setDrawValues(false);
            heartChart.setData(lineData);

        }
        heartChart.invalidate();
        // Always true for the same reason as in renderBloodChart; the heart legend has no right
        // side, so null and 0 are passed for it.
        boolean legendVisible = recordSize >= 0;
        bindLegend(heartLegendView, "心率", null, legendVisible, R.drawable.bg_heart_beat_chart_legend,
                ZERO_VALUE);
    }

    /**
     * A missing report hides the result card and leaves the editing panel as it was.
     */
    private void bindReport(BloodPressureReport report) {
        if (null == report) {
            cardReadResult.setVisibility(View.GONE);
            return;
        }
        boolean isRead = report.getIsInterprete() == 1;
        // Only the doctor whose user code matches the logged-in session may write or re-edit the
        // interpretation; a null doctorUserCode means no one may.
        boolean havePermission = report.doctorUserCode != null && report.doctorUserCode.equals(UserSession.getUserCodeText());
        updateReadState(isRead, havePermission);
        // Text and time are filled only for an interpreted report; the modify time is formatted
        // as, for example, 2024-3-5 09:07.
        if (report.getIsInterprete() == 1) {
            tvReadContent.setText(report.getInterpreteData());
            tvReadTime.setText(DateUtils2.formatMillis(report.getModifyTime(), "yyyy-M-d HH:mm"));
        }
    }

    /**
     * Sets the displayed date range and which week arrows show, from the response's page DTO or,
     * when that is absent, a fallback range.
     */
    private void bindWeekInfo(PressurePageResponse response) {
        boolean enablePreviousWeek;
        boolean enableNextWeek;
        int totalWeeks = ZERO_VALUE;
        if (null != response && null != response.getPressurePageDTO()) {
            startTime = response
                    .getPressurePageDTO().getStartTime();
            endTime = response.getPressurePageDTO().getEndTime();
            totalWeeks = response.getPressurePageDTO().weeks;

        } else {
            // No week data: fall back to the last seven days
            startTime = System.currentTimeMillis() - 24l * 60l * 60l * 7l * 1000l;
            // The subtracted span is 24·60·60·7·1000 = 604,800,000 ms, so the range shown is the
            // seven days up to now.
            endTime = System.currentTimeMillis();
            Log.e("RecordsShow", "GetBloodRecsByWeekData is  null ");
            // With a single week, both arrows hide for any weekIndex of 1 or below; the initial -1
            // hides both.
            totalWeeks = 1;

        }

        tvFrom.setText(DateFormat.format("yyyy-MM-dd", startTime));
        tvTo.setText(DateFormat.format("yyyy-MM-dd", endTime));
        // These flags are true when the arrow must be hidden: with weekIndex 3 and 5 weeks both
        // arrows show, at weekIndex 5 the next arrow hides, and at weekIndex 1 the previous arrow
        // hides.
        enablePreviousWeek = weekIndex <= 1;
        enableNextWeek = weekIndex >= totalWeeks;


        rlRootLastWeek.setVisibility(enablePreviousWeek ? View.GONE : View.VISIBLE);
        rlRootNextWeek.setVisibility(enableNextWeek ? View.GONE : View.VISIBLE);

    }

    private void clearRecords() {
        renderRecords(new ArrayList<>());
    }


    /**
     * Returns -1 when either the response or its page DTO is missing, which the week observer
     * treats as "keep the current weekIndex".
     */
    private int getWeekNum(PressurePageResponse pressurePageResponse) {
        int result = ZERO_VALUE;
        if (pressurePageResponse == null) {
            result = -1;
        } else if (pressurePageResponse.getPressurePageDTO() == null) {
            result = -1;
        } else {
            result = pressurePageResponse.getPressurePageDTO().weekNum;
        }

        return result;

    }


    /**
     * Wires the three LiveData streams: the week records, the report and its interpretation, and
     * the result of saving an interpretation. The save result then triggers a fresh report fetch
     * that arrives through the second stream.
     */
    @Override
    protected void registerObservers() {
        ((VmBloodChartQuery) viewModel).getRecordByWeekLiveData().observe(this, new Observer<HttpInfo>() {
            @Override
            public void onChanged(@Nullable HttpInfo httpInfo) {
                // Closes the dialog opened by loadWeek, or by tvSave on the save stream, before
                // any branch can return.
                loadingDialog(false);
                if (null != httpInfo && httpInfo.isSuccess()) {
                    coreData = (PressurePageResponse) httpInfo.getData();
                    if (coreData != null) {
                        // Adopts the server's week number when present, so the index the arrows
                        // are checked against matches the week actually returned.
                        if (getWeekNum(coreData) > -1) {
                            weekIndex = getWeekNum(coreData);
                        }
                        DocLog.logInfo("jdoe，mWeekIndex===" + weekIndex);
                        List<BloodDayEntity> records = null;
                        if (coreData.getPressurePageDTO() != null) {
                            records = coreData.getPressurePageDTO().getDayList();
                        }
                        // An empty or missing day list still clears both charts, so the previous
                        // week's lines are never left on screen.
                        if (records == null || records.size() == 0) {
                            hideEmptyState();
                            clearRecords();

                        } else {
                            List<BloodPressureRecord> bloodRecords = BloodRecordComposer.composeGroups(records, false, true);
                            renderRecords(bloodRecords);
                        }
                    }
                    // Runs even when coreData is null, in which case bindWeekInfo falls back to
                    // the last seven days.
                    bindWeekInfo(coreData);
                } else {
                    // On a failed or null response the date range falls back and the user sees a
                    // network toast, but the charts keep whatever they showed before.
                    bindWeekInfo(null);
                    showNetworkError();
                }
            }
        });
        ((VmBloodChartQuery) viewModel).getReportLiveData().observe(this, new Observer<HttpInfo>() {
            @Override
            public void onChanged(@Nullable HttpInfo httpInfo) {
                loadingDialog(false);
                // Caches the report in reportDto so the cancel and re-edit handlers can restore or
                // prefill its text; a failed fetch leaves the previous cache and UI untouched.
                if (httpInfo != null && httpInfo.isSuccess() && httpInfo.getData() != null) {
                    reportDto = ((BloodPressureReportResponse) httpInfo.getData()).bloodPressureReportDTO;
                    bindReport(((BloodPressureReportResponse) httpInfo.getData()).bloodPressureReportDTO);
                }
            }
        });
        ((VmBloodChartQuery) viewModel).getAddReportLiveData().observe(this, new Observer<HttpInfo>() {
            @Override
            public void onChanged(@Nullable HttpInfo httpInfo) {
                loadingDialog(false);
                // A null result means the request never completed; otherwise a true flag counts as
                // saved, and a false flag or missing data as a rejected or unauthorised save.
                if (httpInfo == null) {
                    ToastHelper.INSTANCE.showDefault("网络不给力");
                } else if (httpInfo.getData() != null && ((FlagContainer) httpInfo.getData()).flag) {
                    ToastHelper.INSTANCE.showDefault("解读成功");
                    ((VmBloodChartQuery) viewModel).getReportRead(reportId, userId);
                } else {
                    ToastHelper.INSTANCE.showDefault("解读失败或无权限解读");
                }
            }
        });
    }


    /**
     * One-time styling and behaviour for the pressure chart, called from onActivityCreated before
     * any data arrives: dragging is on, axis scaling is off, X labels come from the point list
     * captured by the formatter, and the Y axis runs from 0 to BLOOD_AXIS_MAX.
     */
    private void setupBloodChart(List<ChartPoint> chartPoints) {
        //曲线设置
        bloodChart.setOnChartValueSelectedListener(this);
        bloodChart.getDescription().setEnabled(false);
        bloodChart.setTouchEnabled(true);
        bloodChart.setDragDecelerationFrictionCoef(0.9f);
        bloodChart.setDragEnabled(true);
        bloodChart.setScaleEnabled(false);
        bloodChart.setDrawGridBackground(false);
        bloodChart.setHighlightPerDragEnabled(true);
        // The multi-line renderer is given this chart's own viewport, X axis and left-axis
        // transformer.
        bloodChart.setXAxisRenderer(new MultiLineXAxisRenderer(bloodChart.getViewPortHandler(), bloodChart.getXAxis(), bloodChart.getTransformer(YAxis.AxisDependency.LEFT)));
        bloodChart.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this , v);
                // Tapping the chart opens the landscape view, with isFrequentlyClick suppressing
                // repeated taps.
                if (!isFrequentlyClick()) {
                    openChartLand(CHART_TYPE_BLOOD);
                }
            }
        });
        // enable scaling and dragging
        bloodChart.setPinchZoom(true);
        // set an alternative background color
        bloodChart.setBackgroundColor(Color.TRANSPARENT);
        bloodChart.animateX(1500);
        // The built-in legend is made invisible with no form and fully transparent text; the
        // custom legend rows filled by bindLegend are shown instead.
        final Legend bloodChartLegend = bloodChart.getLegend();
        bloodChartLegend.setTextSize(10f);
        bloodChartLegend.setFormSize(0f);
        bloodChartLegend.setTextColor(Color.parseColor("#00000000"));
        bloodChartLegend.setForm(Legend.LegendForm.NONE);
        bloodChartLegend.setTextSize(10f);
        bloodChartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        bloodChartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        bloodChartLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        bloodChartLegend.setDrawInside(false);
        // 横坐标轴设置
        XAxis xAxis = bloodChart.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setYOffset(10f);
        xAxis.setAxisMinimum(0f);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                LogUtil.i("BloodChartFragment", "x轴的值：value==" + value);
                // Maps an X value to the label for the ChartPoint at that position, or an empty
                // string when none matches; because chartPoints is the live field list, labels
                // follow each refill.
                return XAxisFormatter.formatXValueOrDefault(value, chartPoints, "");
            }
        });

        // 纵坐标轴设置
        YAxis axisLeft = bloodChart.getAxisLeft();
        YAxis axisRight = bloodChart.getAxisRight();
        axisRight.setEnabled(false);

        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        axisLeft.setTextColor(Color.parseColor("#999999"));
        axisLeft.setAxisMaximum(BLOOD_AXIS_MAX);
        axisLeft.setAxisMinimum(0f);
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawLabels(true);
    }

    /**
     * Mirrors setupBloodChart for the heart-rate chart, with the same drag, legend and X-axis
     * setup, a tap that opens the landscape heart-rate view, and a Y axis from 0 to
     * HEART_AXIS_MAX.
     */
    private void setupHeartChart(List<ChartPoint> chartPoints) {
        //曲线设置
        heartChart.setOnChartValueSelectedListener(this);
        heartChart.getDescription().setEnabled(false);
        heartChart.setTouchEnabled(true);
        heartChart.setDragDecelerationFrictionCoef(0.9f);
        heartChart.setDragEnabled(true);
        heartChart.setScaleEnabled(false);
        heartChart.setDrawGridBackground(false);
        heartChart.setHighlightPerDragEnabled(true);
        // enable scaling and dragging
        heartChart.setPinchZoom(true);
        // set an alternative background color
        heartChart.setBackgroundColor(Color.TRANSPARENT);
        heartChart.animateX(1500);
        heartChart.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!isFrequentlyClick()) {
                    openChartLand(BloodChartLandActivity.CHART_TYPE_HEART_RATE);
                }
            }
        });
        heartChart.setXAxisRenderer(new MultiLineXAxisRenderer(heartChart.getViewPortHandler(), heartChart.getXAxis(), heartChart.getTransformer(YAxis.AxisDependency.LEFT)));
        //图例设置
        final Legend heartChartLegend = heartChart.getLegend();
        heartChartLegend.setForm(Legend.LegendForm.NONE);
        heartChartLegend.setTextSize(10f);
        heartChartLegend.setFormSize(0f);
        heartChartLegend.setTextColor(Color.parseColor("#00000000"));
        heartChartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        heartChartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        heartChartLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        heartChartLegend.setDrawInside(false);
        // 横坐标轴设置
        XAxis xAxis = heartChart.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setYOffset(10f);
        xAxis.setAxisMinimum(0f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return XAxisFormatter.formatXValueOrDefault(value, chartPoints, "");
            }
        });
        //纵坐标轴设置
        YAxis axisLeft = heartChart.getAxisLeft();
        YAxis axisRight = heartChart.getAxisRight();
        axisRight.setEnabled(false);

        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        axisLeft.setTextColor(Color.parseColor("#999999"));
        axisLeft.setAxisMaximum(HEART_AXIS_MAX);
        axisLeft.setAxisMinimum(0f);
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawLabels(true);
    }

    /**
     * The order matters: the charts are configured first so the formatters hold the point lists,
     * then the arguments are read so that both requests carry the report and user ids.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupBloodChart(bloodDataPoints);
        setupHeartChart(heartDataPoints);
        readArguments(getArguments());
        // Requests the week with weekIndex still -1; the response supplies the real week number.
        loadWeek(weekIndex);
        ((VmBloodChartQuery) viewModel).getReportRead(reportId, userId);
    }

    /**
     * Centres the pressure chart on the selected entry over 500 ms, looking up the axis of the
     * series at the highlight's data-set index.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Log.i("Entry selected", e.toString());
        bloodChart.centerViewToAnimated(e.getX(), e.getY(), bloodChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency(), 500L);
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are looked up once here and kept in fields that the render and bind methods
        // use after each response.
        rootView = inflater.inflate(R.layout.fragment_blood_chart, container, false);
        bloodChart = findView(R.id.bloodLineChart);
        heartChart = findView(R.id.heartbeatLineChart);
        cardReadResult = findView(R.id.rlReadResult);
        btnReEdit = findView(R.id.btnReEdit);
        tvReadContent = findView(R.id.tvReadContent);
        tvReadTime = findView(R.id.tvReadTime);
        rlDoctorRead = findView(R.id.rlDoctorRead);
        editTextRead = findView(R.id.editTextRead);
        tvFrom = findView(R.id.tvFrom);
        tvTo = findView(R.id.tvTo);
        rlRootLastWeek = findView(R.id.rlRootLastWeek);
        rlRootNextWeek = findView(R.id.rlRootNextWeek);
        bloodLegendView = findView(R.id.bloodLegendView);
        heartLegendView = findView(R.id.heartLegendView);
        nestedScrollView = findView(R.id.nestedScrollView);
        // Both week arrows, cancel, save and re-edit all route to this fragment's onClick.
        findView(R.id.rlRootNextWeek).setOnClickListener(this);
        findView(R.id.rlRootLastWeek).setOnClickListener(this);
        findView(R.id.tvCancel).setOnClickListener(this);
        findView(R.id.tvSave).setOnClickListener(this);
        findView(R.id.btnReEdit).setOnClickListener(this);
        return rootView;
    }


    /**
     * Handles the interpretation editor (cancel, save, re-edit) and week navigation.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tvCancel:
                String oldText = editTextRead.getText().toString().trim();
                if (null != oldText && oldText.length() > 0) {
                    editTextRead.setText("");
                }
                // Cancelling an edit of an already interpreted report returns to the result card
                // with re-edit available; for an uninterpreted report the empty editor stays open.
                if (reportDto != null && reportDto.getIsInterprete() == 1) {
                    updateReadState(true, true);
                }
                break;
            case R.id.tvSave:
                String inputText = editTextRead.getText().toString().trim();
                // Length is checked after trimming, so a 19-character entry, or 20 characters
                // counting surrounding spaces, is rejected with a toast and nothing is sent.
                if (inputText.length() < MIN_REMARK_LENGTH) {
                    ToastHelper.INSTANCE.showDefault("解读内容最少20个字");
                    return;
                }
                if (inputText.length() > MAX_REMARK_LENGTH) {
                    ToastHelper.INSTANCE.showDefault("解读内容最多600个字");
                    return;
                }
                // The dialog is closed by the save-result observer whatever the outcome.
                loadingDialog(true);
                ((VmBloodChartQuery) viewModel).addReportRead(reportId, inputText);
                break;
            case R.id.btnReEdit:
                rlDoctorRead.setVisibility(View.VISIBLE);
                editTextRead.requestFocus();
                if (reportDto != null) {
                    editTextRead.setText(reportDto.getInterpreteData());
                    // Prefills the editor with the existing text and puts the cursor at its end,
                    // or at 0 when the report has no text.
                    editTextRead.setSelection(reportDto.getInterpreteData() != null ? reportDto.getInterpreteData().length() : 0);
                }
                // Shows the editor and hides the result card while editing; cancel or a successful
                // save brings the card back.
                updateReadState(false, true);
                break;
            case R.id.rlRootLastWeek:
                if (isFrequentlyClick()) {
                    return;
                }
                // Refuses to switch until a week response has arrived, because the arrow limits
                // come from its week count.
                if (coreData == null || coreData.getPressurePageDTO() == null) {
                    ToastHelper.INSTANCE.showDefault("星期数据读取失败，无法切换");
                    return;
                }
                switchWeek(true);
                // After starting this fragment's own load, the new index is broadcast for
                // RecordsShowByWeekFragment so the by-week list follows the chart.
                notifyWeekChanged(getHostActivity(), weekIndex, RecordsShowByWeekFragment.class.getName());
                break;
            case R.id.rlRootNextWeek:
                if (isFrequentlyClick()) {
                    return;
                }
                if (coreData == null || coreData.getPressurePageDTO() == null) {
                    ToastHelper.INSTANCE.showDefault("星期数据读取失败，无法切换");
                    return;
                }
                // Same flow as the previous-week case, moving forward one week.
                switchWeek(false);
                notifyWeekChanged(getHostActivity(), weekIndex, RecordsShowByWeekFragment.class.getName());
                break;
            default:
                break;
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
