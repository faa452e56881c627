// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.models;

public class VisitEvent extends VPAEvent {
    private VisitEvent(String pageName, long time) {
        super(pageName, time);
    }

    public static VisitEvent makeVisitEvent(String pageName) {
        return new VisitEvent(pageName, System.currentTimeMillis());
    }

    @Override
    public String getType() {
        return "vst";
    }
}
