/*
 * Shows one visit record. getIntentData reads the entity and patient name from the extras.
 * onCreate sets up the back button and title, then fills the text rows from the entity. With no
 * entity, only the title is set. The date row shows a formatted date only when visitDate is above
 * 0 and is blank otherwise. join merges a label with its value and drops empty parts.
 */
package com.renvitec.doctor.mvvm.v.bloodmgr.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.app.AppActivity;
import com.renvitec.doctor.mvvm.model.bloodmgr.ResumeSeeHistoryEntity;
import com.renvitec.doctor.utils.time.DateUtils2;

/**
 * 血压档案-就诊记录详情：医院科室、医生、就诊日期、诊断结果与诊断详情。
 * 入参 diagnoseEntity（就诊记录）与 hostUserName（患者姓名）。
 */
public class DiagnoseDetailActivity extends AppActivity {
    private ResumeSeeHistoryEntity diagnoseEntity;
    private String hostUserName;

    @Override
    protected void getIntentData(@Nullable Bundle extras) {
        if (extras == null) {
            return;
        }
        // A missing or differently typed extra leaves this null, and onCreate then stops after the
        // title.
        diagnoseEntity = (ResumeSeeHistoryEntity) extras.getSerializable("diagnoseEntity");
        // The empty default makes the title fall back to the plain "就诊记录".
        hostUserName = extras.getString("hostUserName", "");
    }

    @Override
    protected String getUmengActivityName() {
        return "医生端-就诊记录详情";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnose_detail);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.mipmap.bt_backarrow);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tvTitle)).setText(TextUtils.isEmpty(hostUserName) ? "就诊记录" : hostUserName + "的就诊记录");
        // Without an entity the detail views keep whatever the layout gives them.
        if (diagnoseEntity == null) {
            return;
        }
        ((TextView) findViewById(R.id.tvDiagnoseHospital)).setText(join(diagnoseEntity.getInstitutionName(), diagnoseEntity.getDepartmentName()));
        ((TextView) findViewById(R.id.tvDiagnoseDoctor)).setText(join("医生", diagnoseEntity.getDoctorName()));
        ((TextView) findViewById(R.id.tvDiagnoseDate)).setText(diagnoseEntity.getVisitDate() > 0
                ? "就诊日期 " + DateUtils2.formatMillis(diagnoseEntity.getVisitDate(), "yyyy-MM-dd") : "");
        ((TextView) findViewById(R.id.tvDiagnoseResult)).setText(join("诊断结果", diagnoseEntity.getDiagnosticResult()));
        ((TextView) findViewById(R.id.tvDiagnoseDetail)).setText(diagnoseEntity.getDiagnosticDetail());
    }

    /**
     * Worked cases: join("医生", null) gives "医生", join("", "x") gives "x", join("a", "b") gives "a
     * b", and two empty parts give "".
     */
    private static String join(String a, String b) {
        if (TextUtils.isEmpty(b)) return TextUtils.isEmpty(a) ? "" : a;
        return TextUtils.isEmpty(a) ? b : a + " " + b;
    }
}
