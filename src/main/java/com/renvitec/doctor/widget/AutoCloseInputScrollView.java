/*
 * A ScrollView that tracks the soft keyboard and hides it when the view is touched. When it is
 * built inside an Activity, it listens to layout changes of the window's decor view. It compares
 * the bottom of the visible frame with the screen height to set keyboardShown and keyboardHeight,
 * and scrolls to the bottom when the keyboard appears. hideKeyboard acts only while keyboardShown
 * is true. In any other context no listeners are set, so the keyboard is never treated as shown.
 */
package com.renvitec.doctor.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.renvitec.base.util.ViewUtils;

public class AutoCloseInputScrollView extends ScrollView {


    /**
     * 屏幕高度
     */
    int screenHeight;
    /**
     * 屏幕可见区域
     */
    Rect visibleFrame;
    /**
     * 键盘是否显示
     */
    boolean keyboardShown;
    /**
     * 键盘高度
     */
    int keyboardHeight;

    public AutoCloseInputScrollView(Context context) {
        super(context);
        initScrollListener();
    }


    private void initScrollListener() {
        Context context = getContext();
        if (context instanceof Activity) {
            screenHeight = ViewUtils.getScreenHeight();
            visibleFrame = new Rect();
            ((Activity) context).getWindow().getDecorView().addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                           int oldTop, int oldRight, int oldBottom) {

                    v.getWindowVisibleDisplayFrame(visibleFrame);
                    // Example with screenHeight 1920: a bottom under 1280 marks the keyboard as
                    // shown, and a bottom of 1100 gives keyboardHeight 820. The keyboard counts as
                    // hidden again only when the bottom is back at exactly 1920.
                    if (keyboardShown && visibleFrame.bottom == screenHeight) {
                        keyboardShown = false;
                    } else if (!keyboardShown && (visibleFrame.bottom < screenHeight * 2 / 3)) {
                        keyboardShown = true;
                        keyboardHeight = screenHeight - visibleFrame.bottom;
                        fullScroll(FOCUS_DOWN);
                    }
                }
            });
            // 监听点击事件，点空白处简单处理
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    // The Activity decides the result. When it returns true, the touch is consumed
                    // and the scroll view's own scrolling is skipped.
                    return ((Activity) getContext()).onTouchEvent(event);
                }
            });

        }
    }

    private InputMethodManager inputMethodManager;

    public void hideKeyboard() {
        if (keyboardShown) {
            try {
                if (inputMethodManager == null) {
                    inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                // The manager is fetched lazily and cached, and any failure is only printed.
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public AutoCloseInputScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public AutoCloseInputScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollListener();
    }


}
