// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.circle;

/** The circling (tag picking) and debugger mode; never switched on here. */
public class CircleManager {
    private static final CircleManager sInstance = new CircleManager();

    public static CircleManager getInstance() {
        return sInstance;
    }

    public boolean isProjection() {
        return false;
    }

    public boolean isDebuggerEnabled() {
        return false;
    }

    public void refreshSnapshotWithType(String type, Object node, Object event) {
    }

    public void refreshWebCircleTasks() {
    }

    public void updateTagsIfNeeded() {
    }
}
