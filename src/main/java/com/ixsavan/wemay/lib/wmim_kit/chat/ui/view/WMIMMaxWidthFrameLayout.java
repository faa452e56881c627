/*
 * FrameLayout that caps its measured width at a maximum taken from the maxWidth attribute or from
 * setMaxWidth, leaving the height spec untouched. Without the attribute the cap is
 * Integer.MAX_VALUE, which no measured size can exceed.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsavan.wemay.lib.wmim_kit.R;

/**
 * 设置View最大宽度，防止超出屏幕
 */
public class WMIMMaxWidthFrameLayout extends FrameLayout {
    private static final String TAG = "WMIMMaxWidthFrameLayout";
    private static final boolean DEBUG = false;
    // 最大宽度
    private static final int MAX_WIDTH_UNLIMITED = Integer.MAX_VALUE;
    private int maxWidth;

    public WMIMMaxWidthFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public WMIMMaxWidthFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WMIMMaxWidthFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WMIMMaxWidthFrameLayout);
        this.maxWidth = ta.getDimensionPixelSize(R.styleable.WMIMMaxWidthFrameLayout_maxWidth, MAX_WIDTH_UNLIMITED);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Only a larger offered size is reduced, and the mode is kept. EXACTLY 1080 with maxWidth
        // 600 becomes EXACTLY 600, while AT_MOST 400 passes unchanged.
        if (maxWidth < widthSize) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, widthMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /***
     * 设置控件最大宽度
     * @param maxWidth int
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        // Requests a fresh measure so the new cap takes effect.
        requestLayout();
    }
}
