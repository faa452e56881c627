/*
 * Builds a collapsing app-bar header from XML attributes: when a positive header height and a
 * layout resource are given, the layout is inflated into a ConstraintLayout child whose scroll
 * flags let it scroll away until only its minimum height remains. With status bar tinting on, both
 * heights grow by the status bar height and an optional placeholder view inside the layout is
 * sized and colored to sit under the status bar. The nested behavior never lets the header be
 * dragged by touch. It starts a nested scroll only while scrollDisabled is false and, when
 * scrollContent is set, only if that content gives the header something to scroll for.
 */
package com.renvitec.doctor.views.assistant.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.renvitec.doctor.R;
import com.renvitec.ui.utils.StatusBarUtil;

/**
 * CoordinatorLayout uses this behavior for the header when its layout params name no other
 * behavior.
 */
@CoordinatorLayout.DefaultBehavior(CoordinatorHeaderView.CoordinatorHeaderViewBehavior.class)
public class CoordinatorHeaderView extends AppBarLayout {
    public CoordinatorHeaderView(Context context) {
        super(context);
        applyHeaderStyle(context, null);
    }

    public CoordinatorHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyHeaderStyle(context, attrs);
    }

    /**
     * Orientation is set in every case; without XML attributes nothing else is built and the view
     * acts as a plain vertical AppBarLayout.
     */
    private void applyHeaderStyle(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        if (attrs == null) {
            return;
        }
        // The six values are read by position 0 to 5, so these indices must match the attribute
        // order of the CoordinatorHeaderView styleable.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CoordinatorHeaderView);
        int headerHeight = ta.getDimensionPixelSize(0, 0);
        int minHeaderHeight = ta.getDimensionPixelSize(1, 0);
        int colorTintStatusBar = ta.getColor(4, 0xFFFFFF);
        boolean tintStatusBar = ta.getBoolean(3, false);
        int innerRes = ta.getResourceId(2, 0);
        int statusBarViewId = ta.getResourceId(5, 0);
        // All values are copied into locals first, so the array can be recycled before any of them
        // is used.
        ta.recycle();

        // A zero or missing header height, or a missing inner layout, skips building the wrapper,
        // and headerParams stays null.
        if (headerHeight > 0) {
            if (innerRes == 0) {
                return;
            }
            // Stays 0 unless tinting is requested on KITKAT or later; the placeholder sizing below
            // only runs when it is above 0.
            int statusBarHeight = 0;
            if (tintStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The height comes from the platform's status_bar_height dimen, with a fallback of
                // 24dp, for example 72px at a display density of 3.0.
                int resourceId =
                        context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                statusBarHeight =
                        resourceId > 0
                                ? context.getResources().getDimensionPixelSize(resourceId)
                                : (int)
                                        TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
                // Both heights grow so the collapsed header still clears the status bar: a 200px
                // header with a 56px minimum and a 72px bar becomes 272px with a 128px minimum.
                headerHeight += statusBarHeight;
                minHeaderHeight += statusBarHeight;
            }
            ViewGroup view = new ConstraintLayout(context);
            AppBarLayout.LayoutParams params =
                    new AppBarLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
            view.setMinimumHeight(minHeaderHeight);
            // SCROLL plus EXIT_UNTIL_COLLAPSED lets the wrapper scroll up until only its minimum
            // height is left visible.
            params.setScrollFlags(
                    LayoutParams.SCROLL_FLAG_SCROLL
                            | LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            view.setLayoutParams(params);
            addView(view);
            // Cached so setScrollable can change these same flags later without looking the child
            // up.
            headerParams = params;
            // Passing the wrapper as the root attaches the inflated layout to it, so the
            // placeholder lookup below can find views inside it.
            LayoutInflater.from(context).inflate(innerRes, view);
            if (statusBarHeight > 0) {
                View contentView = view.findViewById(statusBarViewId);
                if (contentView != null) {
                    contentView.getLayoutParams().height = statusBarHeight;
                    // A light tint while checkSupportDarkMode returns 0 or less is replaced by a
                    // translucent black (0x17000000); otherwise the tint color is used as given.
                    contentView.setBackgroundColor(
                            StatusBarUtil.isLightColor(colorTintStatusBar)
                                            && StatusBarUtil.checkSupportDarkMode() <= 0
                                    ? 0x17000000
                                    : colorTintStatusBar);
                }
            }
        }
    }
    /**
     * Set by applyHeaderStyle, or lazily by setScrollable when the header's children come from
     * XML; null until one of them succeeds.
     */
    private LayoutParams headerParams;

    /** 设置Header是否可以滚动至隐藏 */
    public void setScrollable(boolean scrollable) {
        // When the header came from XML, its one child's params are adopted; with zero or several
        // children the call does nothing.
        if (headerParams == null && getChildCount() == 1) {
            headerParams = (LayoutParams) getChildAt(0).getLayoutParams();
        }
        if (headerParams == null) {
            return;
        }
        // Passing false clears every flag, so the child stays in place during scrolls; passing
        // true restores the same flag pair that applyHeaderStyle sets.
        headerParams.setScrollFlags(
                scrollable
                        ? LayoutParams.SCROLL_FLAG_SCROLL | LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                        : 0);
    }
    /**
     * Drops every elevation value, just like setTargetElevation below.
     */
    @Override
    public void setElevation(float elevation) {

    }
    /**
     * 空实现，不设置阴影高度
     */
    @Override
    public void setTargetElevation(float elevation) {

    }

    /**
     * Both constructors install a drag callback that always refuses, so only nested scrolls from
     * content can move the header, never a touch on it.
     */
    public static class CoordinatorHeaderViewBehavior extends AppBarLayout.Behavior {

        public CoordinatorHeaderViewBehavior() {
            setDragCallback(
                    new Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            return false;
                        }
                    });
        }

        /**
         * CoordinatorLayout calls this constructor when the behavior is named in XML, so it
         * installs the same refusing drag callback.
         */
        public CoordinatorHeaderViewBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
            setDragCallback(
                    new Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            return false;
                        }
                    });
        }

        @Override
        public boolean onStartNestedScroll(
                CoordinatorLayout parent,
                AppBarLayout child,
                View directTargetChild,
                View target,
                int nestedScrollAxes,
                int type) {
            boolean isScroll =
                    super.onStartNestedScroll(
                            parent, child, directTargetChild, target, nestedScrollAxes, type);
            // scrollDisabled is only checked here, at the start of a nested scroll, so setting it
            // during a gesture doesn't stop a scroll that has already begun.
            if (!isScroll
                    || !(child instanceof CoordinatorHeaderView)
                    || ((CoordinatorHeaderView) child).scrollDisabled) {
                return false;
            }
            CoordinatorHeaderView coordinatorHeader = (CoordinatorHeaderView) child;
            View contentView = coordinatorHeader.scrollContent;
            // Without scrollContent, the decision of the base AppBarLayout behavior is kept.
            if (contentView == null) {
                return true;
            }
            // Example: parent 1000px, header bottom 300px, content 600px gives 900px, which fits;
            // if the content also can't scroll either way and the header is fully expanded, the
            // scroll is refused.
            int coordinatorParentHeight = parent.getHeight();
            int totalOffset =
                    contentView.getHeight() + child.getBottom();
            // 内容可滚动、放不下或Header未完全展开时才允许Header滚动
            return contentView.canScrollVertically(1)
                    || contentView.canScrollVertically(-1)
                    || totalOffset > coordinatorParentHeight
                    || child.getBottom() < child.getHeight();
        }
    }
    /** 禁止滚动 */
    public boolean scrollDisabled;
    /** 需要给Header设置一个滚动View */
    public View scrollContent;
}
