/*
 * A ViewPager that tells a listener whether the user is currently touching it.
 */
package com.renvitec.doctor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BannerPager extends ViewPager {

    public interface OperatingListener {
        void onOperatingChanged(boolean operating);
    }

    private OperatingListener operatingListener;

    public BannerPager(Context context) {
        super(context);
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 手指抬起前视为正在操作
        if (ev.getAction() != MotionEvent.ACTION_UP && ev.getAction() != MotionEvent.ACTION_CANCEL) {
            if (operatingListener != null) operatingListener.onOperatingChanged(true);
        } else {
            if (operatingListener != null) operatingListener.onOperatingChanged(false);
        }
        return super.onTouchEvent(ev);
    }

    public void setOperating(OperatingListener listener) {
        operatingListener = listener;
    }
}
