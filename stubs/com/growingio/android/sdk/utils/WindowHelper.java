// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.utils;

import android.app.Activity;
import android.view.View;

import com.growingio.android.sdk.collection.AppState;

public class WindowHelper {

    public static void init() {
    }

    /** The windows of the foreground activity (its decor view). */
    public static View[] getWindowViews() {
        AppState state = AppState.getInstance();
        Activity activity = state == null ? null : state.getForegroundActivity();
        return activity == null ? new View[0] : new View[]{activity.getWindow().getDecorView()};
    }

    public static String getMainWindowPrefix() {
        return "/MainWindow";
    }

    public static String getSubWindowPrefix(View window) {
        return "/PopupWindow:" + window.getClass().getName();
    }
}
