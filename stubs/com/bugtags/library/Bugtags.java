// Stand-in for the Bugtags SDK (com.bugtags.library, not served): the bug-report hooks the activities call, doing nothing.
package com.bugtags.library;

import android.app.Activity;
import android.view.MotionEvent;

public final class Bugtags {

    public static final int BTGInvocationEventNone = 0;

    private Bugtags() {
    }

    public static void start(android.app.Application application, int invocationEvent) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }
}
