// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.page;

import android.app.Activity;

/** Page observers of the circle tools; none are registered here. */
public class PageObserver {
    public static void post(Activity activity) {
    }
}
