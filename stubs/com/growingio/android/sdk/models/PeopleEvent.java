// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.models;

import org.json.JSONObject;

public class PeopleEvent extends VPAEvent {
    private final JSONObject mVariable;

    public PeopleEvent(JSONObject variable, long ptm) {
        super(null, ptm);
        mVariable = variable;
    }

    @Override
    public String getType() {
        return "ppl";
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        put(json, "var", mVariable);
        return json;
    }
}
