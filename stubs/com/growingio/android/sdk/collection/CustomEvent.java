// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.collection;

import com.growingio.android.sdk.models.VPAEvent;

import org.json.JSONException;
import org.json.JSONObject;

/** A custom event (GrowingIO.track). */
class CustomEvent extends VPAEvent {
    private final String mName;
    private final JSONObject mVariable;
    private long mPageTime;

    CustomEvent(String pageName, String name, JSONObject variable) {
        super(pageName, System.currentTimeMillis());
        mName = name;
        mVariable = variable;
    }

    boolean fromWebView() {
        return false;
    }

    void setPageTime(long ptm) {
        mPageTime = ptm;
    }

    @Override
    public String getType() {
        return "cstm";
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("n", mName);
            json.put("ptm", mPageTime);
            if (mVariable != null) {
                json.put("var", mVariable);
            }
        } catch (JSONException ignored) {
            // keys and values are never non-finite numbers
        }
        return json;
    }
}
