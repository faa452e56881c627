/*
 * Full-screen dialog built around a caller-supplied content view, where an optional close view
 * dismisses it. The status bar is made transparent on Lollipop and later, or translucent on
 * KitKat, so the content can extend under it. Opening and closing animations are turned off.
 */
package com.renvitec.doctor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvitec.doctor.R;

public class FullScreenDialog extends Dialog {

    /**
     * All setup happens in the constructor, so the dialog is ready to show as soon as it is
     * created. Touches outside the content do not dismiss it, which leaves the close view or the
     * back key as the ways to close it.
     */
    public FullScreenDialog(@NonNull Context context, View contentView, @Nullable View closeView) {
        super(context, R.style.FullScrrent_Dialog);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        if (closeView != null) {
            // When closeView is null, this click handler is skipped and the dialog closes only
            // through the back key or through code.
            closeView.setOnClickListener(this::onCloseClicked);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (null != window && null != window.getDecorView()) {
                // A value of 0 disables the window animation, so the dialog appears and disappears
                // at once.
                window.setWindowAnimations(0);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (getWindow() != null) {
                getWindow().setWindowAnimations(0);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    private void onCloseClicked(View view) {
        dismiss();
    }
}
