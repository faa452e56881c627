/*
 * Builds and shows a custom alert dialog from an inflated layout with a title, a message and up to
 * two buttons. Callers construct it, call build() to inflate the views and create the Dialog,
 * chain the setters, then call show(). The setters, setCancelable() and show() use views and the
 * dialog that only build() creates, so build() must come first. Each setter records a shown flag,
 * and show() turns those flags into visibility through applyVisibility(). A click on any button
 * runs its listener and then dismisses the dialog.
 */
package com.renvitec.doctor.views.quik;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvitec.doctor.R;

public class AlertDialogBuilder {
    private Context context;
    private Dialog dialog;
    private LinearLayout bgLayout;
    /**
     * Default display, read only in build() to size the dialog to 85% of its width.
     */
    private Display display;
    private TextView titleView;
    private TextView msgView;
    private Button negButton, posButton;
    private ImageView lineView;

    /**
     * Shown flags are set by the setters and cleared by reset(); applyVisibility() reads them at
     * show time.
     */
    private boolean titleShown = false;
    private boolean msgShown = false;
    private boolean posButtonShown = false;
    private boolean negButtonShown = false;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //noinspection deprecation
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 设置控件的显隐性和重要性，必须在dialog.show（）之调现
     */
    private void applyVisibility() {
        //标题显示就显示标题，没有标题则默认
        if (!titleShown && !msgShown) {
            // With neither a title nor a message, an empty title view is made visible instead.
            // This method only ever makes views visible, so hiding them again takes reset().
            titleView.setText("");
            titleView.setVisibility(View.VISIBLE);
        }
        //显示标题
        if (titleShown) {
            titleView.setVisibility(View.VISIBLE);
        }

        //显示内容
        if (msgShown) {
            msgView.setVisibility(View.VISIBLE);
        }

        //默认底部按钮一个
        if (!posButtonShown && !negButtonShown) {
            // With no button set, a single positive button with empty text is shown, and it only
            // dismisses, so the dialog can still be closed.
            posButton.setText("");
            posButton.setVisibility(View.VISIBLE);
            posButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        //（底部有两个按钮）
        if (posButtonShown && negButtonShown) {
			// The divider line is shown only when both buttons are present.
			posButton.setVisibility(View.VISIBLE);
            negButton.setVisibility(View.VISIBLE);
			lineView.setVisibility(View.VISIBLE);
        }
        //（底部有一个按钮）
        if (posButtonShown && !negButtonShown) {
			posButton.setVisibility(View.VISIBLE);
        }
        if (!posButtonShown && negButtonShown) {
            negButton.setVisibility(View.VISIBLE);
        }
    }

    public AlertDialogBuilder build() {
        //构建全局View
        View view = LayoutInflater.from(context).inflate(R.layout.quik_view_alert_dialog, null);
        //全局容器
        bgLayout = view.findViewById(R.id.lLayout_bg);
        // Views are looked up before reset() runs, so reset() can hide them; reset() skips hiding
        // while bgLayout is still null.
        titleView = view.findViewById(R.id.txt_title);
        msgView = view.findViewById(R.id.txt_msg);
        negButton = view.findViewById(R.id.btn_neg);
        posButton = view.findViewById(R.id.btn_pos);
        lineView = view.findViewById(R.id.img_line);

        //默认隐藏所有（初始化）
        reset();

        //定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        //为Dialog设显示容器
        dialog.setContentView(view);
        // Width is 85% of the display width, truncated to int, so a 1080 px display gives 918 px;
        // height wraps content.
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public void dismiss() {
        // Does nothing before build(), since dialog is still null then.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        // Needs build() first, because dialog is null until then.
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Hides every view and clears all shown flags. Before build() only the flags are cleared,
     * because bgLayout is still null. Texts, colors and listeners that were already set are kept.
     */
    public AlertDialogBuilder reset() {
        if (bgLayout != null) {
            titleView.setVisibility(View.GONE);
            msgView.setVisibility(View.GONE);
            negButton.setVisibility(View.GONE);
            posButton.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        titleShown = false;
        msgShown = false;
        posButtonShown = false;
        negButtonShown = false;

        return this;
    }

    public AlertDialogBuilder setMessage(String msg) {
        msgShown = true;
        // TextUtils.isEmpty covers both null and empty, so either one gives an empty message while
        // still marking the message as shown.
        if (TextUtils.isEmpty(msg)) {
            msgView.setText("");
        } else {
            msgView.setText(msg);
        }
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, int colorRes, final DialogClickListener clickListener) {
        negButtonShown = true;
        // Only the exact empty string takes this branch; a null text goes to the else branch.
        if ("".equals(text)) {
            negButton.setText("");
        } else {
            negButton.setText(text);
        }
        // -1 means no color was given and selects the default color resource; the two-argument
        // overload always passes -1.
        colorRes = colorRes == -1 ? R.color.color_333333 : colorRes;
        negButton.setTextColor(ContextCompat.getColor(context, colorRes));
        negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; the dialog is dismissed either way, after the listener
                // has run.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, final DialogClickListener clickListener) {
        return setNegativeButton(text, -1, clickListener);
    }

    public AlertDialogBuilder setPositiveButton(String text, int colorRes, final DialogClickListener clickListener) {
        posButtonShown = true;
        if ("".equals(text)) {
            posButton.setText("");
        } else {
            posButton.setText(text);
        }
        // Same -1 rule as the negative button, but with a different default color.
        colorRes = colorRes == -1 ? R.color.color_18A2FF : colorRes;
        posButton.setTextColor(ContextCompat.getColor(context, colorRes));
        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, final DialogClickListener clickListener) {
        return setPositiveButton(text, -1, clickListener);
    }

    public AlertDialogBuilder setTitle(String title) {
        titleShown = true;
        // A null or empty title falls back to a default prompt text instead of an empty title.
        if (TextUtils.isEmpty(title)) {
            titleView.setText("提示");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public void show() {
        // Visibility is applied just before showing, so setters called before show() take effect,
        // and each call to show() applies it again.
        applyVisibility();
        dialog.show();
    }
}
