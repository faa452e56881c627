/*
 * Detects the soft keyboard with an invisible popup of zero width and full height that resizes
 * with the input method. Each layout change of its view compares the visible frame's bottom with
 * the screen height. Crossing the thresholds flips keyboardShowing and calls onKeyboardChanged
 * once per transition. Subclasses implement onKeyboardChanged, and show works only after the
 * activity's content view is attached.
 */
package com.renvitec.doctor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.renvitec.ui_library.utils.DensityUtils;

public abstract class SoftInputPopup extends PopupWindow {
    private View contentView;
    private Context context;
    private int screenHeight;
    private int keyboardHeight;
    private int bottomInset;
    private boolean keyboardShowing;
    private Rect visibleFrame;
    private View decorView;

    public SoftInputPopup(final Activity activity) {
        super(activity);
        // A zero-width view makes the popup take no horizontal space while still spanning the full
        // height.
        final View v = new View(activity);
        context = activity;
        v.setLayoutParams(new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        decorView = activity.getWindow().getDecorView();
        contentView = activity.findViewById(android.R.id.content);
        this.setContentView(v);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setWidth(0);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ADJUST_RESIZE with INPUT_METHOD_NEEDED makes the popup window shrink when the keyboard
        // appears, which fires the layout listener.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        visibleFrame = new Rect();
        v.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The screen height is read once, on the first layout, and reused afterwards.
                if (screenHeight == 0 && decorView != null) {
                    int[] size = DensityUtils.getScreenSize(activity);
                    screenHeight = size[1];
                }
                if (screenHeight > 0) {
                    view.getWindowVisibleDisplayFrame(visibleFrame);
                    int heightDifference = visibleFrame.bottom - bottomInset;
                    // There is a gap between the two thresholds. Example: with a 2000px screen, a
                    // visible bottom of 1200 reports shown with height 800. A bottom of 1800
                    // leaves the state as shown, and only a return to 2000 reports hidden.
                    if (keyboardShowing && heightDifference >= screenHeight) {
                        keyboardShowing = false;
                        onKeyboardChanged(keyboardShowing, keyboardHeight);
                    } else if (!keyboardShowing && heightDifference < screenHeight * 7 / 10) {
                        keyboardShowing = true;
                        keyboardHeight = screenHeight - heightDifference;
                        onKeyboardChanged(keyboardShowing, keyboardHeight);
                    }
                }
            }
        });
    }

    public boolean getKeyboardShowing() {
        return keyboardShowing;
    }

    /**
     * Dismisses only while the popup is showing, so calling it repeatedly is harmless.
     */
    public void hide() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    public void show() {
        if (!this.isShowing()) {
            // Before the content view is attached its window token is null, and show does nothing.
            if (contentView != null && contentView.getWindowToken() != null) {
                this.showAtLocation(contentView, Gravity.TOP, 0, 0);
            }
        }
    }

    public abstract void onKeyboardChanged(boolean shown, int height);
}
