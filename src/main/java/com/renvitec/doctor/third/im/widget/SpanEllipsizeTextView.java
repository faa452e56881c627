/*
 * A TextView that truncates multi-line text with an end ellipsis itself, by laying the text out at
 * the current width before it reaches the superclass. The constructor reads android:maxLines,
 * defaulting to 1. setMaxLines keeps that copy in step. onSizeChanged re-runs setText so the
 * truncation is worked out again whenever the width changes.
 */
package com.renvitec.doctor.third.im.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class SpanEllipsizeTextView extends AppCompatTextView {

    /**
     * Copy of the line limit that setText reads. It starts from the XML attribute, or 1 when the
     * attribute is absent.
     */
    private int maxLines;

    public SpanEllipsizeTextView(Context context) {
        this(context, null);
    }

    public SpanEllipsizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpanEllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLines}, defStyleAttr, 0);
        maxLines = a.getInteger(0, 1);
        a.recycle();
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a real change to a non-zero width reapplies the current text. Before the first
        // layout getWidth() is 0, so setText leaves the text untruncated until this runs.
        if (w > 0 && oldw != w) {
            setText(getText());
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (null != text && text.length() > 0) {
            // Truncation is skipped for single-line or unlimited limits and while the view has no
            // width.
            if (maxLines != Integer.MAX_VALUE && maxLines > 1 && getWidth() != 0) {
                StaticLayout staticLayout = new StaticLayout(
                        text,
                        getPaint(),
                        getWidth(),
                        Layout.Alignment.ALIGN_NORMAL,
                        1,
                        0,
                        false);
                float width = 0;
                for (int i = 0; i < maxLines && i < staticLayout.getLineCount(); i++) {
                    width += staticLayout.getLineWidth(i);
                }
                text = TextUtils.ellipsize(text, getPaint(), width, TextUtils.TruncateAt.END);
            }
        }
        super.setText(text, type);
    }
}
