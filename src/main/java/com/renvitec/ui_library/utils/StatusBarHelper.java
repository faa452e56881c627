/*
 * Makes the status bar translucent or transparent for a non-fullscreen Activity. It fills the area
 * behind the bar with a placeholder view of status-bar height that carries a caller-supplied
 * drawable. getStatusBarHeight reads the platform dimension that sizes that placeholder.
 */
package com.renvitec.ui_library.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;

import com.renvitec.ui.R;

public class StatusBarHelper {

    /**
     * 获取状态栏的高度
     *
     * @param context Context
     * @return 获取状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        int height = -1;
        // Looks up the platform's status_bar_height dimension by name and returns it converted to
        // pixels.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        height = context.getResources().getDimensionPixelSize(identifier);
        return height;
    }

    /**
     * 设置透明状态栏，在非全屏模式下有效
     */
    public static void setTranslucentStatusBar(Activity context, @DrawableRes int bgColor) {
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.KITKAT) {
            Window window = context.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes == null) {
                return;
            }
            // Windows that have the fullscreen flag set are left unchanged.
            if ((attributes.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {// 全屏
                return;
            }
            ViewGroup contentView = context.findViewById(android.R.id.content);
            if (contentView != null && contentView.getChildCount() > 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // The page root then fits system windows, so it is padded clear of the bars that
                // the translucent flags let content draw under.
                contentView.getChildAt(0).setFitsSystemWindows(true);
                int id = R.id.my_status_bar;
                // Reused by id, so repeated calls add only one placeholder and afterwards just
                // update its background.
                View mStatusBarAvoidingView = contentView.findViewById(id);
                if (mStatusBarAvoidingView == null) {
                    mStatusBarAvoidingView = new View(context);
                    mStatusBarAvoidingView.setId(id);
                    int statusBarHeight = getStatusBarHeight(context);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                    mStatusBarAvoidingView.setLayoutParams(lp);
                    // Appended as the last child of the content view, so with the default drawing
                    // order it draws over the page root at the top edge.
                    contentView.addView(mStatusBarAvoidingView);
                }
                mStatusBarAvoidingView.setBackgroundResource(bgColor);
            }
            // From Lollipop on, the translucent status flag is swapped for a transparent status
            // bar drawn by the window. The layout flags keep content extended under the bar, which
            // leaves the placeholder's background visible there.
            if (apiLevel >= Build.VERSION_CODES.LOLLIPOP) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                    int viewFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    decorView.setSystemUiVisibility(viewFlags);
                }
            }
        }
    }

}
