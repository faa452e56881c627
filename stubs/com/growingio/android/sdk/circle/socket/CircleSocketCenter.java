// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.circle.socket;

/** The debugger socket; no debugger connects here, so messages are dropped. */
public class CircleSocketCenter {
    private static final CircleSocketCenter sInstance = new CircleSocketCenter();

    public static CircleSocketCenter getInstance() {
        return sInstance;
    }

    public void sendMessage(String message) {
    }
}
