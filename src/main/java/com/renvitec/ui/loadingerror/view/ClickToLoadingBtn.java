/*
 * A centred button that becomes a spinning progress bar while loading and a button again
 * afterwards. setUpConfig supplies the before and after labels and the listener. onShow restores
 * the before label and, after 200 ms, swaps the button for the progress bar. onHide cancels any
 * pending swap and brings the button back with the after label. Tapping the button goes through
 * onRetry to the listener's onRetryClick. getViewByEnum returns this view only for
 * BTN_PROGRESS_BAR.
 */
package com.renvitec.ui.loadingerror.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.ui.R;
import com.renvitec.ui.loadingerror.IErrViewClickListener;
import com.renvitec.ui.loadingerror.ILoadingErrView;
import com.renvitec.ui.loadingerror.LoadingTypeEnum;

/**
 * 居中显示的带待刷新-刷新中的转圈进度条的按钮
 */
public class ClickToLoadingBtn extends RelativeLayout implements ILoadingErrView {

    /**
     * These defaults hold until setUpConfig replaces them. mBeforeTxt is shown when loading starts
     * and mAfterTxt once it ends.
     */
    String mBeforeTxt = "待加载";
    String mAfterTxt = "已加载";


    Button mBtnMain;
    ProgressBar progressBar;

    IErrViewClickListener mListener;

    /**
     * A new handler is made by each onShow and kept so that onHide and the next onShow can drop
     * its pending runnable.
     */
    private Handler mLoadingHandler;


    /**
     * Only the before label is applied here. A null or empty value keeps whatever text the button
     * already shows.
     */
    private void bindData() {
        if(!TextUtils.isEmpty(mBeforeTxt)) mBtnMain.setText(mBeforeTxt);
    }


    private void initView(Context ctx, AttributeSet attributeSet) {
        // The layout is inflated with no parent and then added with match_parent params centred in
        // this layout, so its root layout params are not used.
        View view = LayoutInflater.from(ctx).inflate(R.layout.layout_click_to_loading_btn, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        // The layout must contain buttonMain and progressBar, because every other method uses
        // these fields without null checks.
        mBtnMain = (Button) view.findViewById(R.id.buttonMain);
        mBtnMain.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onRetry();
            }
        });
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        addView(view, params);
    }

    public ClickToLoadingBtn(Context context) {
        super(context);
        initView(context, null);
    }

    public ClickToLoadingBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ClickToLoadingBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ClickToLoadingBtn(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }



    @Override
    public void onCancel() {

    }

    @Override
    public void onRetry() {
        if(mListener != null) {
            mListener.onRetryClick(mBtnMain, null);
        }
    }

    @Override
    public void setUpConfig(String ex, String err1, String err2, IErrViewClickListener listener) {
        // Both labels are stored as given, even when null or empty. A null listener keeps the
        // previous one.
        mBeforeTxt = err1;
        mAfterTxt = err2;
        if (listener != null) {
            mListener = listener;
        }
        bindData();
    }

    @Override
    public void onShow() { //预加载
        showPreLoading("");
        // The progress bar appears 200 ms after the label resets. The Handler binds to the calling
        // thread's Looper, so this must be called on a thread that has one. A later onHide within
        // 200 ms cancels the pending showLoading.
        if (mLoadingHandler != null) mLoadingHandler.removeCallbacksAndMessages(null);
        mLoadingHandler = new Handler();
        mLoadingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        }, 200);
    }


    /**
     * An empty tips argument falls back to mBeforeTxt; onShow passes "" to get that fallback.
     */
    public void showPreLoading(String tips) {
        if(!TextUtils.isEmpty(tips)) {
            mBtnMain.setText(tips);
        } else{
            mBtnMain.setText(mBeforeTxt);
        }
    }

    /**
     * This also makes the whole view visible in case it was hidden when the delayed runnable
     * fires.
     */
    private void showLoading() {
        setVisibility(VISIBLE);
        mBtnMain.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onShow(LoadingTypeEnum loadingTypeEnum) {

    }


    /**
     * Reverses showLoading: the button returns, the progress bar goes, and the label becomes tips
     * or, when tips is empty, mAfterTxt.
     */
    public void showAfterLoading(String tips) {
        mBtnMain.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        if(!TextUtils.isEmpty(tips)) {
            mBtnMain.setText(tips);
        } else{
            mBtnMain.setText(mAfterTxt);
        }
    }

    @Override
    public void onHide() {
        if (mLoadingHandler != null) mLoadingHandler.removeCallbacksAndMessages(null);
        showAfterLoading("");
    }

    @Override
    public Dialog getViewByEnum(LoadingTypeEnum loadingTypeEnum, boolean isDialog) {
    	return null;
    }

	@Override
    public View getViewByEnum(LoadingTypeEnum loadingTypeEnum) {
		if(LoadingTypeEnum.BTN_PROGRESS_BAR == loadingTypeEnum){
            return this;
        }
        return null;
    }
}
