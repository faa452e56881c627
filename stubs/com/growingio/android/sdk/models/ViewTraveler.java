// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.models;

public abstract class ViewTraveler {
    public abstract void traverseCallBack(ViewNode node);
}
