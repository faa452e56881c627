// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.growingio.android.sdk.models.ViewNode;
import com.growingio.android.sdk.models.ViewTraveler;

public class ViewHelper {

    /** Walks the window's shown views depth-first, each with its xpath (class names and indexes under the prefix). */
    public static void traverseWindow(View window, String prefix, ViewTraveler traveler) {
        traverse(window, prefix + "/" + window.getClass().getSimpleName(), 0, traveler);
    }

    private static void traverse(View view, String xpath, int index, ViewTraveler traveler) {
        if (view.getVisibility() != View.VISIBLE || Util.isIgnoredView(view)) {
            return;
        }
        traveler.traverseCallBack(new ViewNode(view, xpath, index));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                traverse(child, xpath + "/" + child.getClass().getSimpleName() + "[" + i + "]", i, traveler);
            }
        }
    }

    public static int getMainWindowCount(View[] windows) {
        int count = 0;
        for (View window : windows) {
            if (window != null && window.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                count++;
            }
        }
        return count;
    }

    /** A window is walked when it is shown; among several main windows only the prefixed main one. */
    public static boolean isWindowNeedTraverse(View window, String prefix, boolean multipleWindow) {
        return window.isShown() && (!multipleWindow || !prefix.equals(WindowHelper.getMainWindowPrefix())
                || window.hasWindowFocus());
    }
}
