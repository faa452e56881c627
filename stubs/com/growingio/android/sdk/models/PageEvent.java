// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.models;

import org.json.JSONObject;

public class PageEvent extends VPAEvent {
    private final String mLastPage;

    public PageEvent(Object page, String lastPage, long ptm) {
        super(page instanceof String ? (String) page : page.getClass().getSimpleName(), ptm);
        mLastPage = lastPage;
    }

    public String getLastPage() {
        return mLastPage;
    }

    @Override
    public String getType() {
        return "page";
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        put(json, "rp", mLastPage);
        return json;
    }
}
