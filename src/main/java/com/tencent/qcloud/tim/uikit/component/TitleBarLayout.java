/*
 * Builds a horizontal title bar in code: a square back icon, a centered single-line title taking
 * the spare width, and a right-hand group the caller fills through getRightGroup.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * A chat's title bar: a back icon on the left (finishes the screen), the title in the middle and
 * a group of extra views on the right.
 */
public class TitleBarLayout extends LinearLayout {

    private final ImageView leftIcon;
    private final TextView middleTitle;
    private final LinearLayout rightGroup;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 48 dp in pixels, used as the height of all three parts and as the icon's width; at
        // density 3 this is 144 px.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        leftIcon = new ImageView(context);
        leftIcon.setScaleType(ImageView.ScaleType.CENTER);
        leftIcon.setOnClickListener(v -> {
            // Only finishes when the view's context is itself an Activity; in any other context
            // the tap does nothing.
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
        addView(leftIcon, new LayoutParams(size, size));
        middleTitle = new TextView(context);
        middleTitle.setGravity(Gravity.CENTER);
        middleTitle.setTextSize(17);
        middleTitle.setSingleLine();
        // Width 0 with weight 1 gives the title whatever the icon and the right group leave, and
        // it stays on one line within that width.
        addView(middleTitle, new LayoutParams(0, size, 1));
        rightGroup = new LinearLayout(context);
        rightGroup.setGravity(Gravity.CENTER_VERTICAL);
        addView(rightGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
    }

    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    public void setTitle(CharSequence title) {
        middleTitle.setText(title);
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }

    public LinearLayout getRightGroup() {
        return rightGroup;
    }
}
