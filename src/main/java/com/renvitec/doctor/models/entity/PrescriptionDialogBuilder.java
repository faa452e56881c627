/*
 * Fluent builder collecting the options for a prescription dialog: host activity, an optional web
 * callback, chat target, phone, prescription id, name and flags. Each setter stores one value and
 * returns this so calls chain. The fields are public and read directly, as there is no build step.
 */
package com.renvitec.doctor.models.entity;

import android.app.Activity;

import com.telnerex.jsbridge.JsCallback;

public class PrescriptionDialogBuilder {

    public Activity activity;
    public JsCallback webFnCallBack;//web回调 可以为null
    public String targetId;
    public boolean showConfirmDialog;//是否显示话单链接确认弹框
    public String phoneNumber;//从web会话进来时的 手机号
    public String prescriptionId;//话单or药方单的 id
    public boolean closeWebHost;//是否关闭webUi
    public boolean isBootByShare;//是否从分享处启动的
    public String name;

    /**
     * Only the activity is required; every other field keeps its Java default until set.
     */
    public PrescriptionDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public PrescriptionDialogBuilder webFnCallBack(JsCallback webFnCallBack) {
        this.webFnCallBack = webFnCallBack;
        return this;
    }

    /**
     * imChatID writes the targetId field.
     */
    public PrescriptionDialogBuilder imChatID(String targetId) {
        this.targetId = targetId;
        return this;
    }

    public PrescriptionDialogBuilder targetId(Boolean showConfirmDialog) {
        this.showConfirmDialog = showConfirmDialog;
        return this;
    }

    /**
     * showConfirmDialog is also written by the targetId(Boolean) method, so whichever runs last
     * wins.
     */
    public PrescriptionDialogBuilder showDialog(boolean showConfirmDialog) {
        this.showConfirmDialog = showConfirmDialog;
        return this;
    }

    public PrescriptionDialogBuilder phone(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public PrescriptionDialogBuilder prescriptionId(String prescriptionId) {
        this.prescriptionId = prescriptionId;
        return this;
    }

    public PrescriptionDialogBuilder closeWebHost(boolean closeWebHost) {
        this.closeWebHost = closeWebHost;
        return this;
    }

    public PrescriptionDialogBuilder isBootByShare(boolean isBootByShare) {
        this.isBootByShare = isBootByShare;
        return this;
    }

    public PrescriptionDialogBuilder name(String name) {
        this.name = name;
        return this;
    }
}
