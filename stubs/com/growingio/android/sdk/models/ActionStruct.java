// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.models;

import org.json.JSONObject;

/** One element acted on or shown: its xpath, text and index. */
public class ActionStruct {
    public String xpath;
    public String content;
    public int index;
    public long time = System.currentTimeMillis();

    public ActionStruct(String xpath, String content, int index) {
        this.xpath = xpath;
        this.content = content;
        this.index = index;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        VPAEvent.put(json, "x", xpath);
        VPAEvent.put(json, "v", content);
        VPAEvent.put(json, "idx", index);
        VPAEvent.put(json, "tm", time);
        return json;
    }
}
