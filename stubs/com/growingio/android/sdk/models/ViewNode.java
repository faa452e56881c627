// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.models;

import android.view.View;

public class ViewNode {
    public View mView;
    public String mXPath;
    public int mIndex;

    public ViewNode(View view, String xpath, int index) {
        mView = view;
        mXPath = xpath;
        mIndex = index;
    }
}
