/*
 * A themed dialog about a lost connection, with a message and two buttons whose labels default to
 * mCancelText and mSureText. init sets the content view and finds the three text views.
 * setUpConfig then stores the texts and the listener, and bindData applies them and wires the
 * buttons. The yes button calls onRetryClick and the no button calls onCancelClick, each followed
 * by dismissing the dialog. onShow and onHide map to show and dismiss.
 */
package com.renvitec.ui.loadingerror.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.ui.R;
import com.renvitec.ui.loadingerror.IErrViewClickListener;
import com.renvitec.ui.loadingerror.ILoadingErrView;
import com.renvitec.ui.loadingerror.LoadingTypeEnum;

/**
 * 无网络对话框,提供设置/刷新2按钮
 */
public class NoNetDialog extends Dialog implements ILoadingErrView{

    TextView mTvNo, mTvYes, mTvMsg;
    String mCancelText = "设置";
    String mSureText = "刷新";
    /**
     * mMsg starts empty, so the layout's message text stays until setUpConfig supplies a non-empty
     * one.
     */
    String mMsg = "";

    IErrViewClickListener mListener;

    public NoNetDialog(@NonNull Context context) {
        super(context, R.style.noNetDialog);
        init();
    }

    public NoNetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected NoNetDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }



    /**
     * The buttons get their click listeners only here, so setUpConfig must run before taps reach
     * the listener. Each call re-applies the texts and replaces both listeners.
     */
    private void bindData() {
        if(!TextUtils.isEmpty(mCancelText)) {
            mTvNo.setText(mCancelText);
        }
        if(!TextUtils.isEmpty(mSureText)) {
            mTvYes.setText(mSureText);
        }
        if(!TextUtils.isEmpty(mMsg)) {
            mTvMsg.setText(mMsg);
        }
        mTvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(mListener != null) {
                    mListener.onRetryClick(v, null);
                }
                // The listener is told before the dialog is dismissed.
                onHide();
            }
        });
        mTvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(mListener != null) {
                    mListener.onCancelClick(v, null);
                }
                onHide();
            }
        });
    }

    /**
     * Every constructor calls this, so the three text view fields are set before setUpConfig can
     * use them.
     */
    public void init() {
        setContentView(R.layout.layout_no_net_dialog);
        mTvNo = (TextView)findViewById(R.id.tvNo);
        mTvYes = (TextView)findViewById(R.id.tvYes);
        mTvMsg = (TextView)findViewById(R.id.textViewErr);
    }

    /**
     * This reports a cancel with the no button as the source but does not dismiss the dialog; only
     * the button click path dismisses.
     */
    @Override
    public void onCancel() {
        if(mListener != null) {
            mListener.onCancelClick(mTvNo, null);
        }
    }

    @Override
    public void onRetry() {
        if(mListener != null) {
            mListener.onRetryClick(mTvYes, null);
        }
    }

    @Override
    public void setUpConfig(String msg, String btnNo, String btnYes, IErrViewClickListener listener) {
        mListener = listener;
        if(msg != null) {
            mMsg = msg;
        }
        if(btnNo != null) {
            mCancelText = btnNo;
        }
        if(btnYes != null) {
            mSureText = btnYes;
        }
        bindData();
    }

    @Override
    public void onShow() {
        show();
    }

    @Override
    public void onShow(LoadingTypeEnum loadingTypeEnum) {

    }

    @Override
    public void onHide() {
        dismiss();
    }

    @Override
    public Dialog getViewByEnum(LoadingTypeEnum loadingTypeEnum, boolean isDialog) {
        if(LoadingTypeEnum.DIALOG_NO_NET == loadingTypeEnum) { //断网并提供设置/刷新按钮
            return this;
        }
        return null;
		
    }

    @Override
    public View getViewByEnum(LoadingTypeEnum loadingTypeEnum) {
		return null;
    }
}
