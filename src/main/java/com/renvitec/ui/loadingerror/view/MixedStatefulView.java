/*
 * A frame that holds a traffic-light loading view and a network-error view from its layout and
 * shows one of them by type. onShow with no argument means the traffic-light state. The
 * network-error and no-content types hide the traffic light and show the error view with a
 * matching tip text. onHide hides both children and then the frame itself. getViewByEnum returns
 * null for every type.
 */
package com.renvitec.ui.loadingerror.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.renvitec.ui.R;
import com.renvitec.ui.loadingerror.IErrViewClickListener;
import com.renvitec.ui.loadingerror.ILoadingErrView;
import com.renvitec.ui.loadingerror.LoadingTypeEnum;

/**
 * 组合交通信号灯加载视图与断网/暂无数据视图的状态可变视图
 */
public class MixedStatefulView extends FrameLayout implements ILoadingErrView {


    TrafficLightView trafficLightView;
    StandardNetErrorView standardNetErrorView;

    public MixedStatefulView(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context ctx, AttributeSet attributeSet) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.layout_muti_stateful, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The layout must contain a TrafficLightView and a StandardNetErrorView under these ids;
        // the casts and every later call depend on both.
        trafficLightView = (TrafficLightView)view.findViewById(R.id.trafficLightView);
        standardNetErrorView = (StandardNetErrorView)view.findViewById(R.id.standardNetErrorView);

        addView(view, params);
    }

    public MixedStatefulView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MixedStatefulView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MixedStatefulView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void setUpConfig(String ex, String err1, String err2, IErrViewClickListener listener) {

    }

    @Override
    public void onShow() {
        onShow(LoadingTypeEnum.TRAFFIC_LIGHT_FIRST_FULL);
    }

    @Override
    public void onShow(LoadingTypeEnum loadingTypeEnum) {
        // The frame becomes visible before the null check, so onShow(null) shows it without
        // changing either child.
        this.setVisibility(View.VISIBLE);
        if(loadingTypeEnum == null) {
            return;
        }
        switch (loadingTypeEnum) {
            // TRAFFIC_ERR_STANDARD_NO_DATA_STATEFUL starts in the same loading state as the first
            // full-screen traffic light.
            case TRAFFIC_ERR_STANDARD_NO_DATA_STATEFUL:
            case TRAFFIC_LIGHT_FIRST_FULL:
                // Here the error view is only set GONE and does not get onHide, while the traffic
                // light gets both visibility and onShow.
                standardNetErrorView.setVisibility(GONE);
                trafficLightView.setVisibility(VISIBLE);
                trafficLightView.onShow();
                break;
            case STANDARD_NET_ERROR_EMPTY_VIEW:
                trafficLightView.onHide();
                standardNetErrorView.onShow();
                // The tip comes from the frame_network_is_not_usable string resource, whereas
                // EMPTY_NO_DATA below uses a fixed literal.
                standardNetErrorView.updateTipsText(getContext().getString(R.string.frame_network_is_not_usable));
                break;
            case EMPTY_NO_DATA:
                trafficLightView.onHide();
                standardNetErrorView.onShow();
                standardNetErrorView.updateTipsText("暂无内容");
                break;
            // Any other type, such as TOAST, leaves both children as they were while the frame
            // stays visible.
            default:
                break;
        }


    }

    @Override
    public void onHide() {
        trafficLightView.onHide();
        standardNetErrorView.onHide();
        setVisibility(GONE);
    }

    @Override
    public Dialog getViewByEnum(LoadingTypeEnum loadingTypeEnum, boolean isDialog) {
        return null;
    }

    @Override
    public View getViewByEnum(LoadingTypeEnum loadingTypeEnum) {
        return null;
    }
}
