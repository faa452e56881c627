/*
 * A vertical empty-state layout built in code: a fixed 160 dp icon centred above a centred text
 * line. The constructor reads the icon, title, margin and title colour from styled attributes and
 * adds both child views. setIcon and setTips change them later.
 */
package com.renvitec.doctor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.renvitec.doctor.R;

/**
 * 空视图
 */

public class HhEmptyView extends LinearLayout {
    ImageView iconView;
    TextView tipsView;

    public HhEmptyView(Context context) {
        this(context, null);
    }


    public void setIcon(@DrawableRes int resId) {
        if (iconView != null) {
            iconView.setImageResource(resId);
        }
    }

    public void setTips(String title) {
        if (tipsView != null) {
            tipsView.setText(title);
        }
    }

    public HhEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public HhEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HhEmptyView);
        int resId = ta.getResourceId(R.styleable.HhEmptyView_hev_icon, 0);
        String title = ta.getString(R.styleable.HhEmptyView_hev_title);
        // The fallback of 10 is in pixels, not dp, because it is passed straight to
        // getDimensionPixelOffset.
        int margin = ta.getDimensionPixelOffset(R.styleable.HhEmptyView_hev_titleMargin, 10);
        int color = ta.getColor(R.styleable.HhEmptyView_hev_titleColor, Color.BLACK);
        // Converts 160 dp to pixels, rounding to nearest; at density 3 this gives 480 px for both
        // width and height.
        int px = (int) (160 * context.getResources().getDisplayMetrics().density + 0.5f);//图标固定大小
        //图标
        iconView = new ImageView(context);
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(px, px);
        blp.gravity = Gravity.CENTER_HORIZONTAL;
        iconView.setLayoutParams(blp);
        if (resId != 0) {
            iconView.setImageResource(resId);
        }

        //文字区域
        tipsView = new TextView(context);
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tlp.topMargin = margin;
        tlp.gravity = Gravity.CENTER_HORIZONTAL;
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setTextColor(context.getResources().getColor(R.color.color_333333));
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Up to 99 lines are allowed, so long tips wrap and only an extremely long one is cut with
        // an ellipsis.
        tipsView.setMaxLines(99);
        tipsView.setEllipsize(TextUtils.TruncateAt.END);
        tipsView.setLayoutParams(tlp);
        tipsView.setTextColor(color);
        // A missing or empty title leaves the text view empty but still added, so its top margin
        // still takes space.
        if (!TextUtils.isEmpty(title)) {
            tipsView.setText(title);
        }

        addView(iconView);
        addView(tipsView);
        // The TypedArray is recycled only after all of its values have been read above.
        ta.recycle();

    }
}
