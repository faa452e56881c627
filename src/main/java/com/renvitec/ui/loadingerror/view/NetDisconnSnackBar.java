/*
 * A banner-style no-network notice built from an inflated layout. Tapping its error text calls
 * onRetry and thus the listener's onRetryClick. setUpConfig stores an action name and two error
 * strings and shows the first one in the text view. getViewByEnum returns this view only for
 * SNACKBAR_NET_ERROR, which is how ErrorViewBindManager adds it to a parent.
 */
package com.renvitec.ui.loadingerror.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.ui.R;
import com.renvitec.ui.loadingerror.IErrViewClickListener;
import com.renvitec.ui.loadingerror.ILoadingErrView;
import com.renvitec.ui.loadingerror.LoadingTypeEnum;

/**
 * 一个底部弹框banner式的无网络显示效果
 */
public class NetDisconnSnackBar extends RelativeLayout implements ILoadingErrView {

    /**
     * Filled by setUpConfig from ex, err1 and err2, in that order.
     */
    String mActionName;
    String mMainError;
    String mAssiantError;

    TextView mTextViewErr;
    ImageView mImageViewErr;
    Button mBtnRetry;

    IErrViewClickListener mListener;

    public NetDisconnSnackBar(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * A null or empty main error leaves the layout's own text in place.
     */
    private void bindData() {
        if(!TextUtils.isEmpty(mMainError)) mTextViewErr.setText(mMainError);
    }

    private void initView(Context ctx, AttributeSet attributeSet) {
        // The layout is inflated with no parent, then added to fill this layout and centred in it.
        View view = LayoutInflater.from(ctx).inflate(R.layout.layout_snackbar_net_error, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);

        mTextViewErr = (TextView) view.findViewById(R.id.textViewErr);

        // The error text itself is the tap target for retry.
        mTextViewErr.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onRetry();
            }
        });



        addView(view, params);
    }

    public NetDisconnSnackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NetDisconnSnackBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NetDisconnSnackBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRetry() {
        if(mListener != null) {
            mListener.onRetryClick(mBtnRetry, null);
        }
    }

    @Override
    public void setUpConfig(String ex, String err1, String err2, IErrViewClickListener listener) {
        mActionName = ex;
        mMainError = err1;
        mAssiantError = err2;
        // A null listener keeps the earlier one, so the strings can be updated on their own.
        if (listener != null) {
            mListener = listener;
        }
        bindData();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onShow(LoadingTypeEnum loadingTypeEnum) {

    }

    @Override
    public void onHide() {

    }

    @Override
    public Dialog getViewByEnum(LoadingTypeEnum loadingTypeEnum, boolean isDialog) {
    	return null;
    }

    @Override
    public View getViewByEnum(LoadingTypeEnum loadingTypeEnum) {
        // This is an identity check on the enum constant. Any other type, including null, yields
        // null, so the binder will not attach this view.
        if(LoadingTypeEnum.SNACKBAR_NET_ERROR == loadingTypeEnum) {
            return this;
        }
        return null;

    }
}
