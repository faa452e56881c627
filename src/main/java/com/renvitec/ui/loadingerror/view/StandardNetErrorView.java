/*
 * Shows a network error placeholder (an icon, a message and a retry button) inflated from a layout
 * and centred inside this RelativeLayout. XML attributes, setUpConfig, updateTipsText and
 * setRetryVisiablity all store values in fields, and bindData copies those fields onto the child
 * views. A retry tap goes through onRetry to the listener given in setUpConfig.
 */
package com.renvitec.ui.loadingerror.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.ui.R;
import com.renvitec.ui.loadingerror.IErrViewClickListener;
import com.renvitec.ui.loadingerror.ILoadingErrView;
import com.renvitec.ui.loadingerror.LoadingTypeEnum;

/**
 * <pre>
 *     desc   :  网络库默认错误视图
 * </pre>
 */

public class StandardNetErrorView extends RelativeLayout implements ILoadingErrView {
    Button mBtnRetry;
    TextView mTextViewErr;
    ImageView mImageViewErr;
    String mActionName;
    String mMainError;
    String mAssiantError;
    IErrViewClickListener mListener;

    /**
     * Starts true and is cleared by the showRetryBtn attribute or by setRetryVisiablity.
     */
    boolean showRetry;

    Drawable mDefaultIcon = null;

    String retryTxt;

    public StandardNetErrorView(Context context) {
        this(context, null);
    }

    public StandardNetErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The defaults are set before initView so that attribute values read there can override them
     * before bindData runs.
     */
    public StandardNetErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        retryTxt = "重新加载";
        showRetry = true;
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StandardNetErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        retryTxt = "重新加载";
        showRetry = true;
        initView(context, attrs);
    }

    /**
     * An empty message or a null icon leaves what the views already show instead of clearing it.
     */
    private void bindData() {
        if (!TextUtils.isEmpty(mMainError)) {
            mTextViewErr.setText(mMainError);
        }
        if (mDefaultIcon != null) {
            mImageViewErr.setImageDrawable(mDefaultIcon);
        }
        if(!showRetry){
            mBtnRetry.setVisibility(GONE);
        }else{
            mBtnRetry.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(retryTxt)) {
                mBtnRetry.setText(retryTxt);
            }
        }
    }


    /**
     * 初始化布局
     */
    private void initView(Context ctx, AttributeSet attrs) {
        // No root is given, so the layout's own root parameters are replaced by the centred
        // MATCH_PARENT ones built next.
        View view = LayoutInflater.from(ctx).inflate(R.layout.layout_standard_net_error, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mBtnRetry = view.findViewById(R.id.btnErr);
        mBtnRetry.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onRetry();
            }
        });
        mTextViewErr = view.findViewById(R.id.textViewErr);
        mImageViewErr = view.findViewById(R.id.iconErr);
        addView(view, params);
        if (attrs != null) {
            // Skipped when the view is built from code, so the constructor defaults stand. An
            // empty retryTxt attribute keeps the default label.
            TypedArray array = ctx.obtainStyledAttributes(attrs, R.styleable.StandardNetErrorView);
            mDefaultIcon = array.getDrawable(R.styleable.StandardNetErrorView_errorIcon);
            mMainError = array.getString(R.styleable.StandardNetErrorView_errorMsg);
            showRetry = array.getBoolean(R.styleable.StandardNetErrorView_showRetryBtn, true);
            String temp = array.getString(R.styleable.StandardNetErrorView_retryTxt);
            if (!TextUtils.isEmpty(temp)) {
                retryTxt = temp;
            }
            array.recycle();
        }
        bindData();
    }

    @Override
    public void onShow(LoadingTypeEnum type) {

    }

    @Override
    public void onShow() {
        this.setVisibility(VISIBLE);
    }

    @Override
    public void onHide() {
        this.setVisibility(GONE);
    }

    @Override
    public void onCancel() {
        onHide();
    }

    @Override
    public void onRetry() {
        // The retry button is passed as the source, and the second argument is always null.
        if (mListener != null) {
            mListener.onRetryClick(mBtnRetry, null);
        }
    }

    @Override
    public View getViewByEnum(LoadingTypeEnum type) {
        // Only STANDARD_NET_ERROR_EMPTY_VIEW maps to this view; any other type gives null.
        if (LoadingTypeEnum.STANDARD_NET_ERROR_EMPTY_VIEW == type) {
            return this;
        }
        return null;
    }

    @Override
    public Dialog getViewByEnum(LoadingTypeEnum type, boolean isDialog) {
        return null;
    }

    /**
     * Updating showRetry as well keeps a later bindData from undoing this choice.
     */
    public void setRetryVisiablity(boolean visiable) {
        showRetry = visiable;
        mBtnRetry.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUpConfig(String actionName, String mainError, String errorDetail, IErrViewClickListener listener) {
        mActionName = actionName;
        mMainError = mainError;
        mAssiantError = errorDetail;
        // A null listener keeps the previous one. An empty mainError is still stored, but bindData
        // then leaves the old text, so "" after "Timeout" still shows "Timeout".
        if (listener != null) {
            mListener = listener;
        }
        bindData();
    }

    public void updateIconRes(@DrawableRes int iconId) {
        // Zero is ignored. mDefaultIcon is left unchanged, so a later bindData restores the
        // attribute icon if one was set.
        if (iconId != 0) {
            mImageViewErr.setImageResource(iconId);
        }
    }

    public void updateTipsText(String tipsText) {
        // Empty text keeps the previous message, and the view is rebound either way.
        if (!TextUtils.isEmpty(tipsText)) {
            mMainError = tipsText;
        }
        bindData();
    }
}
