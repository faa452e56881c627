/*
 * Routes selection events from SelectPatientActivity to that activity's adapter and dialog fields.
 * Patient taps and search taps toggle one patient, and group taps toggle the group. Label taps and
 * label checks are handled locally when the adapter already holds that label's patients. Otherwise
 * they call onLabelChecked, whose first argument is true for a check and false for a plain tap.
 * When the selection limit is hit, a dialog stating the maximum is built once and kept in
 * activity.dialog for reuse.
 */
package com.renvitec.doctor.views.visit;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.LabelPatientInfo;
import com.renvitec.doctor.models.entity.SelectPatientInfo;
import com.renvitec.ui.dialogs.WMDialog;

class SelectPatientListener implements SelectPatientActivity.SelectListener {

    final SelectPatientActivity activity;

    SelectPatientListener(final SelectPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatientClick(int position, LabelPatientInfo.PatientBrief patien) {
        activity.adapter.togglePatient(position, patien);
    }

    @Override
    public void onSearchPatientClick(int position, LabelPatientInfo.PatientBrief patien) {
        activity.adapter.togglePatient(position, patien);
    }

    @Override
    public void onLabelClick(int groupPosition, SelectPatientInfo.LabelBean labelInfo) {
        // If the label's patients are already present, a tap only opens or closes that label.
        // Otherwise the activity handles it, with false, false as the first two arguments.
        boolean all = activity.adapter.hasLabelPatients(labelInfo);

        if(all){
            activity.adapter.toggleOpen(groupPosition);
        }else{
            activity.onLabelChecked(false, false, groupPosition, labelInfo);
        }
    }

    @Override
    public void onLabelCheck(boolean select, int groupPosition, SelectPatientInfo.LabelBean labelInfo) {

        boolean all = activity.adapter.hasLabelPatients(labelInfo);
        if(all){
            // Present patients are all set to the new checked state directly. Otherwise the
            // activity gets true and the new state.
            activity.adapter.selectPatients(select, groupPosition, activity.adapter.getLabelPatients(groupPosition));
        }else{
            activity.onLabelChecked(true, select, groupPosition, labelInfo);
        }


    }

    @Override
    public void onGroupClick(int groupPosition, SelectPatientInfo.LabelBean labelBean) {

        activity.adapter.toggleGroup(groupPosition, labelBean);
    }

    @Override
    public void onLimitReached() {
        // The dialog and its text are built only on first use, so the maximum shown is the value
        // getMaxSelect returned at that time.
        if (activity.dialog == null) {
            StringBuilder message = new StringBuilder();

            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_max_patient, null);
            TextView textView = view.findViewById(R.id.textView);
            message.append("群发人数不能超过 ").append(activity.adapter.getMaxSelect()).append(" 人");
            textView.setText(message.toString());
            // The OK view dismisses through onDialogOkClicked, which acts only while the dialog is
            // showing.
            activity.dialog = new WMDialog.Builder(activity)
                    .setWmDialogViewManager(() -> view)
                    .addViewOnclick(R.id.textViewOK, v -> onDialogOkClicked(v))
                    .style(R.style.dialog)
                    .heightdp(130)
                    .widthdp(270)
                    .build();
        }
        activity.dialog.show();
    }

    private void onDialogOkClicked(View view) {
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
    }

    static View access$10200(View view) {
        return view;
    }
}
