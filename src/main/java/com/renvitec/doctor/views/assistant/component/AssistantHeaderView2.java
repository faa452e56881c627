/*
 * Runs a collapsing-header animation over 52dp of scroll, for a layout whose first content child
 * is a group of six views. onSizeChanged stores the size of group child 3, the icon, and
 * setupViews captures the views and registers the offset listener; the listener waits until both
 * have run. The content's second child is pinned in place. The first three group views move up by
 * up to 10dp, slide and shrink, and the last three shift by icon-based offsets.
 */
package com.renvitec.doctor.views.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

@CoordinatorLayout.DefaultBehavior(CoordinatorHeaderView.CoordinatorHeaderViewBehavior.class)
public class AssistantHeaderView2 extends CoordinatorHeaderView {
    private View[] views;
    private int scrollDistance;
    private int translateDistance;
    private int iconOffsetX;
    private float lastProgress;

    private int measuredHeight;
    private int measuredWidth;
    private int iconOffsetY;
    private int offsetX;

    public AssistantHeaderView2(Context context) {
        super(context);
    }

    public AssistantHeaderView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getChildCount() != 1) {
            return;
        }
        ViewGroup content = (ViewGroup) getChildAt(0);
        if (content.getChildCount() != 2) {
            return;
        }
        ViewGroup group = (ViewGroup) content.getChildAt(0);
        // Any other child count leaves the icon size zero, which keeps the listener idle.
        if (group.getChildCount() != 6) {
            return;
        }
        View headerIcon = group.getChildAt(3);
        measuredHeight = headerIcon.getMeasuredHeight();
        measuredWidth = headerIcon.getMeasuredWidth();
    }

    public void setupViews(){
        scrollDistance = dpToPx(52);
        // At density 3 this is 30 pixels, the largest extra upward shift for the three scaled
        // views.
        translateDistance = dpToPx(10);
        iconOffsetX = dpToPx(29) >> 1;

        if (getChildCount() != 1) {
            return;
        }
        ViewGroup content = (ViewGroup) getChildAt(0);
        if (content.getChildCount() != 2) {
            return;
        }
        // Slot 0 is the content's second child; slots 1 to 6 are the group's children in order.
        views = new View[7];
        views[0] = content.getChildAt(1);
        ViewGroup group = (ViewGroup) content.getChildAt(0);
        for (int i = 0; i < 6; i++) {
            View childAt = group.getChildAt(i);
            views[i + 1] = childAt;
            childAt.setPivotX(0);
            childAt.setPivotY(0);
        }

        addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (views == null || scrollDistance == 0 || translateDistance == 0 || iconOffsetX == 0 ||
                        measuredHeight == 0 || measuredWidth == 0) {
                    return;
                }
                if (offsetX == 0 || iconOffsetY == 0) {
                    offsetX = (dpToPx(7) - measuredWidth) >> 1;
                    // Negative by 39dp plus half the icon height, so those views rise as progress
                    // grows; density 2 and height 80 give -78 - 40 = -118.
                    iconOffsetY = -dpToPx(39) - (measuredHeight >> 1);
                }
                // Fraction of scrollDistance covered, clamped to 0..1; an offset of -52 pixels
                // over 104 gives 0.5.
                float progress = Math.max(0, Math.min(1, (verticalOffset * -1) / (float) scrollDistance));
                // Skips work when the clamped progress has not changed, including every callback
                // after it reaches 1.
                if (progress == lastProgress) {
                    return;
                }
                lastProgress = progress;
                views[0].setTranslationY(verticalOffset * -1);
                for (int i = 1; i < 4; i++) {
                    View childAt = views[i];
                    childAt.setTranslationY(verticalOffset * -1 - (translateDistance * progress));
                    childAt.setTranslationX(offsetX * progress);
                    float scale = 1 - (progress / 3);
                    childAt.setScaleX(scale);
                    childAt.setScaleY(scale);
                }
                for (int i = 4; i < 7; i++) {
                    View childAt = views[i];
                    childAt.setTranslationY(verticalOffset * -1 + (iconOffsetY * progress));
                    childAt.setTranslationX(iconOffsetX * progress);
                }
            }
        });
    }

    public int dpToPx(float dp){
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
