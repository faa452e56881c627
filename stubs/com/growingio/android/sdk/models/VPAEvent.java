// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.models;

import org.json.JSONException;
import org.json.JSONObject;

/** An event of the collector: its type, page and time. */
public abstract class VPAEvent {
    public String mPageName;
    protected long time;

    protected VPAEvent(String pageName, long time) {
        mPageName = pageName;
        this.time = time;
    }

    public abstract String getType();

    public String getFullType() {
        return getType();
    }

    /** How many records the event stands for. */
    public int size() {
        return 1;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("t", getType());
            json.put("tm", time);
            if (mPageName != null) {
                json.put("p", mPageName);
            }
        } catch (JSONException ignored) {
            // no non-finite numbers here
        }
        return json;
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // no non-finite numbers here
        }
    }
}
