package com.renvitec.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

/**
 * 通用居中对话框：内容视图来自 rootView 或 {@link WMDialogViewManager}，宽高可按 dp 或 px 设置，
 * 内容中的控件用 {@link Builder#addViewOnclick} 绑定点击（对话框建好之后也可以再绑）
 */
public class WMDialog extends Dialog {

    private WMDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private View rootView;
        private int style;
        private boolean touchCancel = true;
        private int widthPx = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int heightPx = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder rootView(View view) {
            rootView = view;
            return this;
        }

        public Builder rootView(@LayoutRes int layout) {
            return rootView(LayoutInflater.from(context).inflate(layout, null));
        }

        public Builder setWmDialogViewManager(WMDialogViewManager manager) {
            return rootView(manager.getView());
        }

        public Builder style(@StyleRes int style) {
            this.style = style;
            return this;
        }

        public Builder touchCancel(boolean cancel) {
            touchCancel = cancel;
            return this;
        }

        public Builder widthdp(int dp) {
            widthPx = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
            return this;
        }

        public Builder heightdp(int dp) {
            heightPx = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
            return this;
        }

        public Builder heightpx(int px) {
            heightPx = px;
            return this;
        }

        /** 给内容中 id 对应的控件设置点击；找不到该控件时忽略 */
        public Builder addViewOnclick(@IdRes int id, View.OnClickListener listener) {
            View v = rootView == null ? null : rootView.findViewById(id);
            if (v != null) v.setOnClickListener(listener);
            return this;
        }

        public WMDialog build() {
            WMDialog dialog = new WMDialog(context, style);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (rootView != null) {
                if (rootView.getParent() instanceof ViewGroup) ((ViewGroup) rootView.getParent()).removeView(rootView);
                dialog.setContentView(rootView);
            }
            dialog.setCanceledOnTouchOutside(touchCancel);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = widthPx;
                lp.height = heightPx;
                window.setAttributes(lp);
            }
            return dialog;
        }
    }
}
