// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.circle.heatmap;

public class HeatMapManager {
    private static final HeatMapManager sInstance = new HeatMapManager();

    public static HeatMapManager getInstance() {
        return sInstance;
    }

    public void traverseNodeImmediately() {
    }
}
