/*
 * RecyclerView whose measured height can be capped. Once a positive limit is set, each measure
 * pass swaps the parent's height spec for an AT_MOST spec of that limit, so the list fits its
 * content but never grows past the cap.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {
    private static final String TAG = "MaxHeightRecyclerView";

    private static final boolean DEBUG = false;

    /**
     * Height cap in pixels. Zero or a negative value means no cap, and the parent's height spec is
     * used unchanged.
     */
    private int maxHeight;

    public MaxHeightRecyclerView(@NonNull Context context) {
        this(context,null);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight>0) {
            // The parent's height mode is discarded here. For example, with maxHeight 600, an
            // EXACTLY 1000 spec becomes AT_MOST 600, so the list measures to its content up to 600
            // px.
            super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    /**
     * 设置最大高度
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Needed so the new cap is applied on the next measure pass rather than waiting for an
        // unrelated layout.
        requestLayout();
    }
}
