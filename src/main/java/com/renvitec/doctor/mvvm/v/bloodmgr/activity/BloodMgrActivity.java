/*
 * Hosts a user's blood-pressure report as three tabs in a ViewPager linked to a TabLayout.
 * getIntentData reads the user, report and first tab from the extras, and looks up the display
 * name in the user-info cache when none is passed. onCreate binds the views, sets the toolbar
 * title from that name and builds the fragments, each created with the same user and report ids.
 * getRecordFragments hands callers those tab fragments that implement ReportDataSource.
 */
package com.renvitec.doctor.mvvm.v.bloodmgr.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.growingio.android.sdk.utils.LogUtil;
import com.renvitec.doctor.R;
import com.renvitec.doctor.callback.ReportDataSource;
import com.renvitec.doctor.mvvm.app.AppActivity;
import com.renvitec.doctor.mvvm.v.bloodmgr.fragment.BloodChartFragment;
import com.renvitec.doctor.mvvm.v.bloodmgr.fragment.RecordsShowByWeekFragment;
import com.renvitec.doctor.mvvm.v.bloodmgr.fragment.ResumeFragment;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BloodMgrActivity extends AppActivity {

    /**
     * Extra keys. BloodShowByDayActivity writes the same strings for user, name and report, and
     * uses KEY_SELECT_TAB_ID to open a chosen tab.
     */
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_REPORT_ID = "reportId";
    public static final String KEY_SELECT_TAB_ID = "selectTabId";
    Toolbar toolbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    TextView titleView;

    private List<String> tabTitles;
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;

    String userId;
    String userName;
    String reportId;
    /**
     * Index of the tab shown first, 0 when not passed.
     */
    int selectTabId = 0;


    private void initToolbar() {
        // Falls back to the plain title when no name was passed or found.
        titleView.setText(!TextUtils.isEmpty(userName) ? (userName + "的血压报告") : "血压报告");
        toolbar.setNavigationIcon(R.mipmap.bt_backarrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });
    }

    private void initTabs() {

        // Titles and fragments are matched by position. The adapter uses fragments for its count
        // and titles for the tab labels, so both lists must keep the same order and length.
        tabTitles = Arrays.asList("血压档案", "血压趋势", "血压记录");

        fragments = new ArrayList<>();
        fragments.add(ResumeFragment.newInstance(userId, reportId));
        fragments.add(BloodChartFragment.newInstance(userId, reportId));
        fragments.add(RecordsShowByWeekFragment.newInstance(userId, reportId));

        // The adapter holds these same list objects rather than copies.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Linking the views makes the tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // ViewPager clamps an out-of-range index, so a bad extra opens the first or last tab.
        viewPager.setCurrentItem(selectTabId);
    }


    /**
     * Returns a new list, which is empty when the tabs have not been built yet. Only fragments
     * implementing ReportDataSource are included, in tab order.
     */
    public List<ReportDataSource> getRecordFragments() {
        if (fragments == null || fragments.size() == 0) {
            return new ArrayList<>();
        }
        List<ReportDataSource> ret = new ArrayList();
        for (Fragment f : fragments) {
            if (f instanceof ReportDataSource) {
                ret.add((ReportDataSource) f);
            }
        }
        return ret;
    }

    @Override
    protected void getIntentData(Bundle extras) {
        if (extras == null) {
            return;
        }
        userId = extras.getString(KEY_USER_ID, "");
        userName = extras.getString(KEY_USER_NAME, "");
        reportId = extras.getString(KEY_REPORT_ID, "");
        // 初始展示的Tab
        selectTabId = extras.getInt(KEY_SELECT_TAB_ID, 0);

        // A name lookup by userId runs only when no name came in the extras. If the cache has no
        // entry, the name stays empty and the title falls back.
        if (TextUtils.isEmpty(userName) && userId != null) {
            UserInfo info = RongUserInfoManager.getInstance().getUserInfo(userId);
            if (info != null) {
                userName = info.getName();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only logs the new orientation; the layout is not changed here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // land
            LogUtil.i("BloodMgrActivity", "onConfigurationChanged ORIENTATION_LANDSCAPE");

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // port
            LogUtil.i("BloodMgrActivity", "onConfigurationChanged ORIENTATION_PORTRAIT");
        }
    }

    @Override
    protected String getUmengActivityName() {
        return "医生端-血压管理";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_mgr);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        tabLayout = (TabLayout) findViewById(com.renvitec.docwenzhou2.R.id.tabLayout);
        viewPager = (ViewPager) findViewById(com.telnerex.login.R.id.viewPager);
        titleView = (TextView) findViewById(R.id.tvTitle);

        initToolbar();
        initTabs();
    }

    /**
     * Serves the fragments passed to it by position. getCount follows the fragment list, so the
     * title list needs at least as many entries.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private List<String> titles;
        private List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fragmentManager, List<String> titles, List<Fragment> fragments) {
            super(fragmentManager);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // Guards against a null list by reporting no pages.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
