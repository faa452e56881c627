package com.lorritor.support.rxintegration.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view that item layouts declare for images loaded from a url.
 */
public class RxImageView extends AppCompatImageView {

    public RxImageView(Context context) {
        super(context);
    }

    public RxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RxImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
