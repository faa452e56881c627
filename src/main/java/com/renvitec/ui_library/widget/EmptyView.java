/*
 * Placeholder for empty content: a vertical LinearLayout stacking an image above one line of gray
 * caption, taken from the emptySrc and emptyTitle attributes; either stays blank when its
 * attribute is missing.
 */
package com.renvitec.ui_library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvitec.ui.R;

public class EmptyView extends LinearLayout {
    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);

        // With attrs null, as from the one-argument constructor, no values are found, giving resId
        // 0 and a null title.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        int resId = a.getResourceId(R.styleable.EmptyView_emptySrc, 0);
        String title = a.getString(R.styleable.EmptyView_emptyTitle);
        a.recycle();

        float d = context.getResources().getDisplayMetrics().density;
        // Image and caption share a 160dp width, e.g. 2.0 * 160 + 0.5 = 320px at density 2, so the
        // caption ellipsizes at the image's width.
        int size = (int) (d * 160 + 0.5f);

        ImageView image = new ImageView(context);
        image.setLayoutParams(new LayoutParams(size, size));
        // Resource id 0 means emptySrc was not given.
        if (resId != 0) {
            image.setImageResource(resId);
        }

        TextView titleView = new TextView(context);
        LayoutParams params = new LayoutParams(size, LayoutParams.WRAP_CONTENT);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xffa7a7a7);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setLayoutParams(params);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        addView(image);
        addView(titleView);
    }
}
