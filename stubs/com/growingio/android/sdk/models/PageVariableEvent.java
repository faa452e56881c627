// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.models;

import org.json.JSONObject;

public class PageVariableEvent extends VPAEvent {
    private final JSONObject mVariable;

    public PageVariableEvent(PageEvent page, JSONObject variable) {
        super(page.mPageName, page.time);
        mVariable = variable;
    }

    @Override
    public String getType() {
        return "pvar";
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        put(json, "var", mVariable);
        return json;
    }
}
