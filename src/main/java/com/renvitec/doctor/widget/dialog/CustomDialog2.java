/*
 * Dialog whose content view and layout come from a builder. The builder holds the size, gravity,
 * offsets, background colour, animation style, cancel rules and a delegate that supplies the view.
 * build() copies nothing; the dialog keeps the builder and reads it in onCreate when first shown,
 * and onStart may then switch to a transparent status bar. Builder changes made after show() are
 * therefore not applied, and the dialog stays empty if no delegate is set.
 */
package com.renvitec.doctor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

/**
 * 可自定义内容视图的弹框，内容由 DialogDelegate 创建，可设置宽高、位置、动画等
 */
public class CustomDialog2 extends Dialog {
    /**
     * Every window setting comes from this builder. The private constructor is only reached
     * through build().
     */
    private CustomDialogBuilder builder;

    private CustomDialog2(CustomDialogBuilder builder) {
        super(builder.context);
        this.builder = builder;
    }

    /**
     * Window size defaults to full screen, with a transparent background, centred, and cancellable
     * by back press or outside touch.
     */
    public static class CustomDialogBuilder {
        @StyleRes
        private int windowAnimations;
        private Context context;
        private DialogDelegate delegate;
        private int width = WindowManager.LayoutParams.MATCH_PARENT;
        private int height = WindowManager.LayoutParams.MATCH_PARENT;
        private int backgroundColor = Color.TRANSPARENT;
        private int gravity = Gravity.CENTER;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        /**
         * 是否设置透明状态栏
         */
        private boolean transparentStatusBar = false;
        /**
         * These are written to the window's x and y offsets, which the window system measures from
         * the edge picked by gravity.
         */
        private int offsetX;
        private int offsetY;

        public CustomDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * The dialog holds this builder by reference, so setter calls made before the first show
         * still take effect.
         */
        public CustomDialog2 build() {
            return new CustomDialog2(this);
        }

        /**
         * This setter returns void, so it cannot be part of a setter chain and must be called as
         * its own statement.
         */
        public void setBackgroundColor(int mBgColor) {
            backgroundColor = mBgColor;
        }

        public CustomDialogBuilder setCancelable2(boolean cancel) {
            cancelable = cancel;
            return this;
        }

        public CustomDialogBuilder setCanceledOnTouchOutside2(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public CustomDialogBuilder setTransparentStatusBar() {
            transparentStatusBar = true;
            return this;
        }

        public CustomDialogBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public CustomDialogBuilder setHeight(int mHeight) {
            height = mHeight;
            return this;
        }

        public CustomDialogBuilder setDelegate(DialogDelegate delegate) {
            this.delegate = delegate;
            return this;
        }

        public CustomDialogBuilder setWidth(int mWidth) {
            width = mWidth;
            return this;
        }

        public CustomDialogBuilder setWindowAnimations(@StyleRes int resId) {
            windowAnimations = resId;
            return this;
        }

        public CustomDialogBuilder setOffsetX(int x) {
            offsetX = x;
            return this;
        }

        public CustomDialogBuilder setOffsetY(int y) {
            offsetY = y;
            return this;
        }
    }

    /**
     * This wraps setOnShowListener so that it returns the dialog, which lets it sit in a chain
     * after build().
     */
    public CustomDialog2 addOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
        super.setOnShowListener(listener);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // FEATURE_NO_TITLE has to be requested before setContentView. Calling it after content
            // is set makes the framework throw.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            if (builder.delegate != null) {
                // createView builds the content, and onViewCreated then receives that same view
                // once it is attached as the dialog's content.
                View contentView = builder.delegate.createView(getContext(), this);
                setContentView(contentView);
                builder.delegate.onViewCreated(getContext(), this, contentView);
            }
            window.setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
            // The attribute object belongs to the window and is edited in place. show() adds the
            // window with these same attributes right after onCreate, so no setAttributes call is
            // needed.
            WindowManager.LayoutParams lp = window.getAttributes();
            // A value of 0 means no style was given, so the theme's own animation is kept.
            if (builder.windowAnimations != 0) {
                lp.windowAnimations = builder.windowAnimations;
            }
            lp.width = builder.width;
            lp.height = builder.height;
            lp.x = builder.offsetX;
            lp.y = builder.offsetY;
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // These flags let content draw behind the system bars and ask for a light navigation
            // bar, so dark icons show over the transparent background set next.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            // 由窗口负责绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 导航栏背景设为透明
            window.setNavigationBarColor(Color.TRANSPARENT);
            window.setGravity(builder.gravity);
            // The cancel rules are applied here, after the content is set, using the builder's
            // values.
            this.setCancelable(builder.cancelable);
            this.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show. On Lollipop and later, the setSystemUiVisibility below
        // replaces the flags set in onCreate, so the immersive and hide-navigation flags are lost
        // when transparentStatusBar is on.
        if (builder != null && builder.transparentStatusBar) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                if (window != null && window.getDecorView() != null) {
                    // 由窗口负责绘制系统栏背景
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // 设置状态栏背景色为透明色
                    window.setStatusBarColor(Color.TRANSPARENT);
                    // 使状态栏（StatusBar）可见：这里可见不光是意味着状态栏能够单独显示来，它还意味着状态栏将脱离app主窗口而单独显示来并悬浮在app顶部，当前展示的内容会充满全屏
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On KitKat the status bar colour cannot be set, so a translucent status bar is
                // used instead.
                if (getWindow() != null) {
                    // 半透明状态栏
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
    }

    /**
     * Supplies the dialog's content. Both methods are called from onCreate with the dialog's own
     * context.
     */
    public interface DialogDelegate {
        /**
         * 创建弹框需要显示的视图
         */
        View createView(Context context, CustomDialog2 dialog2);

        /**
         * Called after setContentView, so the view is already the dialog's content when this runs.
         */
        void onViewCreated(Context context, CustomDialog2 dialog2, View view);
    }

}
