/*
 * Builds an iOS-style alert entirely in code: a rounded column holding an optional title, a text
 * or input middle, a hairline, and a row of one or two buttons. Builder and BaseBuilder fill a
 * Params object through chained setters. build() hands that same object to the dialog, whose
 * onCreate reads it once to make the views and size the window. A button click dismisses the
 * dialog and then calls the listener; in input style the typed text reaches onContentInput before
 * onConfirmClick.
 */
package com.renvitec.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * 仿 iOS 的提示框：标题、内容、底部"取消 | 确定"两个按钮（或只有确定一个）。
 * 样式 {@link #STYLE_INPUT} 时内容是输入框，点确定先把输入内容交给 onContentInput 再回调 onConfirmClick。
 * 点任一按钮都会关闭对话框。
 */
public class LikeIOSDialog extends Dialog {
    /**
     * Only STYLE_INPUT is ever tested for, so any value other than 2 builds the plain text middle.
     */
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_INPUT = 2;

    /**
     * All three callbacks come only from the two buttons; a back press or a touch outside closes
     * the dialog without calling any of them.
     */
    public interface OnDialogClickListener {
        void onConfirmClick();

        void onCancelClick();

        void onContentInput(String content);
    }

    /**
     * Shared with the builder that made this dialog, so builder setters called after build() but
     * before the first show still change what onCreate builds; changes after that do not reach
     * views already made.
     */
    protected final Params params;
    protected TextView titleView;
    protected TextView contentView;
    protected TextView cancelView;
    protected TextView confirmView;

    protected LikeIOSDialog(@NonNull Context context, Params params) {
        super(context);
        this.params = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView below, because Android
        // rejects feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context ctx = getContext();
        float density = ctx.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(params.backgroundColor);
        // When Params come from a builder, radiusPx has already been turned from its −1 default
        // into 12 dp in pixels.
        bg.setCornerRadius(params.radiusPx);
        root.setBackground(bg);

        titleView = new TextView(ctx);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(params.title);
        titleView.setTextColor(params.titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, params.titleSize);
        titleView.setTypeface(params.titleBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // An empty or null title removes the title row from the layout, not just its text.
        titleView.setVisibility(TextUtils.isEmpty(params.title) ? View.GONE : View.VISIBLE);
        // Custom margins are used as raw pixels, while the defaults are dp, so at density 2 the
        // title gets 40, 40, 40 and 16 px.
        root.addView(titleView, margins(params.titleMargins, density, 20, 20, 20, 8));

        View middle = createContentView(ctx);
        // Without a title, the middle takes a 24 dp top margin itself; with a title it takes 0,
        // because the title already ends with an 8 dp bottom margin.
        root.addView(middle, margins(params.contentMargins, density, 20, TextUtils.isEmpty(params.title) ? 24 : 0, 20, 20));

        View line = new View(ctx);
        line.setBackgroundColor(0xFFE5E5E5);
        // A 1 px separator; the height is exact pixels, not scaled by density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Truncated to whole pixels: the default 48 dp at density 2.75 gives 132 px.
        int buttonHeight = (int) (params.buttonHeightDp * density);
        cancelView = button(ctx, params.cancel, params.cancelColor, params.cancelSize);
        confirmView = button(ctx, params.confirm, params.confirmColor, params.confirmSize);
        // With two buttons, each has weight 1 around a 1 px divider, so they split the row
        // equally; with singleBtn only confirmView is added, and its weight gives it the full
        // width.
        if (!params.singleBtn) {
            buttons.addView(cancelView, new LinearLayout.LayoutParams(0, buttonHeight, 1f));
            View split = new View(ctx);
            split.setBackgroundColor(0xFFE5E5E5);
            buttons.addView(split, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, buttonHeight, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight));

        cancelView.setOnClickListener(v -> {
            dismiss();
            if (params.listener != null) params.listener.onCancelClick();
        });
        // When there is no listener, the click only closes the dialog.
        confirmView.setOnClickListener(v -> {
            dismiss();
            if (params.listener != null) {
                String input = inputContent();
                // inputContent() is null outside input style, so onContentInput fires only there,
                // and it gets an empty string rather than null when nothing was typed;
                // onConfirmClick always follows.
                if (input != null) params.listener.onContentInput(input);
                params.listener.onConfirmClick();
            }
        });

        setContentView(root);
        setCancelable(params.cancelable);
        setCanceledOnTouchOutside(params.canceledOnTouchOutside);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded GradientDrawable corners show
            // instead of the window's default rectangle.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width in pixels from dp: the default 270 dp at density 3 gives 810 px, while the
            // height wraps the content.
            lp.width = (int) (params.widthDp * density);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /** 中间部分：文字，或 STYLE_INPUT 时的输入框 */
    protected View createContentView(Context ctx) {
        // The field is typed TextView, which EditText extends, so inputContent() reads either kind
        // through the one field.
        contentView = params.style == STYLE_INPUT ? new EditText(ctx) : new TextView(ctx);
        contentView.setGravity(Gravity.CENTER);
        contentView.setText(params.content);
        contentView.setTextColor(params.contentColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, params.contentSize);
        return contentView;
    }

    /** 确定时交给 onContentInput 的内容；null 表示没有输入内容 */
    protected String inputContent() {
        // contentView is set only by createContentView during onCreate, so this needs onCreate to
        // have run.
        return params.style == STYLE_INPUT ? contentView.getText().toString() : null;
    }

    public void dismissAllowingStateLoss() {
        // Skipping dismiss when not showing makes this do nothing for a dialog that was never
        // shown or is already closed.
        if (isShowing()) dismiss();
    }

    private static TextView button(Context ctx, CharSequence text, int color, int sizeSp) {
        TextView tv = new TextView(ctx);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return tv;
    }

    /**
     * px, when given, holds left, top, right and bottom in pixels and is used as is; otherwise l,
     * t, r and b are dp defaults, multiplied by density and truncated.
     */
    private static LinearLayout.LayoutParams margins(int[] px, float density, int l, int t, int r, int b) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (px != null) lp.setMargins(px[0], px[1], px[2], px[3]);
        else lp.setMargins((int) (l * density), (int) (t * density), (int) (r * density), (int) (b * density));
        return lp;
    }

    /** 对话框的全部设置 */
    protected static class Params {
        /**
         * These are the values used when a builder never sets a field; text sizes are sp and
         * colours are ARGB ints.
         */
        int style = STYLE_NORMAL;
        CharSequence title;
        int titleColor = 0xFF333333;
        int titleSize = 17;
        boolean titleBold = true;
        /**
         * Null means margins() uses its dp defaults; a set array holds four pixel values.
         */
        int[] titleMargins;
        CharSequence content;
        int contentColor = 0xFF666666;
        int contentSize = 14;
        int[] contentMargins;
        int backgroundColor = Color.WHITE;
        CharSequence cancel = "取消";
        int cancelColor = 0xFF333333;
        int cancelSize = 17;
        CharSequence confirm = "确定";
        int confirmColor = 0xFF1492FF;
        int confirmSize = 17;
        /**
         * −1 marks the radius as unset; BaseBuilder's constructor replaces any negative value with
         * 12 dp in pixels.
         */
        float radiusPx = -1;
        /**
         * Width and button height stay in dp and are converted in onCreate, unlike radiusPx, which
         * is stored in pixels.
         */
        float widthDp = 270;
        int buttonHeightDp = 48;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        boolean singleBtn;
        OnDialogClickListener listener;
    }

    /** 链式设置的公共部分，B 为具体 Builder 类型 */
    @SuppressWarnings("unchecked")
    public abstract static class BaseBuilder<B extends BaseBuilder<B>> {
        protected final Context context;
        protected final Params params;

        protected BaseBuilder(Context context, Params params) {
            this.context = context;
            this.params = params;
            // The radius is resolved here, while a context is at hand: at density 3 the default
            // becomes 36 px. A copied Params already holds a non-negative radius, so it keeps its
            // value.
            if (params.radiusPx < 0) params.radiusPx = 12 * context.getResources().getDisplayMetrics().density;
        }

        private int color(@ColorRes int id) {
            // Colour resources are resolved with the builder's context at call time, so Params
            // only ever hold plain ARGB ints.
            return ContextCompat.getColor(context, id);
        }

        /**
         * Each setter writes one Params field and returns this cast to B; the cast holds because a
         * subclass names itself as B, as Builder does, so a chain keeps the subclass type.
         */
        public B setStyle(int style) { params.style = style; return (B) this; }
        public B setTitle(CharSequence title) { params.title = title; return (B) this; }
        /**
         * Resource overloads resolve the string at call time, so Params hold text, never resource
         * ids.
         */
        public B setTitle(@StringRes int title) { return setTitle(context.getString(title)); }
        public B setTitleTxtSize(int sp) { params.titleSize = sp; return (B) this; }
        public B setTitleTxtColor(int color) { params.titleColor = color; return (B) this; }
        public B setTitleTxtColorResource(@ColorRes int id) { return setTitleTxtColor(color(id)); }
        public B setTitleBlod(boolean bold) { params.titleBold = bold; return (B) this; }
        /**
         * These four values go to setMargins unscaled, so they are pixels, not dp.
         */
        public B setTitleMargins(int left, int top, int right, int bottom) { params.titleMargins = new int[]{left, top, right, bottom}; return (B) this; }
        public B setContent(CharSequence content) { params.content = content; return (B) this; }
        public B setContent(@StringRes int content) { return setContent(context.getString(content)); }
        public B setContentTxtSize(int sp) { params.contentSize = sp; return (B) this; }
        public B setContentTxtColorResource(@ColorRes int id) { params.contentColor = color(id); return (B) this; }
        public B setContentMargins(int left, int top, int right, int bottom) { params.contentMargins = new int[]{left, top, right, bottom}; return (B) this; }
        public B setBackgroundColorResource(@ColorRes int id) { params.backgroundColor = color(id); return (B) this; }
        public B setCancel(CharSequence text) { params.cancel = text; return (B) this; }
        public B setCancel(@StringRes int text) { return setCancel(context.getString(text)); }
        public B setCancelTxtColor(int color) { params.cancelColor = color; return (B) this; }
        public B setCancelTxtColorResource(@ColorRes int id) { return setCancelTxtColor(color(id)); }
        public B setCancelTxtSize(int sp) { params.cancelSize = sp; return (B) this; }
        public B setConfirm(CharSequence text) { params.confirm = text; return (B) this; }
        public B setConfirm(@StringRes int text) { return setConfirm(context.getString(text)); }
        public B setConfirmTxtColor(int color) { params.confirmColor = color; return (B) this; }
        public B setConfirmTxtColorResource(@ColorRes int id) { return setConfirmTxtColor(color(id)); }
        public B setConfirmTxtSize(int sp) { params.confirmSize = sp; return (B) this; }
        /** 圆角，dp */
        public B setRadius(float dp) { params.radiusPx = dp * context.getResources().getDisplayMetrics().density; return (B) this; }
        /**
         * getDimension already returns pixels for whatever unit the resource uses, so no density
         * step follows.
         */
        public B setRadiusResource(@DimenRes int id) { params.radiusPx = context.getResources().getDimension(id); return (B) this; }
        /** 宽度，dp */
        public B setWidth(float dp) { params.widthDp = dp; return (B) this; }
        /** 按钮高度，dp */
        public B setButtonHeight(int dp) { params.buttonHeightDp = dp; return (B) this; }
        public B setCancelable(boolean cancelable) { params.cancelable = cancelable; return (B) this; }
        public B setCanceledOnTouchOutside(boolean cancel) { params.canceledOnTouchOutside = cancel; return (B) this; }
        public B setSingleBtn(boolean single) { params.singleBtn = single; return (B) this; }
        public B setOnDialogClickListener(OnDialogClickListener listener) { params.listener = listener; return (B) this; }
    }

    public static class Builder extends BaseBuilder<Builder> {
        public Builder(Context context) {
            super(context, new Params());
        }

        /** 沿用已有对话框的设置，常用于只换点击回调 */
        public Builder(Context context, LikeIOSDialog dialog) {
            // A null dialog gives fresh defaults. The dialog's Params are copied, not shared, so
            // setters on this builder never change the existing dialog.
            super(context, dialog != null ? copy(dialog.params) : new Params());
        }

        /**
         * Field-by-field copy: the margin arrays are cloned, while the text values and the
         * listener are the same objects in both Params.
         */
        private static Params copy(Params src) {
            Params p = new Params();
            p.style = src.style;
            p.title = src.title;
            p.titleColor = src.titleColor;
            p.titleSize = src.titleSize;
            p.titleBold = src.titleBold;
            p.titleMargins = src.titleMargins != null ? src.titleMargins.clone() : null;
            p.content = src.content;
            p.contentColor = src.contentColor;
            p.contentSize = src.contentSize;
            p.contentMargins = src.contentMargins != null ? src.contentMargins.clone() : null;
            p.backgroundColor = src.backgroundColor;
            p.cancel = src.cancel;
            p.cancelColor = src.cancelColor;
            p.cancelSize = src.cancelSize;
            p.confirm = src.confirm;
            p.confirmColor = src.confirmColor;
            p.confirmSize = src.confirmSize;
            p.radiusPx = src.radiusPx;
            p.widthDp = src.widthDp;
            p.buttonHeightDp = src.buttonHeightDp;
            p.cancelable = src.cancelable;
            p.canceledOnTouchOutside = src.canceledOnTouchOutside;
            p.singleBtn = src.singleBtn;
            p.listener = src.listener;
            return p;
        }

        public LikeIOSDialog build() {
            // Passes this builder's own Params, not a copy, so calling build() twice yields
            // dialogs that share one settings object.
            return new LikeIOSDialog(context, params);
        }
    }
}
