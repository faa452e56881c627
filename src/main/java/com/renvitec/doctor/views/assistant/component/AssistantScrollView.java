/*
 * A NestedScrollView capped in height from XML attributes and the screen height. init turns these
 * into maxHeight, and onMeasure shrinks the measured height to it only when the content measures
 * taller.
 */
package com.renvitec.doctor.views.assistant.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.renvitec.base.util.ViewUtils;
import com.renvitec.doctor.R;

/**
 * @explain 可以根据配置默认高度显示的ScrollView，可以节省外部逻辑
 * <p>
 * 一般情况下，限制超过content的50%
 */
public class AssistantScrollView extends NestedScrollView {
    private int maxHeight;

    public AssistantScrollView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public AssistantScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AssistantScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int topOffset = 0;
        float ratio = 0.5f;
        int bottomOffset = 0;
        if (attrs != null) {
            // Reads the AssistantRecyclerView attribute set, so the same three attributes
            // configure both views: index 0 a fixed cap, 1 a bottom offset, 2 a screen-height
            // ratio.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AssistantRecyclerView);
            ratio = array.getFloat(2, 0.5f);
            topOffset = array.getDimensionPixelOffset(0, 0);
            bottomOffset = array.getDimensionPixelOffset(1, 0);
            array.recycle();
        }
        // A positive fixed cap wins. Otherwise the cap is the screen-height fraction minus the
        // bottom offset, so 1600 pixels at ratio 0.6 with offset 60 gives 900.
        if (topOffset > 0) {
            maxHeight = topOffset;
        } else {
            int[] size = new int[2];
            ViewUtils.getScreenSize(context, size);
            maxHeight = (int) ((size[1] * ratio)) - bottomOffset;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Zero disables the cap entirely.
        if (maxHeight == 0){
            return;
        }
        final int measureHeight = getMeasuredHeight();
        // Only content taller than the cap is shrunk to it.
        if (maxHeight != 0 && measureHeight > maxHeight) {
            setMeasuredDimension(widthSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY));
        }

    }
}
