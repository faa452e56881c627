/*
 * Floating tip bar that inflates its own layout into itself. It switches between an arrow icon and
 * a spinning loading icon, next to a label that can carry a capped count. showLoading and
 * hideLoading swap the two icons and set the loading flag that isLoading reports. hideLoading
 * cancels the animation object that showLoading creates, so showLoading has to have run at least
 * once before hideLoading is called.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixsavan.wemay.lib.wmim_kit.R;

/**
 * @消息浮动提示条
 */
public class WMIMATMsgTipFloatView extends LinearLayout {

    private ImageView loadingView;
    private ImageView arrowView;
    private TextView tipText;
    /**
     * Set to true only by showLoading and back to false only by hideLoading.
     */
    private boolean loading = false;
    private Animation loadingAnimation;

    public WMIMATMsgTipFloatView(Context context) {
        super(context);
        initView(context);
    }

    public WMIMATMsgTipFloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WMIMATMsgTipFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public WMIMATMsgTipFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, the inflated views become direct children of this LinearLayout,
        // which is why the findViewById calls below can locate them.
        LayoutInflater.from(context).inflate(R.layout.layout_at_msg_float_view, this, true);

        tipText = findViewById(R.id.tv_at_msg_float_tip);
        arrowView = findViewById(R.id.img_at_msg_float_tip_arrow);
        loadingView = findViewById(R.id.img_at_msg_float_tip_loading);
    }

    public boolean isLoading() {
        return loading;
    }

    public void showLoading() {
        //加载动画
        loadingAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.anim_msg_tip_float);
        // 设置线性插值器
        LinearInterpolator interpolator = new LinearInterpolator();
        // A linear interpolator keeps the rotation speed constant instead of easing in and out on
        // each cycle.
        loadingAnimation.setInterpolator(interpolator);
        // 显示动画
        loadingView.setAnimation(loadingAnimation);
        loading = true;
        arrowView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        arrowView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        loadingAnimation.cancel();
        loadingView.setAnimation(null);
        loading = false;
    }
    @SuppressLint("SetTextI18n")
    public void setTipCount(int count) {
        // Counts above 99 are shown as 99. A count of 1 or less, including zero or negatives,
        // shows only the plain tip. For example, 150 shows the tip followed by (99), and 5 shows
        // it followed by (5).
        if (count > 99) {
            count = 99;
        }
        if (count <= 1) {
            tipText.setText(getResources().getString(R.string.wmim_at_msg_float_view_tip));
        } else {
            tipText.setText(getResources().getString(R.string.wmim_at_msg_float_view_tip) + "(" + count + ")");
        }
    }
}
