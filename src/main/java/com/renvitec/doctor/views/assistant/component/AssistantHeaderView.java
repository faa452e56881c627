/*
 * Animates header children as a coordinated header collapses over 52dp of scroll. onSizeChanged
 * records the measured size of one icon, setupViews captures the children and registers an offset
 * listener, and the listener does nothing until both have run. It expects one child with two
 * children. The second is pinned by cancelling the scroll. The first is a group of seven views:
 * its first view is pinned, the next three shrink and slide, and the last three move by icon-based
 * offsets.
 */
package com.renvitec.doctor.views.assistant.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

@CoordinatorLayout.DefaultBehavior(CoordinatorHeaderView.CoordinatorHeaderViewBehavior.class)
public class AssistantHeaderView extends CoordinatorHeaderView {
    private View[] views;
    private int scrollDistance;
    private int translateDistance;
    private int iconOffsetX;
    private float lastProgress;

    private int measuredHeight;
    private int measuredWidth;
    private int iconOffsetY;
    private int offsetX;

    public AssistantHeaderView(Context context) {
        super(context);
    }

    public AssistantHeaderView(Context context, AttributeSet attrs) {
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
        // Group child 4, the header icon, supplies the size used for the icon offsets.
        ViewGroup group = (ViewGroup) content.getChildAt(0);
        if (group.getChildCount() != 7) {
            return;
        }
        View headerIcon = group.getChildAt(4);
        measuredHeight = headerIcon.getMeasuredHeight();
        measuredWidth = headerIcon.getMeasuredWidth();
    }

    public void setupViews(){
        scrollDistance = dpToPx(52);
        translateDistance = dpToPx(11);
        // Half of 29dp; at density 2 that is 58 >> 1 = 29 pixels.
        iconOffsetX = dpToPx(29) >> 1;

        if (getChildCount() != 1) {
            return;
        }
        ViewGroup content = (ViewGroup) getChildAt(0);
        if (content.getChildCount() != 2) {
            return;
        }
        views = new View[8];
        views[0] = content.getChildAt(1);
        ViewGroup group = (ViewGroup) content.getChildAt(0);
        for (int i = 0; i < 7; i++) {
            View childAt = group.getChildAt(i);
            views[i + 1] = childAt;
            // A top-left pivot keeps scaled views anchored at their top-left corner.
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
                // Derived lazily, because measured sizes are only known after layout. Example at
                // density 2 with a 100-pixel-wide icon: (14 - 100) >> 1 = -43.
                if (offsetX == 0 || iconOffsetY == 0) {
                    offsetX = (dpToPx(7) - measuredWidth) >> 1;
                    iconOffsetY = -dpToPx(39) - (measuredHeight >> 1);
                }
                float progress = Math.max(0, Math.min(1, (verticalOffset * -1) / (float) scrollDistance));
                // Once progress reaches 1, further callbacks return here, so translations stop
                // following verticalOffset beyond the 52dp range.
                if (progress == lastProgress) {
                    return;
                }
                lastProgress = progress;
                views[0].setTranslationY(verticalOffset * -1);
                views[1].setTranslationY(verticalOffset * -1);
                for (int i = 2; i < 5; i++) {
                    View childAt = views[i];
                    childAt.setTranslationY(verticalOffset * -1 - (translateDistance * progress));
                    childAt.setTranslationX(offsetX * progress);
                    // Shrinks by up to one third: progress 0.5 gives scale 0.833.
                    float scale = 1 - (progress / 3);
                    childAt.setScaleX(scale);
                    childAt.setScaleY(scale);
                }
                for (int i = 5; i < 8; i++) {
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
