/*
 * Binds one medical-record row by copying the record's conclusion, department, hospital and date
 * strings into four text views.
 */
package com.renvitec.doctor.views.comm.manager;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvitec.doctor.R;
import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.LayoutViewHolderManager;

/**
 * 病历明细
 */
public class MedicalRecordItem extends LayoutViewHolderManager<com.renvitec.doctor.g.home.MedicalRecordItem> {

    @Override
    protected int getLayoutRes() {
        return R.layout.item_medical_record;
    }

    /**
     * The data type has the same simple name as this class, so it is written with its full package
     * name here and in the class declaration.
     */
    @Override
    public void bindItem(@NonNull BaseViewHolder vh, @NonNull com.renvitec.doctor.g.home.MedicalRecordItem recordBean) {
        TextView conclusionView, departmentView, hospitalView, dateView;
        conclusionView = findViewInHolder(vh, R.id.text_view_conclusion);
        departmentView = findViewInHolder(vh, R.id.text_view_department_value);
        hospitalView = findViewInHolder(vh, R.id.text_view_hospital_value);
        dateView = findViewInHolder(vh, R.id.text_view_date_value);

        // Each field goes straight into setText with no formatting, so the date appears exactly as
        // the record holds it.
        conclusionView.setText(recordBean.mrConclusion);
        departmentView.setText(recordBean.mrDepartment);
        hospitalView.setText(recordBean.mrHospital);
        dateView.setText(recordBean.mrDate);
    }
}
