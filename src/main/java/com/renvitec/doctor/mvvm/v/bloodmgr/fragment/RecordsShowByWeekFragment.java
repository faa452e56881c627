/*
 * Shows one week of blood-pressure records for a report and user, with a date-range header and
 * previous-week and next-week buttons. Every load goes through
 * VmBloodRecordQuery.getRecordByWeekIndex, whether it starts from init, a refresh, a button press
 * or a notice from a sibling page. A single LiveData observer then updates the list, the empty
 * view, the header range and mWeekIndex from the response. After a button switch, the fragment
 * broadcasts the new week to the host BloodMgrActivity's record pages, addressed to
 * BloodChartFragment by class name. This fragment in turn reloads only when onWeekNotify names its
 * own class.
 */
package com.renvitec.doctor.mvvm.v.bloodmgr.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.doctor.R;
import com.renvitec.doctor.util.common.DocLog;
import com.renvitec.doctor.callback.ReportDataSource;
import com.renvitec.doctor.mvvm.app.AppRecyclerViewFragment;
import com.renvitec.doctor.mvvm.common.widget.refresh.RecyclerMode;
import com.renvitec.doctor.mvvm.model.bloodmgr.BloodDayEntity;
import com.renvitec.doctor.mvvm.model.bloodmgr.BloodPressureRecord;
import com.renvitec.doctor.mvvm.model.bloodmgr.PressurePageResponse;
import com.renvitec.doctor.mvvm.v.bloodmgr.activity.BloodMgrActivity;
import com.renvitec.doctor.mvvm.v.bloodmgr.adapter.BloodRecordAdapter;
import com.renvitec.doctor.mvvm.vm.bloodmgr.VmBloodRecordQuery;
import com.renvitec.doctor.utils.biz.BloodRecordComposer;
import com.renvitec.doctor.widget.HhEmptyView;
import com.renvitec.frame.toast.ToastHelper;
import com.renvitec.net.base.HttpInfo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows blood-pressure records one week at a time, with previous-week and next-week buttons. It
 * also hears week changes from sibling pages through ReportDataSource.
 */
