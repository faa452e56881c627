/*
 * Lets the user manage their signing certificate through the signing SDK: view the certificate,
 * reset its PIN, and turn PIN-free signing on or off. The switch always starts from the SDK's
 * isPinExempt state and is set back to it after SDK calls that may change that state. Turning the
 * switch on opens a dialog to pick how many days the exemption lasts, then calls keepPin. Turning
 * it off calls clearPin. Each SDK callback returns JSON, which is parsed into a MessageResult; its
 * message is shown as a toast and a status of "0" counts as success.
 */
package com.renvitec.doctor.views.ca;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.org.bjca.sdk.core.kit.BJCASDK;

import com.renvitec.base.framework.BaseActivity;
import com.renvitec.base.global.AppSessionManager;
import com.renvitec.base.util.JsonUtils2;
import com.renvitec.base.widget.TopNavigation;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.MessageResult;
import com.renvitec.frame.toast.ToastHelper;

public class CertSettingActivity extends BaseActivity {
   
    private TopNavigation navigation;
   
    private TextView detailText;
   
    private TextView resetPasswordText;
   
    private Switch signSwitch;
   
    private TextView hintText;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CertSettingActivity.class);
        activity.startActivity(intent);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void onDetailClick(View view) {
        // The certificate screen's callback result is parsed and its message toasted whatever the
        // status, so both success and failure are reported.
        BJCASDK.getInstance().showCertActivity(this, AppSessionManager.appId, result -> {
            MessageResult res = JsonUtils2.fromJson2(result, MessageResult.class);
            ToastHelper.INSTANCE.showDefault(res.message);
        });
    }

    private void onResetPinResult(String result) {
        MessageResult res = JsonUtils2.fromJson2(result, MessageResult.class);
        ToastHelper.INSTANCE.showDefault(res.message);
        // A successful PIN reset can change whether the PIN is exempt, so the switch is re-read
        // from the SDK rather than left as it was.
        if (res.status.equals("0")) {
            this.signSwitch.setChecked(BJCASDK.getInstance().isPinExempt(this));
        }
    }

    private void onResetPasswordClick(View view) {
        BJCASDK.getInstance().certResetPin(this, AppSessionManager.appId, result -> onResetPinResult(result));
    }

    private void onSignSwitchChanged(CompoundButton buttonView, boolean checked) {
        // The dialog opens only when the SDK is not already exempt, so the switch being set to a
        // state that is already exempt does not ask for days again.
        if (checked) {
            if (!BJCASDK.getInstance().isPinExempt(this)) {
                this.showDaysDialog();
            }
        } else {
            if (BJCASDK.getInstance().isPinExempt(this)) {
                String msg;
                // clearPin reports success as a boolean. On success the switch is re-synced from
                // the SDK; on failure it stays unchecked, and a toast asks the user to retry.
                if (BJCASDK.getInstance().clearPin(this)) {
                    this.signSwitch.setChecked(BJCASDK.getInstance().isPinExempt(this));
                    msg = "免密签名关闭成功";
                } else {
                    msg = "免密签名关闭失败，请重试";
                }
                ToastHelper.INSTANCE.showDefault(msg);
            }
        }
    }

    private void onKeepPinResult(String result) {
        MessageResult messageResult = JsonUtils2.fromJson2(result, MessageResult.class);
        // A failed keepPin unchecks the switch. That re-enters onSignSwitchChanged with checked
        // false, which calls clearPin only if the SDK still reports exemption.
        if (!messageResult.status.equals("0")) {
            this.signSwitch.setChecked(false);
        }
        ToastHelper.INSTANCE.showDefault(messageResult.message);
    }

    private void onDaySelected(AlertDialog dialog, int days, View view) {
        // The dialog is dismissed before the SDK call. Dismissing does not fire the cancel
        // listener, so the switch stays on while keepPin runs with the chosen number of days.
        dialog.dismiss();
        // 打开免密开关
        BJCASDK.getInstance().keepPin(this, AppSessionManager.appId, days, result -> onKeepPinResult(result));
    }

    private void showDaysDialog() {
        View view = LayoutInflater.from(this.getBaseContext()).inflate(R.layout.dialog_days, null);
        TextView text1 = view.findViewById(R.id.text1);
        TextView text7 = view.findViewById(R.id.text7);
        TextView text30 = view.findViewById(R.id.text30);
        TextView text60 = view.findViewById(R.id.text60);
        // The switch is already on when this dialog opens, so backing out of it unchecks the
        // switch to match the SDK state.
        AlertDialog dialog = new AlertDialog
                .Builder(this)
                .setView(view)
                .setOnCancelListener(d -> this.signSwitch.setChecked(false))
                .create();
        // Offers exemption periods of 1, 7, 30 and 60 days, one per option view in the layout.
        bindDayOption(text1, 1, dialog);
        bindDayOption(text7, 7, dialog);
        bindDayOption(text30, 30, dialog);
        bindDayOption(text60, 60, dialog);
        dialog.show();
    }

    private void bindDayOption(TextView text, int days, AlertDialog dialog) {
        text.setOnClickListener(v -> onDaySelected(dialog, days, v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cert_setting);

        this.navigation = this.findViewById(com.telnerex.login.R.id.navigation);
        this.navigation.setNavigationOnClickListener(v -> onNavigationClick(v));
        this.detailText = this.findViewById(R.id.text_detail);
        this.resetPasswordText = this.findViewById(R.id.text_reset_password);
        this.signSwitch = this.findViewById(R.id.switch_sign);
        // The switch gets its initial state before its listener is attached, so this setChecked
        // does not open the days dialog or clear the PIN.
        boolean isPinExempt = BJCASDK.getInstance().isPinExempt(this);
        this.signSwitch.setChecked(isPinExempt);
        this.detailText.setOnClickListener(v -> onDetailClick(v));
        this.resetPasswordText.setOnClickListener(v -> onResetPasswordClick(v));
        this.signSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSignSwitchChanged(buttonView, isChecked));
    }

    @Override
    protected String getUmengActivityName() {
        return "";
    }
}
