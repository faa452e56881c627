/*
 * Shows and hides the soft keyboard for a given view through InputMethodManager; show, hide and
 * hideKeyboard only forward. isSpecialUrl compares a URL against a fixed set of scheme prefixes,
 * ignoring case.
 */
package com.renvitec.base.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class KeyboardUtils2 {

    public static void showSoftInput(View view) {
        if (view == null) return;
        // The view is made focusable and focused first, because the input method attaches only to
        // a focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void show(View view) {
        showSoftInput(view);
    }

    public static void hide(View view) {
        hideSoftInput(view);
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    /** 网页自己加载的链接 (http/https/file/about/data/javascript/blob), 不交给 App 路由 */
    public static boolean isSpecialUrl(String url) {
        if (url == null) return false;
        String lower = url.toLowerCase(java.util.Locale.ROOT);
        for (String scheme : new String[]{"http:", "https:", "file:", "about:", "data:", "javascript:", "blob:"}) {
            if (lower.startsWith(scheme)) return true;
        }
        return false;
    }
}