public class RecordsShowByWeekFragment
        extends AppRecyclerViewFragment
        implements ReportDataSource,
                   View.OnClickListener {


    /**
     * 一周的毫秒数
     */
    public static final long WEEK_MS = 7 * DateUtils.DAY_IN_MILLIS;
    /**
     * Holds the last response; both week buttons refuse to switch while it or its DTO is null.
     */
    PressurePageResponse weekResponse;
    /**
     * 开始
     */
    TextView tvFrom;
    /**
     * 结束
     */
    TextView tvTo;
    RelativeLayout rlLastWeek;
    RelativeLayout rlNextWeek;
    HhEmptyView emptyView;
    String reportId;
    String userId;
    /**
     * 当前第几周
     */
    int mWeekIndex = -1;
    /**
     * 开始时间
     */
    private long startTime = 0l;
    /**
     * 结束时间
     */
    private long endTime = 0l;


    /**
     * Clears the list only when it holds rows, then shows the no-record icon and tip;
     * showNetworkError does the same steps but with a different tip.
     */
    private void showEmptyRecords() {
        if (adapter.getItemCount() > 0) {
            adapter.replaceData(new ArrayList<>());
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setIcon(R.mipmap.ic_no_blood_record);
        emptyView.setTips("暂无记录");
    }

    private void showRecords(List<BloodPressureRecord> recordEntityList) {
        adapter.replaceData(recordEntityList);
    }

    /**
     * Without a response or DTO, the header shows the seven days ending now and the week count is
     * taken as 1; otherwise start, end and week count come from the DTO.
     */
    private void updateWeekRange(PressurePageResponse pressurePageResponse) {
        int weeks;
        //处理头尾
        if (pressurePageResponse == null || pressurePageResponse.getPressurePageDTO() == null) {
            //开始时间为一周前，结束时间为当前时间
            startTime =  System.currentTimeMillis() - WEEK_MS;
            endTime = System.currentTimeMillis();
            Log.e("RecordsShow","GetBloodRecsByWeekData is  null ");
            weeks = 1;
        } else {
            startTime =  pressurePageResponse.getPressurePageDTO().getStartTime();
            endTime = pressurePageResponse.getPressurePageDTO().getEndTime();
            weeks = pressurePageResponse.getPressurePageDTO().weeks;
        }
        tvFrom.setText(DateFormat.format("yyyy-MM-dd", startTime));
        tvTo.setText(DateFormat.format("yyyy-MM-dd", endTime));
        // Previous is hidden at week 1 or below, and next at or beyond the week count. For
        // example, index 3 of 5 shows both buttons, 5 of 5 hides next, and the initial -1 with a
        // count of 1 hides both.
        boolean firstWeek = mWeekIndex <= 1;
        boolean lastWeek = mWeekIndex >= weeks;
        //处理周按钮的显示
        rlLastWeek.setVisibility(firstWeek ? View.GONE : View.VISIBLE);
        rlNextWeek.setVisibility(lastWeek ? View.GONE : View.VISIBLE);
    }

    /**
     * 获取当前周序号
     */
    private int getWeekNum(PressurePageResponse pressurePageResponse) {
        // Returns -1 when the response or its DTO is missing; the observer adopts only values
        // above -1, so mWeekIndex keeps its previous value in that case.
        if (pressurePageResponse == null) {
            return -1;
        }
        if (null == pressurePageResponse.getPressurePageDTO()) {
            return -1;
        }
        return pressurePageResponse.getPressurePageDTO().weekNum;
    }


    /**
     * userId and reportId travel in the arguments Bundle under the same keys that parseArguments
     * reads back in onAfterInit.
     */
    public static RecordsShowByWeekFragment newInstance(String userId, String reportId) {
        RecordsShowByWeekFragment fragment = new RecordsShowByWeekFragment();
        Bundle extra = new Bundle();
        extra.putString("userId", userId);
        extra.putString("reportId", reportId);
        fragment.setArguments(extra);
        return fragment;
    }


    private void parseArguments(Bundle extra) {
        if (extra == null) {
            return;
        }
        userId = extra.getString("userId");
        reportId = extra.getString("reportId");
    }

    /**
     * 将收到新的周教据或者是新的日期来临的消息，广播出去，让所有的记录显示页们都能收到
     *
     * @param currentActivity 当前承载的activity
     * @param notifayAtWeek   当前这个fagment处于哪个周值处
     */
    private void notifyRecordPages(Activity currentActivity, int notifayAtWeek, String recordFrgmentName) {
        // Only a BloodMgrActivity host exposes the record pages, so other hosts get no broadcast.
        if (!(currentActivity instanceof BloodMgrActivity)) {
            return;
        }

        BloodMgrActivity bloodMgrActivity = (BloodMgrActivity) currentActivity;
        List<ReportDataSource> fragments = bloodMgrActivity.getRecordFragments();
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        // Every page in the list gets the call, this one included; each page compares the target
        // name with its own class before acting.
        for (ReportDataSource fg : fragments) {
            //发送注记
            fg.onWeekNotify(recordFrgmentName, notifayAtWeek);
        }
    }

    /**
     * Stores the index before requesting, so later refreshes ask for the same week; unlike
     * switchWeek, it shows no loading dialog.
     */
    private void loadWeek(int currentWeek) {
        mWeekIndex = currentWeek;
        emptyView.setVisibility(View.GONE);
        ((VmBloodRecordQuery) viewModel).getRecordByWeekIndex(reportId, mWeekIndex, userId);
    }

    /**
     * 前一周按钮或后一周按钮
     *
     * @param isGoPrev 点击是的是否是前一周的按钮
     */
    private void switchWeek(boolean isGoPrev) {
        // The index moves by one before the request; the observer may later replace it with the
        // response's weekNum when that is above -1.
        if(isGoPrev){
            mWeekIndex=mWeekIndex-1;
            loadingDialog(true);
            emptyView.setVisibility(View.GONE);
            ((VmBloodRecordQuery) viewModel).getRecordByWeekIndex(reportId, mWeekIndex, userId);
        }else{
            mWeekIndex = mWeekIndex + 1;
            loadingDialog(true);
            emptyView.setVisibility(View.GONE);
            ((VmBloodRecordQuery) viewModel).getRecordByWeekIndex(reportId, mWeekIndex, userId);
        }

    }

    /**
     * 显示网络错误
     */
    private void showNetworkError() {
        if (adapter.getItemCount() > 0) {
            adapter.replaceData(new ArrayList<>());
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setIcon(R.mipmap.ic_no_blood_record);
        emptyView.setTips("网络不给力");
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull refresh reloads the current mWeekIndex, which is still -1 if no response has
        // supplied a week number yet.
        super.onRefresh(refreshlayout);
        emptyView.setVisibility(View.GONE);
        ((VmBloodRecordQuery) viewModel).getRecordByWeekIndex(reportId, mWeekIndex, userId);
    }

    @Override
    protected void initViewModel() {
        viewModel = new ViewModelProvider(this).get(VmBloodRecordQuery.class);
    }

    @Override
    public void onWeekNotify(String notifayTargetName, int currentWeekIndex) {
        // Notices go to every record page, so this class-name check is what limits the reload to
        // the addressed page.
        if (getClass().getName().equals(notifayTargetName)) {
            Log.i("WeekFragment", "消息确实是发送给我的, notifayTargetName==" + notifayTargetName);
            loadWeek(currentWeekIndex);
        }
    }


    @Override
    protected void registerObservers() {
        ((VmBloodRecordQuery) viewModel).getOrCreateReportLiveData().observe(this, new Observer<HttpInfo>() {

            @Override
            public void onChanged(@NonNull HttpInfo result) {
                //结束创建加载
                loadingDialog(false);
                //结束下拉刷新
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // A failed or missing result resets the header to the seven days ending now, then
                // shows the network-error state.
                if (result == null || !result.isSuccess()) {
                    updateWeekRange(null);
                    //内容显示请求网络失败
                    showNetworkError();
                    return;
                }
                weekResponse = (PressurePageResponse) result.getData();

                if (weekResponse == null || null == weekResponse.getPressurePageDTO()) {
                    updateWeekRange(weekResponse);
                    showEmptyRecords();
                    return;
                }
                // The server's weekNum replaces the requested index, so the first request made
                // with -1 learns its real week number here.
                if (getWeekNum(weekResponse) > -1) {
                    mWeekIndex = getWeekNum(weekResponse);
                }
                DocLog.logInfo("kestrel，mWeekIndex===" + mWeekIndex);
                //日期处理
                List<BloodDayEntity> dayList = weekResponse.getPressurePageDTO().getDayList();
                // A week without days still updates the header and buttons, so the user can move
                // on to other weeks.
                if (dayList == null || dayList.size() == 0) {
                    showEmptyRecords();
                    updateWeekRange(weekResponse);
                    return;
                }
                // BloodRecordComposer flattens the day groups into rows for BloodRecordAdapter;
                // the header is updated only after the list is filled.
                showRecords(BloodRecordComposer.composeGroups(dayList, true, false));
                updateWeekRange(weekResponse);
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is passed to VdsAgent before it is handled.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rlRootLastWeek:
                // Switching needs a loaded response, a current week above 1 and a click that is
                // not too frequent. The broadcast runs after switchWeek, so the chart page
                // receives the already changed index.
                if (null == weekResponse || null == weekResponse.getPressurePageDTO()) {
                    ToastHelper.INSTANCE.showDefault("星期数据读取失败，无法切换");
                    return;
                }
                if (mWeekIndex <= 1) {
                    ToastHelper.INSTANCE.showDefault("已到了第一周了");
                    return;
                }
                if(isFrequentlyClick()){
                    return;
                }
                switchWeek(true);
                notifyRecordPages(getHostActivity(), mWeekIndex, BloodChartFragment.class.getName());
                break;
            case R.id.rlRootNextWeek:
                if (null == weekResponse || null == weekResponse.getPressurePageDTO()) {
                    ToastHelper.INSTANCE.showDefault("星期数据读取失败，无法切换");
                    return;
                }
                // The upper bound is the DTO's week count, the same value updateWeekRange uses to
                // hide the next button.
                if (mWeekIndex >= weekResponse.getPressurePageDTO().weeks) {
                    ToastHelper.INSTANCE.showDefault("已到最后一周了");
                    return;
                }
                if(isFrequentlyClick()){
                    return;
                }
                switchWeek(false);
                notifyRecordPages(getHostActivity(), mWeekIndex, BloodChartFragment.class.getName());
                break;
            default:
                break;
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts with an empty list; rows arrive later through replaceData in
        // showRecords.
        return new BloodRecordAdapter(getContext(), new ArrayList<BloodPressureRecord>());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Supplies no item decoration; row grouping comes from the row backgrounds set by
        // BloodRecordAdapter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blood_record_by_week;
    }

    @Override
    public boolean shouldShowNavigation() {
        return false;
    }

    @Override
    public void onAfterInit(Bundle savedInstanceState) {
        // Arguments are parsed before the first request so reportId and userId are set; that
        // request uses the initial mWeekIndex of -1.
        super.onAfterInit(savedInstanceState);
        parseArguments(getArguments());
        ((VmBloodRecordQuery) viewModel).getRecordByWeekIndex(reportId, mWeekIndex, userId);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setRecyclerMode(RecyclerMode.NONE);
        tvFrom = (TextView) findView(R.id.tvFrom);
        tvTo = (TextView) findView(R.id.tvTo);
        rlLastWeek = (RelativeLayout) findView(R.id.rlRootLastWeek);
        rlNextWeek = (RelativeLayout) findView(R.id.rlRootNextWeek);
        emptyView = (HhEmptyView) findView(R.id.emptyView);
        // Both buttons share this fragment as listener, and onClick tells them apart by view id.
        rlLastWeek.setOnClickListener(this);
        rlNextWeek.setOnClickListener(this);
    }

    @Override
    protected String getUmengPageName() {
        return null;
    }
}
