/*
 * Shows one user's records for the time window passed in the extras by hosting a day-records
 * fragment, and offers a button that opens the full report on its records tab. getIntentData
 * stores the ids, name and start and end times. initFragment passes them into the fragment, which
 * it adds only when none with its class-name tag exists yet. onCreate wires the button and the
 * back navigation.
 */
package com.renvitec.doctor.mvvm.v.bloodmgr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.app.AppActivity;
import com.renvitec.doctor.mvvm.v.bloodmgr.fragment.RecordsShowByWeekFragment;
import com.renvitec.doctor.mvvm.v.bloodmgr.fragment.RecsShowByDayFragment;
import com.renvitec.frame.toast.ToastHelper;

public class BloodShowByDayActivity extends AppActivity implements View.OnClickListener {

    public static final String KEY_USER_ID = "userId";
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_REPORT_ID = "reportId";

    public static final String KEY_START_TIME = "startTime";
    public static final String KEY_END_TIME = "endTime";

    TopNavigation navigation;
    Button seeAllButton;

    String userId;
    String userName;
    String reportId;
    long startTime;
    long endTime;


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        // Only the see-all button is handled; other views routed here are ignored.
        if (R.id.btnSeeAll == id) {
            // 查看全部
            if (TextUtils.isEmpty(reportId) || TextUtils.isEmpty(userId)) {
                ToastHelper.INSTANCE.showDefault("报告ID或用户ID为空");

            } else {
                openBloodMgr(reportId, userId);
            }

        }
    }

    private void openBloodMgr(String reportId, String userId) {
        Intent intent = new Intent();
        intent.setClass(this, BloodMgrActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_REPORT_ID, reportId);
        intent.putExtra(KEY_USER_NAME, userName);
        // Tab index 2 is the third tab, which BloodMgrActivity fills with the weekly records
        // fragment.
        intent.putExtra(BloodMgrActivity.KEY_SELECT_TAB_ID, 2);
        startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_list_by_day);
        navigation = findViewById(com.telnerex.login.R.id.navigation);
        seeAllButton = findViewById(R.id.btnSeeAll);

        // The activity itself handles the click. seeAllButton refers to the same view.
        findViewById(R.id.btnSeeAll).setOnClickListener(this);

        initNavigation();
    }

    private void initNavigation() {
        navigation.setNavigationIcon(R.mipmap.bt_backarrow);
        navigation.setTitle(!TextUtils.isEmpty(userName) ? (userName + "的血压记录") : "血压记录");

        navigation.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
    }

    @Override
    protected void getIntentData(Bundle extras) {
        if (extras == null) {
            return;
        }
        userId = extras.getString(KEY_USER_ID, "");
        userName = extras.getString(KEY_USER_NAME, "");
        reportId = extras.getString(KEY_REPORT_ID, "");
        // Missing times read as 0.
        startTime = extras.getLong(KEY_START_TIME);
        endTime = extras.getLong(KEY_END_TIME);
    }

    @Override
    protected String getUmengActivityName() {
        return null;
    }

    @Override
    protected void initFragment() {
        super.initFragment();

        // The lookup uses the class name as tag. A fragment already held by the fragment manager,
        // for example after the activity is recreated, is kept rather than added again.
        mFragment = findFragment(RecsShowByDayFragment.class.getName());
        // 防止 Fragment 重叠
        if (mFragment == null) {
            addFragment(R.id.flContentRoot,
                        RecsShowByDayFragment.newInstance(userId, userName, reportId, startTime,endTime),
                        RecsShowByDayFragment.class.getName());
        }
    }
}
