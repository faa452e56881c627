/*
 * Wraps a layout holding a TrafficLightView in a Dialog with the LoadingDialog style, so the
 * loading animation can appear as a dialog. show and dismiss are overridden to start and stop the
 * light loop, and onShow, onHide and onCancel route through them. Callers obtain it through the
 * Dialog form of getViewByEnum.
 */
package com.renvitec.ui.loadingerror.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.renvitec.ui.R;
import com.renvitec.ui.loadingerror.IErrViewClickListener;
import com.renvitec.ui.loadingerror.ILoadingErrView;
import com.renvitec.ui.loadingerror.LoadingTypeEnum;

/**
 * <pre>
 *     desc   : 网络库默认加载框  基于 TrafficeLightView
 * </pre>
 */

public class WmLoadingDialog extends Dialog implements ILoadingErrView {
    protected TrafficLightView trafficLightView;
    IErrViewClickListener mListener;
    public WmLoadingDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialog);
        init();
    }

    protected void init() {
        setContentView(R.layout.net_err_loading_dialog);
        // show and dismiss check this field for null before using it.
        trafficLightView = (TrafficLightView) findViewById(R.id.trafficLightView);
    }

    @Override
    public void onShow(LoadingTypeEnum type) {

    }

    @Override
    public void onShow() {
        this.show();
    }

    @Override
    public void onHide() {
        this.dismiss();
    }

    @Override
    public void onCancel() {
        onHide();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public View getViewByEnum(LoadingTypeEnum type) {
        return null;
    }

    @Override
    public Dialog getViewByEnum(LoadingTypeEnum type, boolean isDialog) {
        // Returns this for DIALOG_STANDARD_STYLE whatever isDialog is.
        if (LoadingTypeEnum.DIALOG_STANDARD_STYLE == type) {
            return this;
        }
        return null;
    }

    @Override
    public void setUpConfig(String actionName, String mainError, String deatailErrorInfo, IErrViewClickListener listener) {
        // Only a non-null listener replaces the stored one.
        if (listener != null) {
            mListener = listener;
        }
    }

    @Override
    public void show() {
        super.show();
        if (trafficLightView != null) {
            trafficLightView.onShow();
        }
    }

    @Override
    public void dismiss() {
        Context ctx = getContext();
        // For a finishing or destroyed Activity, the dialog is dismissed at once without touching
        // the light view; otherwise the loop is stopped first.
        if (ctx instanceof Activity) {
            Activity act = (Activity) ctx;
            if (act.isFinishing() || act.isDestroyed()) {
                super.dismiss();
                return;
            }
        }
        if (trafficLightView != null) {
            trafficLightView.onHide();
        }
        super.dismiss();
    }
}
