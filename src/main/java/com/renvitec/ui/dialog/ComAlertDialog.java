/*
 * Shows a caller-supplied view as a dialog in the dialog style, placing the window at the top,
 * bottom or centre and sizing it. The constructors only store the view and options; nothing is
 * applied until onCreate, so the options must be chosen before the dialog is created. Width is
 * either the full screen or wrapped to the content, and height always wraps. With a null view,
 * onCreate sets no content and leaves the cancel and window settings unchanged.
 */
package com.renvitec.ui.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renvitec.ui.R;

/**
 * 自定义弹框
 * 特点：
 * 1.dialog中的圆角  直接添加至布局文件，直接引用即可
 * 2.自定义弹框内容，只需要将布局文件传入即可
 * 3.注意相关的在外部控件在点击的时候，需要关闭dialog调用{@link ComAlertDialog#dismiss()}
 * @ClassName: ComAlertDialog
 */

public class ComAlertDialog extends Dialog {
    /**
     * Content view; when null, onCreate skips all setup.
     */
    private View view;
    private LocationView locationView = LocationView.CENTER;
    /**
     * True makes the window's width wrap its content; false, the default, stretches it to full
     * width.
     */
    private boolean isNOMatch;
    /**
     * Controls both back-key cancelling and outside-touch cancelling; only the five-argument
     * constructor can set it to false.
     */
    private boolean cancelAble = true;

    /**
     * 控制弹出框的位置
     */
    public enum LocationView{
        CENTER,
        TOP,
        BOTTOM
    }

    /**
     * Uses the defaults: centred, full width and cancelable.
     */
    public ComAlertDialog(Context context,View view) {
        super(context,R.style.dialog );
        this.view = view;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (view != null){
            setContentView(view);
            setCancelable(cancelAble);
            setCanceledOnTouchOutside(cancelAble);
            Window window = getWindow();
            switch (locationView){
                case TOP:
                    window.setGravity(Gravity.TOP);
                    break;
                case BOTTOM:
                    window.setGravity(Gravity.BOTTOM);
                    break;
                case CENTER:
                    window.setGravity(Gravity.CENTER);
                    break;
                default:break;
            }
            //设置弹出框的大小
            WindowManager.LayoutParams attributes = window.getAttributes();
            // For example, a constructor call with isNOMatch true gives a window only as wide as
            // the view, while false spans the screen.
            if (isNOMatch){
                attributes.width = WRAP_CONTENT;
            }else {
                attributes.width = MATCH_PARENT;
            }
            attributes.height = WRAP_CONTENT;
            // Changes to the attributes object take effect only once it is passed back to the
            // window.
            window.setAttributes(attributes);
        }
    }

    /**
     * Keeps the default cancelAble of true.
     */
    public ComAlertDialog(Context context, View view, LocationView locationView,boolean isNOMatch) {
        super(context,R.style.dialog);
        this.view = view;
        this.locationView = locationView;
        this.isNOMatch = isNOMatch;
    }

    public ComAlertDialog(Context context, View view, LocationView locationView,boolean isNOMatch,boolean cancelAble) {
        super(context, R.style.dialog);
        this.view = view;
        this.locationView = locationView;
        this.isNOMatch = isNOMatch;
        this.cancelAble = cancelAble;
    }

    /**
     * Width stays full because isNOMatch keeps its default of false.
     */
    public ComAlertDialog(Context context, View view, LocationView locationView) {
        super(context, R.style.dialog);
        this.view = view;
        this.locationView = locationView;
    }
}
