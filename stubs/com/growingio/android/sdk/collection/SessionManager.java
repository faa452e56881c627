// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.collection;

public class SessionManager {
    /** A new visit starts on the first page, or on a page entered 30 s or more after the app went to the background. */
    static final long SESSION_INTERVAL = 30 * 1000L;
    private static long sPausedAt = -1;
    private static boolean sVisited;

    public static synchronized void onActivityPause() {
        sPausedAt = System.currentTimeMillis();
    }

    public static synchronized boolean enterNewPage() {
        boolean newVisit = !sVisited || (sPausedAt != -1 && System.currentTimeMillis() - sPausedAt >= SESSION_INTERVAL);
        sVisited = true;
        sPausedAt = -1;
        return newVisit;
    }

    public static synchronized void forResumeNoPageBug() {
        sPausedAt = -1;
    }
}
