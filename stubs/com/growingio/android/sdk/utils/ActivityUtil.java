// Stand-in for GrowingIO SDK's ActivityUtil (vendor SDK, not served).
package com.growingio.android.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityUtil {

    /** Whether the activity behind the context is gone (finishing or destroyed); a null context counts as gone. */
    public static boolean isDestroy(Context context) {
        if (context == null) {
            return true;
        }
        Activity activity = findActivity(context);
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
