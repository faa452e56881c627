// Stand-in for GrowingIO SDK 2.x internals (vendor SDK, not served): called members only.
package com.growingio.android.sdk.collection;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The event store, kept in memory. */
public class DBAdapter {
    private static DBAdapter sInstance;
    private final List<String[]> mEvents = new ArrayList<>();

    public static synchronized void initialize(Context context) {
        if (sInstance == null) {
            sInstance = new DBAdapter();
        }
    }

    public static synchronized DBAdapter getsInstance() {
        return sInstance;
    }

    public synchronized void saveEvent(String type, boolean persistent, String json) {
        mEvents.add(new String[]{type, String.valueOf(persistent), json});
    }

    /** The stored events as {type, persistent, json}, oldest first. */
    public synchronized List<String[]> getEvents() {
        return new ArrayList<>(mEvents);
    }
}
