// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.models;

import org.json.JSONException;
import org.json.JSONObject;

/** An event a hooked web page hands over as JSON. */
public class WebEvent extends VPAEvent {
    private final JSONObject mJson;

    public WebEvent(String pageName, JSONObject json) {
        super(pageName, json.optLong("tm", System.currentTimeMillis()));
        mJson = json;
    }

    @Override
    public String getType() {
        return mJson.optString("t");
    }

    @Override
    public JSONObject toJson() {
        try {
            return new JSONObject(mJson.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
