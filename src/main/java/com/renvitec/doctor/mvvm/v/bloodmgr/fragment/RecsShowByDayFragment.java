/*
 * Shows a patient's blood pressure records grouped by day for a fixed time range handed in through
 * the fragment arguments. newInstance packs the user, report and time range into a Bundle;
 * onAfterInit unpacks them and starts an automatic refresh, whose onRefresh asks the view model
 * for that range. The observer registered in registerObservers receives the result, stops the
 * refresh indicators and then shows a network-error state, an empty state or the composed record
 * list. The empty view is hidden at the start of each refresh and shown again only by the error or
 * empty paths.
 */
package com.renvitec.doctor.mvvm.v.bloodmgr.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.app.AppRecyclerViewFragment;
import com.renvitec.doctor.mvvm.common.widget.refresh.RecyclerMode;
import com.renvitec.doctor.mvvm.model.bloodmgr.BloodDayEntity;
import com.renvitec.doctor.mvvm.model.bloodmgr.BloodPressureRecord;
import com.renvitec.doctor.mvvm.model.bloodmgr.PressurePageResponse;
import com.renvitec.doctor.mvvm.model.bloodmgr.PressurePage;
import com.renvitec.doctor.mvvm.v.bloodmgr.adapter.BloodRecordAdapter;
import com.renvitec.doctor.mvvm.vm.bloodmgr.VmBloodShowByDay;
import com.renvitec.doctor.utils.biz.BloodRecordComposer;
import com.renvitec.doctor.widget.HhEmptyView;
import com.renvitec.frame.toast.ToastHelper;
import com.renvitec.net.base.HttpInfo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description 血压管理详情中日视图
 */
public class RecsShowByDayFragment extends AppRecyclerViewFragment implements View.OnClickListener {
    TextView fromText;
    TextView toText;
    TextView lastWeekButton;
    TextView nextWeekButton;
    HhEmptyView emptyView;
    String userId;
    String reportId;
    String userName;

    int weekNum = -1;
    /**
     * Last page returned by a successful response; it is overwritten on every successful response
     * and can be null when the response carried no data.
     */
    PressurePage dayPage;
    /**
     * Bounds of the requested range, passed unchanged to getRecordByDays; they stay 0 when no
     * arguments were supplied, and Bundle.getLong also yields 0 for a missing key.
     */
    private long startTime = 0;
    private long endTime = 0;


    @Override
    public boolean shouldShowNavigation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blood_record_by_days;
    }

    @Override
    protected String getUmengPageName() {
        return null;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new BloodRecordAdapter(getContext(), new ArrayList<>());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * replaceData swaps the whole list rather than appending, so after each refresh only the
     * latest response's records are shown.
     */
    private void showRecords(List<BloodPressureRecord> recordEntityList) {
        adapter.replaceData(recordEntityList);
    }

    /**
     * Returns -1 when either the response or its page DTO is null, which matches weekNum's
     * starting value; otherwise returns the DTO's weekNum.
     */
    private int weekNumOf(PressurePageResponse week) {
        if (week == null) {
            return -1;
        }
        if (week.getPressurePageDTO() == null) {
            return -1;
        }
        return week.getPressurePageDTO().weekNum;
    }

    /**
     * The Bundle keys written here must match the ones readArguments reads, or the fields stay
     * null or 0.
     */
    public static RecsShowByDayFragment newInstance(String viewUid, String userName, String mReportId, long beginTime,long endTime) {
        RecsShowByDayFragment fragment = new RecsShowByDayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", viewUid);
        bundle.putString("reportId", mReportId);
        bundle.putLong("startTime",beginTime);
        bundle.putLong("endTime",endTime);
        bundle.putString("userName", userName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null bundle leaves every field at its default: null strings and 0 times.
     */
    private void readArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        userId = bundle.getString("userId");
        reportId = bundle.getString("reportId");
        userName = bundle.getString("userName");
        startTime = bundle.getLong("startTime");
        endTime = bundle.getLong("endTime");
    }

    /**
     * If rows are already shown they are kept and only a toast appears; with an empty list, the
     * empty view shows the network tip instead, so a failed refresh never wipes data the user can
     * already see.
     */
    private void showNetworkError() {
        if (adapter.getItemCount() > 0) {
            ToastHelper.INSTANCE.showDefault("网络不给力");
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setIcon(R.mipmap.ic_no_blood_record);
            emptyView.setTips("网络不给力");
        }
    }

    /**
     * Clears any stale rows first, so a range with no days does not leave the previous records
     * visible under the empty tip.
     */
    private void showEmpty() {
        if (adapter.getItemCount() > 0) {
            adapter.replaceData(new ArrayList<>());
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setIcon(R.mipmap.ic_no_blood_record);
        emptyView.setTips("暂无记录");
    }

    @Override
    public void onAfterInit(Bundle savedInstanceState) {
        super.onAfterInit(savedInstanceState);
        // Arguments must be read before autoRefresh, because the resulting onRefresh sends
        // reportId, userId, startTime and endTime to the view model.
        readArguments(getArguments());
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Hides any earlier empty or error state; the observer shows it again only if this request
        // fails or returns no days.
        emptyView.setVisibility(View.GONE);
        ((VmBloodShowByDay) viewModel).getRecordByDays(reportId, userId, startTime,endTime);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setRecyclerMode(RecyclerMode.TOP);
        fromText = (TextView) findView(R.id.tvFrom);
        toText = (TextView) findView(R.id.tvTo);
        lastWeekButton = (TextView) findView(R.id.btnLastWeek);
        nextWeekButton = (TextView) findView(R.id.btnNextWeek);
        emptyView = (HhEmptyView) findView(R.id.emptyView);

        lastWeekButton.setOnClickListener(this);
        nextWeekButton.setOnClickListener(this);
    }

    @Override
    protected void initViewModel() {
        viewModel = new ViewModelProvider(this).get(VmBloodShowByDay.class);
    }

    @Override
    protected void registerObservers() {
        ((VmBloodShowByDay) viewModel).getOrCreateReportLiveData().observe(this, new Observer<HttpInfo>() {
            @Override
            public void onChanged(@Nullable HttpInfo httpInfo) {
                // Both indicators are finished before any early return, so the spinner stops
                // whether the request succeeded, failed or came back empty.
                loadingDialog(false);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (httpInfo == null || !httpInfo.isSuccess()) {
                    showNetworkError();
                    return;
                }
                dayPage = (PressurePage) httpInfo.getData();
                // A successful response with null data changes nothing: existing rows stay and the
                // empty view remains hidden.
                if (dayPage != null) {
                    List<BloodDayEntity> list = dayPage.getDayList();
                    if (list == null || list.size() == 0) {
                        showEmpty();
                        return;
                    }
                    // Flattens the day entities into display records through BloodRecordComposer
                    // with the flags true and false; the adapter receives only this composed list.
                    List<BloodPressureRecord> recordEntities = BloodRecordComposer.composeGroups(list, true, false);
                    showRecords(recordEntities);
                }
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported to the GrowingIO SDK before any handling.
        VdsAgent.onClick(this, v);
        v.getId();
    }
}
