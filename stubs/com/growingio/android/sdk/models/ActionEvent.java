// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Clicks ("clck") or impressions ("imp") of elements of one page. */
public class ActionEvent extends VPAEvent {
    public final ArrayList<ActionStruct> elems = new ArrayList<>();
    private final String mType;
    private boolean mInstant;

    public ActionEvent(String pageName, long ptm, String type) {
        super(pageName, ptm);
        mType = type;
    }

    public ActionEvent copyWithoutElements() {
        ActionEvent copy = new ActionEvent(mPageName, time, mType);
        copy.mInstant = mInstant;
        return copy;
    }

    /** Clicks are sent at once; impressions only when a filter picks them. */
    public boolean isInstant() {
        return mInstant || "clck".equals(mType);
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public int size() {
        return elems.size();
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        JSONArray array = new JSONArray();
        for (ActionStruct elem : elems) {
            array.put(elem.toJson());
        }
        put(json, "e", array);
        return json;
    }
}
