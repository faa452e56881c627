// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.collection;

import android.content.Context;

/** Counts what is waiting; there is no GrowingIO cloud to upload to. */
class MessageUploader {
    enum UPLOAD_TYPE { PV, CUSTOM, INSTANT_IMP, OTHER }

    private int mPending;

    MessageUploader(Context context) {
    }

    synchronized void newEventSaved(boolean persistent, int size) {
        mPending += size;
    }

    synchronized void flushCellularData() {
    }
}
