/*
 * Detects the soft keyboard opening and closing with an invisible popup that has zero width, spans
 * the screen height and resizes with the input method. On each layout change of that popup, the
 * bottom of the window's visible frame is compared with the full usable height, and the subclass's
 * onKeyboardToggle receives the new state and keyboard height. start() must run once the content
 * view is attached to a window, and release() dismisses the popup.
 */
package com.renvitec.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class KeyboardStateListener extends PopupWindow{

    /**
     * Holds the last state reported to onKeyboardToggle, so the callback does not fire twice in a
     * row for the same state.
     */
    private boolean isShow;

    private View mDecorView;

    private View mParent;

    private Rect visibleFrame;
    /**
     * 键盘高度
     */
    private int keyboardHeight;

    private int mBangsHeight;

    /**
     * Usable height: the decor height minus the navigation bar height, worked out again only when
     * the decor height changes.
     */
    private int mHeight;

    private int mDecorHeight;

    private Context mContext;

    public KeyboardStateListener(Activity activity) {
        super(activity);
        View popupView = new View(activity);
        mContext = activity;
        popupView.setLayoutParams(new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        mDecorView = activity.getWindow().getDecorView();
        mParent = activity.findViewById(android.R.id.content);
        this.setContentView(popupView);
        this.setBackgroundDrawable(new ColorDrawable(0x0));
        this.setWidth(0);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Adjust-resize makes the popup shrink when the keyboard opens, and that resize is what
        // fires the layout listener below.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        visibleFrame = new Rect();
        popupView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The full height is worked out on the first layout, and again whenever the decor
                // height changes, as the decor height minus the navigation bar.
                if (mDecorView != null && mDecorView.getHeight() != mDecorHeight) {
                    mDecorHeight = mDecorView.getHeight();
                    mHeight = mDecorHeight - VirtualNavUtil.getNavigationBarHeight(mContext);
                }
                if (mHeight > 0) {
                    v.getWindowVisibleDisplayFrame(visibleFrame);
                    Log.e("honghu_landscape", mDecorView.getHeight() + ", " + mHeight + ", " + visibleFrame.bottom + ", " + bottom);
                    int reallyBottom = visibleFrame.bottom - mBangsHeight;
                    //输入法已弹起 && 可见区域恢复到完整高度：输入法收起
                    if (isShow && reallyBottom >= mHeight) {
                        isShow = false;
                        keyboardHeight = mHeight - reallyBottom;
                        onKeyboardToggle(false, keyboardHeight);
                    }
                    //输入法未弹起 && 可见区域小于完整高度的7/10：输入法弹起
                    else if (!isShow && reallyBottom < mHeight * 7 / 10) {
                        isShow = true;
                        keyboardHeight = mHeight - reallyBottom;
                        onKeyboardToggle(true, keyboardHeight);
                    }
                }
            }
        });
    }

    public void release(){
        if (isShowing()){
            dismiss();
        }
    }

    public abstract void onKeyboardToggle(boolean isShow, int keyboardHeight);

    public void start(){
        Log.i("keyboard2","show=="+isShowing());
        Log.i("keyboard2","mParent=="+mParent);
        Log.i("keyboard2","token=="+mParent.getWindowToken());
        // Showing needs a window token, so a call before the content is attached does nothing, and
        // a popup that is already showing is not shown again.
        if (!isShowing() && mParent != null && mParent.getWindowToken() != null){
            showAtLocation(mParent, Gravity.TOP, 0, 0);
        }
    }
}
