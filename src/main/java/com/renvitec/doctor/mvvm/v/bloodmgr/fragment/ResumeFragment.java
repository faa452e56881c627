/*
 * Shows a patient's health profile above a paged list of past consultations. onCreateView inflates
 * the layout and binds the text views; onActivityCreated sets up the list, reads the user id and
 * requests both the profile and the first history page. Pull-to-refresh is switched off, so
 * further pages arrive only through load-more. pageNum is shared between onRefresh, onLoadMore and
 * the history observer, which uses it to choose between replacing and appending rows and to roll
 * back after a failure. Tapping a history row opens a detail activity with that entry and the
 * patient's name.
 */
package com.renvitec.doctor.mvvm.v.bloodmgr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.app.AppFragment;
import com.renvitec.doctor.mvvm.common.widget.refresh.WMRefreshLayout;
import com.renvitec.doctor.mvvm.model.bloodmgr.HealthInfoResponse;
import com.renvitec.doctor.mvvm.model.bloodmgr.ResumeSeeHistoryEntity;
import com.renvitec.doctor.mvvm.model.bloodmgr.ResumeSeeHistoryListResponse;
import com.renvitec.doctor.mvvm.v.bloodmgr.activity.DiagnoseDetailActivity;
import com.renvitec.doctor.mvvm.v.bloodmgr.adapter.ResumeSeeHisAdapter;
import com.renvitec.doctor.mvvm.vm.bloodmgr.VmPaitentResume;
import com.renvitec.frame.toast.ToastHelper;
import com.renvitec.net.base.HttpInfo;
import com.renvitec.ui.dividers.HorizontalDividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class ResumeFragment extends AppFragment  implements OnItemClickListener, OnRefreshLoadMoreListener {
    WMRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ResumeSeeHisAdapter historyAdapter;

    /**
     * Lowest page number; the rollback in the history observer never takes pageNum below it.
     */
    public static final int PAGE_START = 1;
    TextView userNameText;
    TextView ageText;
    TextView sexText;
    TextView weightText;
    TextView heightText;
    TextView highSugarText;
    TextView confirmedYearText;
    TextView complicationText;
    TextView smokeText;
    TextView atrialText;
    TextView diseaseHistoryText;
    TextView bmiText;

    /**
     * Kept for onItemClick to pass the patient name; it stays null until a profile response
     * succeeds, and in that case an empty name is sent.
     */
    HealthInfoResponse.HealthInfo healthInfo;
    String viewUid;
    String reportId;
    int pageNum = PAGE_START;
    ResumeSeeHistoryListResponse resumeHistory;

    /**
     * Maps each profile field to display text, using a placeholder for empty strings and for
     * non-positive or zero numbers. For example, height 0 shows the placeholder while height 172
     * shows "172cm"; sex 0 is unknown, 1 is male and any other value is female; isAtrial and
     * isSmoke read as yes only when equal to 1.
     */
    private void bindHealthInfo(HealthInfoResponse.HealthInfo resume) {
        if (resume == null) {
            return;
        }
        userNameText.setText(TextUtils.isEmpty(resume.getThePatient()) ? "无" : resume.getThePatient());
        sexText.setText(resume.getSex() == 0 ? "未知" : (resume.getSex() == 1 ? "男" : "女"));
        ageText.setText(resume.getAge() + "岁");
        heightText.setText(resume.getHeight() > 0 ? resume.getHeight() + "cm" : "无");
        confirmedYearText.setText(TextUtils.isEmpty(resume.getConfirmedYear()) ? "无" : resume.getConfirmedYear());
        weightText.setText(resume.getWeight() > 0 ? resume.getWeight() + "kg" : "无");
        bmiText.setText(resume.getBmi() == 0 ? "无" : resume.getBmi() + "");
        atrialText.setText(resume.getIsAtrial() == 1 ? "是" : "否");
        diseaseHistoryText.setText(TextUtils.isEmpty(resume.getDiseaseHistory()) ? "无" : resume.getDiseaseHistory());
        highSugarText.setText(pickHypertensionText(resume.getHypertensionType(), resume.hypertension));
        smokeText.setText(resume.getIsSmoke() == 1 ? "是" : "否");
        complicationText.setText(TextUtils.isEmpty(resume.getComplication()) ? "无" : resume.getComplication());
    }

    /**
     * The free-text hypertension value wins over the type; for example, if both are set the
     * hypertension text is shown, and if both are empty the placeholder is returned.
     */
    private String pickHypertensionText(String hypertensionType, String hypertension) {
        if (!TextUtils.isEmpty(hypertension)) {
            return hypertension;
        } else if (!TextUtils.isEmpty(hypertensionType)) {
            return hypertensionType;
        } else {
            return "无";
        }

    }

    /**
     * These keys must match the ones read in onActivityCreated.
     */
    public static ResumeFragment newInstance(String viewUid,String reportId) {
        ResumeFragment fragment = new ResumeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", viewUid);
        bundle.putString("reportId", reportId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRecyclerView() {
        // With refresh disabled, the list only grows through load-more; onRefresh still resets to
        // page 1 if it is called.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The footer stays under the last row once finishLoadMoreWithNoMoreData has been called.
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);

        historyAdapter = new ResumeSeeHisAdapter(getContext(),new ArrayList<>());
        historyAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(historyAdapter);
        // Turning off the list's own nested scrolling lets the refresh layout, which has nested
        // scroll enabled, drive the scroll.
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        HorizontalDividerItemDecoration horizontalDecoration = new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.blood_mgr_win_bg).sizeResId(R.dimen.d10).build();
        recyclerView.addItemDecoration(horizontalDecoration);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the history observer replace the rows rather than append them,
        // and reloads the profile as well.
        pageNum = 1;
        ((VmPaitentResume) viewModel).getResumeById(viewUid);
        ((VmPaitentResume) viewModel).seeDoctorHistory(viewUid, pageNum, 1);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNum is advanced before the request; the history observer steps it back if the
        // request fails, so the same page is asked for on the next load-more.
        pageNum++;
        ((VmPaitentResume) viewModel).seeDoctorHistory(viewUid, pageNum, 1);
    }

    @Override
    protected void initViewModel() {
        viewModel = new ViewModelProvider(this).get(VmPaitentResume.class);
    }

    @Override
    protected void registerObservers() {
        ((VmPaitentResume) viewModel).getResumeLiveData().observe(this, new Observer<HttpInfo>() {
            @Override
            public void onChanged(@Nullable HttpInfo httpInfo) {
                // A null result shows a network tip, while a failed result shows the server's own
                // message.
                if (httpInfo == null) {
                    ToastHelper.INSTANCE.showDefault("网络不给力");
                    return;
                }
                if (!httpInfo.isSuccess()) {
                    ToastHelper.INSTANCE.showDefault(httpInfo.getMessage());
                    return;
                }
                HealthInfoResponse resume = (HealthInfoResponse) httpInfo.getData();
                // The cast of a null value succeeds, so the null check on the data comes after it;
                // a response without healthInfoVO leaves the previous profile on screen.
                if (httpInfo.getData() == null || resume.healthInfoVO == null) {
                    ToastHelper.INSTANCE.showDefault("用户档案为空");
                    return;
                }
                healthInfo = resume.healthInfoVO;
                bindHealthInfo(healthInfo);
            }
        });

        ((VmPaitentResume) viewModel).getHistoryLiveData().observe(this, new Observer<HttpInfo>() {
            @Override
            public void onChanged(@Nullable HttpInfo httpInfo) {
                // On failure pageNum is stepped back only above the first page, so a failed first
                // page stays at 1; both indicators are finished because either one may have
                // started the request.
                if (httpInfo == null || !httpInfo.isSuccess() || httpInfo.getData() == null) {
                    if (pageNum > PAGE_START) {
                        pageNum--;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                // pageNum is 1 both for the initial load and after onRefresh, so that request
                // finishes the refresh indicator and later pages finish load-more.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                resumeHistory = (ResumeSeeHistoryListResponse) httpInfo.getData();
                if (resumeHistory.getList() != null && resumeHistory.getList().size() > 0) {
                    if (pageNum == 1) {
                        historyAdapter.replaceData(resumeHistory.getList());
                    } else {
                        historyAdapter.addData(resumeHistory.getList());
                    }
                } else {
                    // An empty page marks the end of the history: rows already shown are kept and
                    // further load-more is stopped.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Nothing opens if no entity is found at the tapped position.
        ResumeSeeHistoryEntity diagnoseEntity = (ResumeSeeHistoryEntity) adapter.getItem(position);
        if(diagnoseEntity == null){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("diagnoseEntity",diagnoseEntity);
        // An empty name is sent when the profile has not loaded.
        intent.putExtra("hostUserName",healthInfo == null ? "" : healthInfo.getThePatient());
        intent.setClass(getHostContext(),DiagnoseDetailActivity.class);
        startActivity(intent);
    }

    /**
     * initRecyclerView must run before the requests, because the history observer uses
     * historyAdapter and refreshLayout when the results arrive. A null bundle means nothing is
     * requested.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            viewUid = bundle.getString("userId");
            reportId = bundle.getString("reportId");
            pageNum = 1;
            ((VmPaitentResume) viewModel).getResumeById(viewUid);
            ((VmPaitentResume) viewModel).seeDoctorHistory(viewUid, pageNum, 1);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_blood_resume, container, false);
        refreshLayout = (WMRefreshLayout) findView(com.renvitec.docwenzhou2.R.id.refreshLayout);
        recyclerView = (RecyclerView) findView(com.renvitec.docwenzhou2.R.id.recyclerView);
        userNameText = (TextView) findView(R.id.tvUserValue);
        ageText = (TextView) findView(R.id.tvYearValue);
        sexText = (TextView) findView(R.id.tvSexValue);
        weightText = (TextView) findView(R.id.tvWeightValue);
        heightText = (TextView) findView(R.id.tvHeightValue);
        highSugarText = (TextView) findView(R.id.tvHighSugarValue);
        confirmedYearText = (TextView) findView(R.id.tvSureYearValue);
        complicationText = (TextView) findView(R.id.tvIllWithValue);
        smokeText = (TextView) findView(R.id.tvSmokeValue);
        atrialText = (TextView) findView(R.id.tvHeartIllValue);
        diseaseHistoryText = (TextView) findView(R.id.tvHaveHistoryValue);
        bmiText = (TextView) findView(R.id.tvBMIValue);
        return rootView;
    }

    @Override
    protected String getUmengPageName() {
        return null;
    }
}
