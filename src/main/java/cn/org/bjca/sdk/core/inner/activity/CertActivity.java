/*
 * Shows the details of one certificate. onCreate locks the screen to portrait, sets the layout,
 * and builds the header from this screen's own action bar layout. It then finds six text views and
 * appends values from the CertBean passed in the "certBean" intent extra to each view's existing
 * label text. The header back button and the home menu item both finish the screen.
 */
package cn.org.bjca.sdk.core.inner.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.org.bjca.sdk.core.inner.bean.CertBean;
import cn.org.bjca.sdk.core.utils.ResUtil;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 证书页面
 */

public class CertActivity extends BaseYwxActivity {

    /**
     * 用户ID
     */
    private String mUserId;
    /**
     * Appid
     */
    private String mClientId;
    /**
     * 姓名
     */
    private TextView mTvName;
    /**
     * 性别
     */
    private TextView mTvSex;
    /**
     * 证件类型
     */
    private TextView mTvType;
    /**
     * 证书签发单位
     */
    private TextView mTvUnit;
    /**
     * 时间起
     */
    private TextView mTvTimeStart;
    /**
     * 时间至
     */
    private TextView mTvTimeEnd;

    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.mActivity = this;
        // The layout must be set before initHeaderView and initView, because both look up views
        // inside it.
        setContentView(ResUtil.getLayoutId(this, "mo_ywx_module_activity_cert"));
        initHeaderView();
        initView();
        initDataView();
    }

    private void initView() {
        mTvName = findViewById(getId("mo_ywx_module_id_tv_name"));
        mTvSex = findViewById(getId("mo_ywx_module_id_tv_sex"));
        mTvType = findViewById(getId("mo_ywx_module_id_tv_type"));
        mTvUnit = findViewById(getId("mo_ywx_module_id_tv_unit"));
        mTvTimeStart = findViewById(getId("mo_ywx_module_id_tv_time_start"));
        mTvTimeEnd = findViewById(getId("mo_ywx_module_id_tv_time_end"));
    }

    private void initDataView() {
        Intent intent = getIntent();
        // The intent must carry a Serializable CertBean under "certBean"; if it does not, certBean
        // is null and the next line throws.
        CertBean certBean = (CertBean) intent.getSerializableExtra("certBean");
        // Appends the value to the label already in the layout, for example label "Name: " plus
        // value "A" gives "Name: A"; a null value appends the text "null".
        mTvName.setText(mTvName.getText() + certBean.getName());
        mTvSex.setText(mTvSex.getText() + certBean.getSex());
        mTvType.setText(mTvType.getText() + certBean.getIdTypeDes());
        mTvUnit.setText(mTvUnit.getText() + certBean.getUnit());
        mTvTimeStart.setText(mTvTimeStart.getText() + certBean.getStartTime());
        mTvTimeEnd.setText(mTvTimeEnd.getText() + certBean.getEndTime());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getHeaderCustomLayoutId() {
        // A non-zero id makes initHeaderView inflate this header instead of using the default one.
        return ResUtil.getLayoutId(this, "mo_ywx_module_actionbar_cert");
    }

    /**
     * Takes a View so its signature matches an XML click handler; it just closes the screen.
     */
    public void goBack(View v) {
        finish();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The instrumentation calls wrap the handler. The method returns true for every item, so
        // items other than home also count as handled.
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }
}
