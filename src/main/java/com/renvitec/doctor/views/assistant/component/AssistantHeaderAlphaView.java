/*
 * Fades the first of three header children out as the coordinated header scrolls, and keeps the
 * second child fixed in place by cancelling the scroll offset. setAlphaListener must be called
 * after the children are inflated. It sets the fade window in pixels, captures the children and
 * registers updateAlpha as the offset listener. The listener then reports each alpha and offset to
 * the caller.
 */
package com.renvitec.doctor.views.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

@CoordinatorLayout.DefaultBehavior(CoordinatorHeaderView.CoordinatorHeaderViewBehavior.class)
public class AssistantHeaderAlphaView extends CoordinatorHeaderView {
    private View[] childViews;
    private AlphaListener alphaListener;

    private int endOffset;
    private int startOffset;
    private int scrollRange;
    
    public AssistantHeaderAlphaView(Context context) {
        super(context);
    }

    public AssistantHeaderAlphaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setAlphaListener(AlphaListener alphaListener) {
        this.alphaListener = alphaListener;
        startOffset = dpToPx(20);
        endOffset = dpToPx(102);
        scrollRange = endOffset - startOffset;

        // Expects exactly one child holding exactly three views; any other layout leaves
        // childViews null and adds no listener.
        if (getChildCount() != 1) {
            return;
        }
        ViewGroup content = (ViewGroup) getChildAt(0);
        if (content.getChildCount() != 3) {
            return;
        }
        childViews = new View[3];
        childViews[0] = content.getChildAt(0);
        childViews[1] = content.getChildAt(1);
        childViews[2] = content.getChildAt(2);

        addOnOffsetChangedListener(this::updateAlpha);
    }

    private void updateAlpha(AppBarLayout appBarLayout, int verticalOffset) {
        if (childViews == null || scrollRange == 0) {
            return;
        }
        childViews[1].setTranslationY(verticalOffset * -1);
        // Example at density 3: the window runs from 60 to 306 pixels, so a scroll of 183 pixels
        // gives offset 123 and alpha 0.5.
        float offset = verticalOffset * -1 - startOffset;
        float alpha = 0;
        if (verticalOffset * -1 >= startOffset) {
            alpha = Math.max(0, Math.min(1, offset / scrollRange));
        }
        // A fully faded first child is hidden with GONE; any smaller alpha shows it again.
        if (alpha > 0) {
            if (alpha >= 1) {
                childViews[0].setVisibility(GONE);
            } else {
                childViews[0].setVisibility(VISIBLE);
            }
        } else {
            childViews[0].setVisibility(VISIBLE);
        }
        childViews[0].setAlpha(1 - alpha);
        if (alphaListener != null) {
            alphaListener.onAlphaChanged(alpha, offset);
        }
    }

    public int dpToPx(float dp){
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 滑动改变透明度回调接口
     */
    public interface AlphaListener {
        void onAlphaChanged(float alphaPer, float offsetPer);
    }
}
