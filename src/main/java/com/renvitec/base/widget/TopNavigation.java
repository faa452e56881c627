/*
 * A Toolbar subclass that adds its own close icon and centered title TextView and uses a back
 * arrow when no navigation icon is set. Back, close and custom-view clicks all go to one
 * ToolbarClickListener. A custom view can replace the title and close icon, and removing it
 * restores them from the remembered navTitleHidden and closeIconVisible flags. setTitle writes
 * into the added title view rather than the base toolbar title, and it keeps the value in a field
 * for later display.
 */
package com.renvitec.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.renvitec.base.R;
import com.renvitec.base.entity.JsBridgeInfo;
import com.renvitec.ui_library.utils.DensityUtils;

import java.util.List;

public class TopNavigation extends Toolbar {
    private TextView titleView;
    private ImageView closeView;
    private View customView;

    private ToolbarClickListener toolbarClickListener;
    private CharSequence title;
    /**
     * These flags persist across custom-view swaps so that removeCustomView can reapply the title
     * and close-icon visibility.
     */
    private boolean navTitleHidden;
    private boolean closeIconVisible;

    public TopNavigation(Context context) {
        super(context);
        initViews(context, null);
    }

    public TopNavigation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public TopNavigation(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * This runs after the superclass constructor has finished. Overrides called during that
     * constructor therefore see titleView as null, which is why they check for it. The title field
     * has no initializer, so a value stored during super() is still there when this runs.
     */
    private void initViews(Context context, @Nullable AttributeSet attrs) {
        setBackgroundResource(R.color.color_18a2ff);
        int dp10 = DensityUtils.dp2px(context, 10);
        int dp8 = DensityUtils.dp2px(context, 8);
        closeView = new ImageView(context);
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        closeParams.gravity = Gravity.CENTER_VERTICAL;
        closeView.setLayoutParams(closeParams);
        closeView.setScaleType(ImageView.ScaleType.CENTER);
        closeView.setPadding(dp8, 0, dp10, 0);
        closeView.setImageResource(R.mipmap.ic_close_web);
        closeView.setVisibility(View.GONE);
        addView(closeView);
        // The close icon reports onNavigationClick(true), and the navigation button reports false.
        closeView.setOnClickListener(this::onCloseClick);
        titleView = new TextView(context);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.CENTER;
        titleView.setLayoutParams(titleParams);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setPadding(dp10, 0, dp10, 0);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.WHITE);
        addView(titleView);
        // A layout's app:title reaches setTitle from Toolbar's constructor, before the title view
        // exists; it is shown here. Later titles go through setTitle.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // A navigation icon already set by layout attributes is kept, and the back arrow is used
        // only when none is set.
        if (getNavigationIcon() == null) {
            setNavigationIcon(R.mipmap.bt_backarrow);
        }
        setNavigationOnClickListener(this::onBackClick);
    }

    private void onCustomTitleClick(View v) {
        if (toolbarClickListener != null) {
            toolbarClickListener.onTitleViewClick(v);
        }
    }

    private void onCloseClick(View v) {
        if (toolbarClickListener != null) {
            toolbarClickListener.onNavigationClick(true);
        }
    }

    private void onBackClick(View v) {
        if (toolbarClickListener != null) {
            toolbarClickListener.onNavigationClick(false);
        }
    }

    public View setCustomView(View view, @LayoutRes int layoutId) {
        return setCustomViewWithParams(view, layoutId, null);
    }

    /**
     * With a null view, layoutId is inflated and its clicks go to onTitleViewClick, while a passed
     * view keeps its own click handling. The old custom view is removed with hasNewTitleView true,
     * so the title and close icon are not briefly restored. A view that already has a parent is
     * stored but not added, and the title and close icon are left as they were.
     */
    public View setCustomViewWithParams(View view, @LayoutRes int layoutId, LayoutParams toolBarLayoutParams) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            view.setOnClickListener(this::onCustomTitleClick);
        }
        removeCustomView(true);

        customView = view;
        boolean needsAdd = customView.getParent() == null;

        if (needsAdd) {
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
            if (closeView != null) {
                closeView.setVisibility(View.GONE);
            }
            if (toolBarLayoutParams == null) {
                addView(customView);
            } else {
                addView(customView, toolBarLayoutParams);
            }
        }

        return view;
    }

    public ToolbarClickListener getOnToolbarClickListener() {
        return toolbarClickListener;
    }

    /**
     * Nothing happens unless the current custom view is a child of this toolbar. When
     * hasNewTitleView is false, the title visibility is reapplied and the close icon is re-shown
     * if its flag is set; it is never hidden here.
     */
    public void removeCustomView(boolean hasNewTitleView) {
        if (customView != null && customView.getParent() == this) {
            removeView(customView);
            customView = null;
            if (!hasNewTitleView) {
                setNavTitleHidden(navTitleHidden);
                if (closeIconVisible) {
                    showCloseButton();
                }
            }
        }
    }

    public void setTitleBold() {
        if (titleView != null) {
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * The flag is kept so the icon comes back after a custom view is removed.
     */
    public void showCloseButton() {
        closeIconVisible = true;
        if (closeView != null) {
            closeView.setVisibility(View.VISIBLE);
        }
    }

    public void setNavTitleHidden(boolean navTitleHide) {
        this.navTitleHidden = navTitleHide;
        if (titleView != null) {
            titleView.setVisibility(navTitleHide ? GONE : VISIBLE);
        }
    }

    public void setOnToolbarClickListener(ToolbarClickListener toolbarClickListener) {
        this.toolbarClickListener = toolbarClickListener;
    }

    /**
     * This stores into the same field as setOnToolbarClickListener, so whichever setter is called
     * last wins.
     */
    public void setOnToolbarPopMenuListener(ToolbarPopMenuListener toolbarClickListener) {
        this.toolbarClickListener = toolbarClickListener;
    }

    /**
     * Replaces Toolbar's own title handling. The text goes only to titleView, and a null or empty
     * title shows as blank. The raw value is kept so initViews can show it.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        }
        this.title = title;
    }

    /**
     * Colors only the added title view, not any title the base Toolbar draws.
     */
    @Override
    public void setTitleTextColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public interface ToolbarClickListener {
        /**
         * isClose is true for the close icon and false for the back navigation button.
         */
        void onNavigationClick(boolean isClose);

        void onTitleViewClick(View v);

        void onCustomAction(String action);
    }

    /**
     * Because it extends ToolbarClickListener, one object can be registered through either setter.
     */
    public interface ToolbarPopMenuListener extends ToolbarClickListener {

        void onPopMenuItems(View v, List<JsBridgeInfo.Nav.Action> action);
    }
}
