/*
 * A RecyclerView whose height is capped at a limit computed once from XML attributes and the
 * screen height. onMeasure lets the normal measure run, then replaces the height only when it
 * exceeds the cap.
 */
package com.renvitec.doctor.views.assistant.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renvitec.base.util.ViewUtils;
import com.renvitec.doctor.R;

/**
 * @explain 可以根据配置默认高度显示的RecyclerView，可以节省外部逻辑
 * <p>
 * 一般情况下，限制超过content的50%
 */
public class AssistantRecyclerView extends RecyclerView {
    private int maxHeight;

    public AssistantRecyclerView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public AssistantRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AssistantRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int topOffset = 0;
        float ratio = 0.5f;
        int bottomOffset = 0;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AssistantRecyclerView);
            ratio = array.getFloat(2, 0.5f);
            topOffset = array.getDimensionPixelOffset(0, 0);
            bottomOffset = array.getDimensionPixelOffset(1, 0);
            array.recycle();
        }
        // A positive attribute 0 is the cap itself and overrides the ratio and the bottom offset.
        if (topOffset > 0) {
            maxHeight = topOffset;
        } else {
            int[] size = new int[2];
            ViewUtils.getScreenSize(context, size);
            // Example: a 2000-pixel screen height, ratio 0.5 and bottom offset 100 give a cap of
            // 900 pixels.
            maxHeight = (int) ((size[1] * ratio)) - bottomOffset;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // A cap of zero, such as from ratio 0 with no offsets, turns limiting off.
        if (maxHeight == 0){
            return;
        }
        final int measureHeight = getMeasuredHeight();
        // Content shorter than the cap keeps its own measured height.
        if (maxHeight != 0 && measureHeight > maxHeight) {
            setMeasuredDimension(widthSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY));
        }

    }
}
